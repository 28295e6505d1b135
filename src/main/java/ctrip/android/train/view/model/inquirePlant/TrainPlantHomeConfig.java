/*
 * Sets up the train plant-home page around a native TrainInquirePlantFragment instead of CRN
 * content. The constructor parses a JSON string from TrainCommonConfigUtil into configObj, and
 * getMainTab and getSubTab read tab identifiers, names, details and bubbles from it, falling back
 * to built-in defaults. getContentFragment creates the fragment once and caches it, so later calls
 * share one instance. getADConfig builds a carousel ad config whose dot and label margins scale
 * with the display width, the tab bar is 52dp, and most other overrides forward unchanged to the
 * base class.
 */
package ctrip.android.train.view.model.inquirePlant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.support.v4.widget.NestedScrollView;

import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.fragment.inquirePlant.TrainInquirePlantFragment;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.widget.inquirePlant.TrainInquireBottomTabView;
import ctrip.android.train.view.widget.inquirePlant.TrainInquireTopFloatingView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.business.planthome.PlantHomeBaseFragment;
import ctrip.business.planthome.model.CtripPlantHomeADConfig;
import ctrip.business.planthome.model.CtripPlantHomeConfig;
import ctrip.business.planthome.model.CtripPlantHomeEventConfig;
import ctrip.business.planthome.model.CtripPlantHomeFloatingViewPoistion;
import ctrip.business.planthome.model.CtripPlantHomeSecondFloorConfig;
import ctrip.business.planthome.model.CtripPlantHomeSecondFloorState;
import ctrip.business.planthome.model.CtripPlantHomeTabItem;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TrainPlantHomeConfig extends CtripPlantHomeConfig {

    /**
     * This holds the cached fragment from getContentFragment; it is null until the first
     * successful creation.
     */
    protected TrainInquirePlantFragment contentFragment = null;
    /**
     * After construction this is never null: it is an empty object when the source string is null,
     * empty or not valid JSON.
     */
    protected JSONObject configObj = null;

    public TrainPlantHomeConfig() {
        String configStr = TrainCommonConfigUtil.TrainPlantHomeConfig();
        if (!StringUtil.emptyOrNull(configStr)) {
            try {
                // A malformed string throws here and is ignored, so the fallback below supplies an
                // empty object.
                configObj = new JSONObject(configStr);
            } catch (Exception e) {
                // ignore
            }
        }
        if (configObj == null) {
            configObj = new JSONObject();
        }
    }

    //region override
    public String getBizType() {
        return "train";
    }

    @Override
    public CtripPlantHomeSecondFloorConfig getSecondFloorConfig(Activity activity) {
        // A new config is built on each call, with empty event text in the normal state; the
        // activity argument is not read.
        CtripPlantHomeSecondFloorConfig config = new CtripPlantHomeSecondFloorConfig();
        config.setEventText("", CtripPlantHomeSecondFloorState.CTPlatHomeSecondFloorStateNormal);
        return config;
    }

    @Override
    public CtripPlantHomeEventConfig getTitleBarRightViewConfig(Activity activity) {
        return super.getTitleBarRightViewConfig(activity);
    }

    @Override
    public CTSideToolBoxConfig getSideToolBoxConfig(Activity activity) {
        return super.getSideToolBoxConfig(activity);
    }

    public View getFloatingNavigationBar(Context context) {
        // A new view is created on every call; nothing here caches it.
        return new TrainInquireTopFloatingView(context);
    }

    @Override
    public List<Integer> getFloatingNavBarTriggerHeights() {
        return super.getFloatingNavBarTriggerHeights();
    }

    public PlantHomeBaseFragment getContentFragment(Context context) {
        // Later calls return this instance, so the empty arguments Bundle only reaches the first
        // fragment created.
        if (contentFragment != null) {
            return contentFragment;
        }
        PlantHomeBaseFragment _homeFragment = null;
        Bundle arguments = new Bundle();
        _homeFragment = TrainInquirePlantFragment.newInstance(arguments);

        // cache the created fragment for later calls
        if (_homeFragment != null && _homeFragment instanceof TrainInquirePlantFragment) {
            contentFragment = (TrainInquirePlantFragment) _homeFragment;
        }
        return _homeFragment;
    }

    public CtripPlantHomeTabItem getMainTab() {
        // The field is protected and could have been nulled after construction, so it is
        // re-created empty before the lookups.
        if (this.configObj == null) {
            this.configObj = new JSONObject();
        }
        // optString returns the fallback when a key is absent; for example, {"mainTabName":"X"}
        // gives identifier "train", name "X", and empty detail and bubble.
        String identifier = this.configObj.optString("mainIdentifier", "train");
        String tabName = this.configObj.optString("mainTabName", "火车");
        String detail = this.configObj.optString("mainDetail", "");
        String bubble = this.configObj.optString("mainBubble", "");
        return new CtripPlantHomeTabItem(identifier, tabName, detail, bubble, 1);
    }

    public CtripPlantHomeTabItem getSubTab() {
        if (this.configObj == null) {
            this.configObj = new JSONObject();
        }
        // The sub tab reads the "sub" keys and also defaults to identifier "train"; its trailing
        // int is 0, against 1 for the main tab.
        String identifier = this.configObj.optString("subIdentifier", "train");
        String tabName = this.configObj.optString("subTabName", "火车票");
        String detail = this.configObj.optString("subDetail", "");
        String bubble = this.configObj.optString("subBubble", "");
        return new CtripPlantHomeTabItem(identifier, tabName, detail, bubble, 0);
    }

    public CtripPlantHomeADConfig getADConfig() {
        // The same literal is passed both to the constructor and to setImpId below.
        String id = "01HCDERS0115HCDADZ1121";
        CtripPlantHomeADConfig adConfig = new CtripPlantHomeADConfig(id);
        // The display width is scaled against a 1080-pixel base to 430 pixels, plus 65: a width of
        // 1080 gives 495, and a width of 720 gives 351 after the int cast truncates 351.67.
        int scaleHeightPixel = (int) (TrainViewUtils.getDisplayWidth(CtripBaseApplication.getInstance()) / 1080.0F * 430.0F + 65.0F);
        HashMap<String, Object> m = new HashMap<>();
        m.put("isVisibleDots", true);
        m.put("isAutoRotation", true);
        m.put("delayTime", 2000);
        m.put("speed", 1000);
        m.put("dotsSite", 2);
        m.put("dotsWH", 15);
        // With integer division, 495 gives a dots margin of 165-20=145 and a label margin of
        // 165-40=125; 351 gives 97 and 77.
        m.put("dotsBottomMargin", scaleHeightPixel / 3 - 20);
        m.put("dotsRightMargin", 42);
        m.put("labelBottomMargin", scaleHeightPixel / 3 - 40);

        adConfig.setImpId("01HCDERS0115HCDADZ1121");
        adConfig.setMediaCode("HCDERS");
        adConfig.setOptionData(m);
        adConfig.setPageCode("0115HCDADZ");
        return adConfig;
    }

    @Override
    public String getCRNContentUrl() {
        return super.getCRNContentUrl();
    }

    public View getTabBarView(Context context) {
        return new TrainInquireBottomTabView(context);
    }

    @Override
    public int getTabBarHeight() {
        // 52dp is converted to pixels and written into the inherited tabBarHeight on every call,
        // before the base getter runs.
        tabBarHeight = DeviceUtil.getPixelFromDip(52.0F);
        return super.getTabBarHeight();
    }

    /**
     * This override and those below only forward their arguments to the base class, so the base
     * behaviour is unchanged.
     */
    @Override
    public void setContentViewHeight(int viewHeight) {
        super.setContentViewHeight(viewHeight);
    }

    @Override
    public int getContentViewHeight() {
        return super.getContentViewHeight();
    }

    @Override
    public View getFloatingView(Context context) {
        return super.getFloatingView(context);
    }

    @Override
    public CtripPlantHomeFloatingViewPoistion getFloatingViewPoistion() {
        return super.getFloatingViewPoistion();
    }

    @Override
    public CtripPlantHomeConfig.IContentContainerScrollListener getContentContainerScrollListener() {
        return super.getContentContainerScrollListener();
    }

    @Override
    public void setContentContainerScrollListener(IContentContainerScrollListener scrollListener) {
        super.setContentContainerScrollListener(scrollListener);
    }

    @Override
    public void mainViewDidScroll(NestedScrollView nsv, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        super.mainViewDidScroll(nsv, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public boolean onKeyBack() {
        return super.onKeyBack();
    }

    @Override
    public void homeActivityOnStart() {
        super.homeActivityOnStart();
    }

    @Override
    public void homeActivityOnRestart() {
        super.homeActivityOnRestart();
    }

    @Override
    public void homeActivityOnResume() {
        super.homeActivityOnResume();
    }

    @Override
    public void homeActivityOnPause() {
        super.homeActivityOnPause();
    }

    @Override
    public void homeActivityOnStop() {
        super.homeActivityOnStop();
    }

    @Override
    public void homeActivityOnDestroy() {
        super.homeActivityOnDestroy();
    }

    @Override
    public void homeActivityOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.homeActivityOnActivityResult(requestCode, resultCode, data);
    }

    //endregion
}
