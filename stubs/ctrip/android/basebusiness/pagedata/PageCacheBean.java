// Host stand-in: the host's base of a page's data bean (older hosts had it as ctrip.viewdata.PageCacheBean).
package ctrip.android.basebusiness.pagedata;

import java.util.HashMap;

public class PageCacheBean extends CacheBean {
    private static final HashMap<String, PageCacheBean> savedViewData = new HashMap<String, PageCacheBean>();

    public void saveViewData(String key, PageCacheBean pageCacheBean) {
        synchronized (savedViewData) {
            savedViewData.put(key, pageCacheBean);
        }
    }
}
