// Host stand-in: how a SOTP request body is encoded; the stand-in transport hands beans on as they are.
package ctrip.business.util;

public enum CommEncodingType {
    None
}
