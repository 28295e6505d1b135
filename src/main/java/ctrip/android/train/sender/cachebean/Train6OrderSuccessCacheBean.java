/*
 * Page cache bean that carries one order ID string, with a constant name key.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;

public class Train6OrderSuccessCacheBean
extends PageCacheBean {
    public static final String CACHEBEAN_NAMEKEY = "T6TrainOrderSuccessCacheBean";
    public String orderID;
}
