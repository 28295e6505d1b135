// stand-in for the host's keys of its business attributes.
package ctrip.business.controller;

public enum CacheKeyEnum {
    user_id,
    client_id
}
