// Host stand-in: the host's plant-home page config that a business hands in (tabs, content fragment, bars, lifecycle hooks).
package ctrip.business.planthome.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.business.planthome.PlantHomeBaseFragment;
import ctrip.business.planthome.PlantHomeCRNFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CtripPlantHomeConfig {

    public interface IContentContainerScrollListener {
    }

    protected PlantHomeCRNFragment crnFragment;
    protected String contentURL;
    protected String contentCRNPageTag;
    protected int tabBarHeight;
    private int contentViewHeight;
    private IContentContainerScrollListener contentContainerScrollListener;

    public String getBizType() {
        return "";
    }

    /** The content is the CRN page that getCRNContentUrl names. */
    public PlantHomeBaseFragment getContentFragment(Context context) {
        getCRNContentUrl();
        return crnFragment;
    }

    /** Builds the CRN content fragment for contentURL, when there is one. */
    public String getCRNContentUrl() {
        if (!TextUtils.isEmpty(contentURL)) {
            Bundle bundle = new Bundle();
            bundle.putString("crn_url", contentURL);
            bundle.putInt("crn_content_height", getContentViewHeight());
            crnFragment = new PlantHomeCRNFragment();
            crnFragment.setArguments(bundle);
            crnFragment.setCrnPageTag(contentCRNPageTag);
        }
        return contentURL;
    }

    public CtripPlantHomeTabItem getMainTab() {
        return null;
    }

    public CtripPlantHomeTabItem getSubTab() {
        return null;
    }

    public CtripPlantHomeADConfig getADConfig() {
        return null;
    }

    public CtripPlantHomeSecondFloorConfig getSecondFloorConfig(Activity activity) {
        return null;
    }

    public CtripPlantHomeEventConfig getTitleBarRightViewConfig(Activity activity) {
        return null;
    }

    public CTSideToolBoxConfig getSideToolBoxConfig(Activity activity) {
        return null;
    }

    public View getTabBarView(Context context) {
        return null;
    }

    public int getTabBarHeight() {
        return tabBarHeight;
    }

    public View getFloatingNavigationBar(Context context) {
        return null;
    }

    public List<Integer> getFloatingNavBarTriggerHeights() {
        return new ArrayList<Integer>();
    }

    public View getFloatingView(Context context) {
        return null;
    }

    public CtripPlantHomeFloatingViewPoistion getFloatingViewPoistion() {
        return null;
    }

    public void setContentViewHeight(int viewHeight) {
        this.contentViewHeight = viewHeight;
    }

    public int getContentViewHeight() {
        return contentViewHeight;
    }

    public IContentContainerScrollListener getContentContainerScrollListener() {
        return contentContainerScrollListener;
    }

    public void setContentContainerScrollListener(IContentContainerScrollListener scrollListener) {
        this.contentContainerScrollListener = scrollListener;
    }

    public void mainViewDidScroll(NestedScrollView nsv, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    public void updateSettings(Activity activity, JSONObject settings) {
    }

    public boolean onKeyBack() {
        return false;
    }

    public void homeActivityOnStart() {
    }

    public void homeActivityOnRestart() {
    }

    public void homeActivityOnResume() {
    }

    public void homeActivityOnPause() {
    }

    public void homeActivityOnStop() {
    }

    public void homeActivityOnDestroy() {
    }

    public void homeActivityOnActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
