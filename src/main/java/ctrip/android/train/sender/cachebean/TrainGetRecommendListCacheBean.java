/*
 * Holds the data for the discounted train list page: the lowest price, the list of bus items with
 * its hint and type, the header and notice texts, and a URL schema. All strings start empty and
 * the list starts empty.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.train.business.basic.model.BusInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价车次列表页
 *
 */
public class TrainGetRecommendListCacheBean extends PageCacheBean {
    public float lowPrice;
    public List<BusInfoModel> busList = new ArrayList<BusInfoModel>();
    public String recommendBusHint = "";
    public String recommendType = "";
    public String title = "";//头部标题
    public String subTitle = "";//头部子标题
    public String content = "";//提示内容标题
    public String subContent = "";//提示内容
    public String remark = "";//结尾
    public String urlSchema = "";
}
