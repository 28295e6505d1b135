// Host stand-in: the host's base of page and session data beans.
package ctrip.android.basebusiness.pagedata;

import java.io.Serializable;

public class CacheBean implements Serializable {
}
