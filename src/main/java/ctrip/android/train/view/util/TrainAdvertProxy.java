/*
 * Wraps one ad item into a banner fragment. The item, the close-button flag and the source page
 * code are put into a Bundle under the three key constants. TrainAdvertImageBanner.newInstances
 * then builds the fragment from that Bundle and the page code. The shorter overload passes false
 * for the close button.
 */
package ctrip.android.train.view.util;

import android.os.Bundle;

import ctrip.base.component.CtripBaseFragment;
import ctrip.android.train.sender.train.model.TrainADItemViewModel;

/**
 * 构建广告 banner fragment
 */

public class TrainAdvertProxy {

    /**
     * default is false
     */
    public final static String ADVERTMENT_IS_SHOW_CLOSEBTN = "advertment_is_show_closeBtn";

    public final static String ADVERTMENT_IMAGE_MODEL = "advertment_image_model";

    public final static String ADVERTMENT_SOURCE_PAGECODE = "sourcePageCode";


    public static CtripBaseFragment getBannerFragment(TrainADItemViewModel advertListViewModel, String sourcePageCode) {
        return getBannerFragment(advertListViewModel, false, sourcePageCode);
    }

    public static CtripBaseFragment getBannerFragment(TrainADItemViewModel advertListViewModel, boolean isShowCloseBtn, String sourcePageCode) {
        TrainAdvertImageBanner advertImageBanner = null;
        // A null item skips building and returns null.
        if (advertListViewModel != null) {
            final Bundle extraData = new Bundle();
            // putSerializable requires TrainADItemViewModel to be Serializable; the banner gets
            // its own stored copy of the item through the Bundle.
            extraData.putSerializable(ADVERTMENT_IMAGE_MODEL, advertListViewModel);
            extraData.putBoolean(ADVERTMENT_IS_SHOW_CLOSEBTN, isShowCloseBtn);
            extraData.putString(ADVERTMENT_SOURCE_PAGECODE, sourcePageCode);
            advertImageBanner = TrainAdvertImageBanner.newInstances(extraData, sourcePageCode);
        }
        return advertImageBanner;
    }
}
