/*
 * Content of one advert entry: title, image url, link and H5 link, tracking url, start and end
 * times kept as strings, a url type and a display flag. Every string starts empty and urlType
 * starts at 1.
 */
package ctrip.android.train.sender.train.model;

import ctrip.business.ViewModel;

public class TrainAdContextViewModel extends ViewModel {
    //标题  
    public String aDtitle = "";
    //图片url  
    public String aDImgUrl = "";
    //联通地址 
    public String linkedUrl = "";
    //显示开始时间
    public String aDStartTime = "";
    //显示结束时间
    public String aDEndTime = "";
    //广告跳转H5url
    public String linkedH5Url = "";
    //广告埋点url
    public String loadTrackUrl = "";
    //url类型
    public int urlType = 1;
    //是否展示
    public boolean isDisplay = false;

}
