/*
 * Describes one recommended entry on an order page: type, title, tag and its background, link
 * scheme and image.
 */
package ctrip.android.train.view.model;

import ctrip.business.ViewModel;

public class TrainOrderRecommendItemViewModel extends ViewModel {
    public String recommendType = "";
    public String title = "";
    public String tag = "";
    public String tagBg = "";
    public String urlSchema = "";
    public String imageUrl = "";
}
