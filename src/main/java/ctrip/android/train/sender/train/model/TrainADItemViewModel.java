/*
 * Display settings for one advert slot: whether it shows, a small-image flag, frequency, position,
 * image width and height, and its content entries.
 */
package ctrip.android.train.sender.train.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

public class TrainADItemViewModel extends ViewModel {
    //是否有广告
    public boolean isDisplayAd = false;
    //是否展示小图  
    public boolean isDisplaySubImage = false;
    //显示频率  
    public int frequency = 0;
    //广告位置
    public int aDPosition = 0;
    /**
     * Content entries for this slot start as an empty list, so a new item is never null here.
     */
    public ArrayList<TrainAdContextViewModel> contents = new ArrayList<>();
    //广告图片高度
    public double height = 0;
    //广告图片宽度
    public double width = 0;
}
