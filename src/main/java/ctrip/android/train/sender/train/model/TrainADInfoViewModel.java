/*
 * Holds an advert refresh interval and the list of advert items it applies to.
 */
package ctrip.android.train.sender.train.model;

import java.util.ArrayList;

public class TrainADInfoViewModel {
    /**
     * 更新频率
     */
    public int updateTimeInterval = 0;
    /**
     * 广告列表
     */
    public ArrayList<TrainADItemViewModel> adList = new ArrayList<>();
}
