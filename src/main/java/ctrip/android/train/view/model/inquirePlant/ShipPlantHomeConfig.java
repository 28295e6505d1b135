/*
 * Sets up a ship-ticket plant-home page as CRN content tagged "ShipPlantHomeConfig_CRN".
 * getContentFragment sets the content height to the screen height, calls getCRNContentUrl to fill
 * the inherited URL and tag fields, and returns the inherited crnFragment. The main tab keeps
 * identifier "bus", while the sub tab uses "Subbus" with the ship label, and the tab bar view is
 * keyed "ship".
 */
package ctrip.android.train.view.model.inquirePlant;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ctrip.android.train.view.widget.inquirePlant.CrossBusinessInquireBottomTabView;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.business.planthome.PlantHomeBaseFragment;
import ctrip.business.planthome.model.CtripPlantHomeADConfig;
import ctrip.business.planthome.model.CtripPlantHomeConfig;
import ctrip.business.planthome.model.CtripPlantHomeEventConfig;
import ctrip.business.planthome.model.CtripPlantHomeSecondFloorConfig;
import ctrip.business.planthome.model.CtripPlantHomeTabItem;
import ctrip.foundation.util.DeviceUtil;

public class ShipPlantHomeConfig extends CtripPlantHomeConfig {

    private static final String tag = "ShipPlantHomeConfig";

    public PlantHomeBaseFragment getContentFragment(Context context) {
        setContentViewHeight(DeviceUtil.getScreenHeight());

        // sets the CRN content url and page tag
        getCRNContentUrl();
        // crnFragment is inherited and returned as is; only the CRN fields are set before it.
        return crnFragment;
    }

    public CtripPlantHomeTabItem getMainTab() {
        // Bus tab
        return new CtripPlantHomeTabItem("bus", "汽车", "", "", 2);
    }

    public CtripPlantHomeTabItem getSubTab() {
        // Sub-Bus tab
        return new CtripPlantHomeTabItem("Subbus", "船票", "", "", 1);
    }

    public View getTabBarView(Context context) {
        // This is the only place where the "ship" key is passed to the tab bar view.
        return new CrossBusinessInquireBottomTabView(context, "ship");
    }

    @Override
    public int getTabBarHeight() {
        // 56dp is converted to pixels and stored in the inherited field on each call.
        tabBarHeight = DeviceUtil.getPixelFromDip(56.0F);
        return super.getTabBarHeight();
    }

    @Override
    public String getCRNContentUrl() {
        contentURL = "";
        contentCRNPageTag = "ShipPlantHomeConfig_CRN";
        return super.getCRNContentUrl();
    }

    @Override
    public CTSideToolBoxConfig getSideToolBoxConfig(Activity activity) {
        return super.getSideToolBoxConfig(activity);
    }

    @Override
    public CtripPlantHomeEventConfig getTitleBarRightViewConfig(Activity activity) {
        return super.getTitleBarRightViewConfig(activity);
    }

    public CtripPlantHomeADConfig getADConfig() {
        // null is returned, so no ad config is supplied.
        return null;
    }

    @Override
    public CtripPlantHomeSecondFloorConfig getSecondFloorConfig(Activity activity) {
        return super.getSecondFloorConfig(activity);
    }
}
