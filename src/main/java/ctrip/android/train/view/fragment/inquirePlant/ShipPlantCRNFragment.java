/*
 * Supplies the ship-ticket page of a plant home screen: the nested ShipPlantHomeConfig singleton
 * turns a JSON config string into tab items, a CRN page URL and a ShipPlantCRNFragment built from
 * that URL. The fragment extends its crn_url argument with originUrlBase64 before the base
 * onCreate runs. While its view exists, it listens for the CRN event PLANT_HOME_CRN_EVENT_SHIP to
 * create or refresh the bottom tab view. The bottom tab and top floating views are static, so the
 * fragment and the config share them. They stay alive until homeActivityOnDestroy clears them
 * along with crnFragment.
 */
package ctrip.android.train.view.fragment.inquirePlant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainRNMethodManager;
import ctrip.android.train.utils.TrainUBTLogUtil;
import ctrip.android.train.view.interfaces.RNMethodHandler;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.widget.inquirePlant.CrossBusinessInquireBottomTabView;
import ctrip.android.train.view.widget.inquirePlant.TrainInquireTopFloatingView;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.business.planthome.PlantHomeBaseFragment;
import ctrip.business.planthome.PlantHomeCRNFragment;
import ctrip.business.planthome.model.CtripPlantHomeADConfig;
import ctrip.business.planthome.model.CtripPlantHomeConfig;
import ctrip.business.planthome.model.CtripPlantHomeEventConfig;
import ctrip.business.planthome.model.CtripPlantHomeSecondFloorConfig;
import ctrip.business.planthome.model.CtripPlantHomeSecondFloorState;
import ctrip.business.planthome.model.CtripPlantHomeTabItem;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import org.json.JSONObject;

/**
 * The two static view fields outlive any single fragment instance; either the config or the RN
 * event handler may create them first, and later callers reuse whatever instance is already there.
 */
public class ShipPlantCRNFragment extends PlantHomeCRNFragment {
    /**
     * Created by getTabBarView with subType "ship" or by the RN handler with the event's subType;
     * reset to null only in homeActivityOnDestroy.
     */
    private static CrossBusinessInquireBottomTabView bottomTabView;
    /**
     * Only initFloatingNavigationBar assigns this, and only when it is still null.
     */
    private static TrainInquireTopFloatingView topFloatingView;

    public ShipPlantCRNFragment() {
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate later finds no bundle and skips the
     * URL rewrite.
     */
    public ShipPlantCRNFragment(Bundle bundle) {
        if (bundle != null) {
            setArguments(bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The rewrite edits the arguments bundle in place and runs before super.onCreate, so the
        // base class already sees the extended URL. Example: crn_url "/a?x=1" with originUrlBase64
        // "abc" becomes "/a?x=1&originUrlBase64=abc". The value is appended after "&", so the URL
        // is expected to already carry a query string.
        Bundle bundle = getArguments();
        Bundle baseAllBundles = getBaseAllBundles();
        if (bundle != null && baseAllBundles != null) {
            String originUrlBase64 = baseAllBundles.getString("originUrlBase64");
            String crnUrl = bundle.getString("crn_url", "");
            if (!StringUtil.emptyOrNull(crnUrl) && !StringUtil.emptyOrNull(originUrlBase64)) {
                String newCRNUrl = crnUrl + "&originUrlBase64=" + originUrlBase64;
                bundle.putString("crn_url",newCRNUrl);
            }
        }
        super.onCreate(savedInstanceState);
        // PageCode is assigned after super.onCreate, so it overwrites any value the base class set
        // there.
        PageCode = "ship_inquire_plant";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes after the base view setup and is paired with the unregister in
        // onDestroyView, so the handler lives only as long as this fragment's view.
        registerRnMethod();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters by the same key used in registerRnMethod; a later fragment registering that
        // key replaces this one's handler.
        TrainRNMethodManager.Companion.getInstance().unregisterMethod("PLANT_HOME_CRN_EVENT_SHIP");
    }

    private void registerRnMethod() {
        TrainRNMethodManager.Companion.getInstance().registerMethod("PLANT_HOME_CRN_EVENT_SHIP", new RNMethodHandler() {
            @Override
            public void handle(JSONObject jsonObject, Callback callback) {
                try {
                    // A missing or empty subType, or a fragment detached from its activity, makes
                    // the event do nothing.
                    String subType = jsonObject.optString("subType", "");
                    if (!StringUtil.emptyOrNull(subType) && getActivity() != null) {
                        // The first valid event builds the shared tab view for that subType; every
                        // later event only calls updateView on the existing instance.
                        if (bottomTabView == null){
                            bottomTabView = new CrossBusinessInquireBottomTabView(getActivity(), subType);
                        } else {
                            bottomTabView.updateView(subType);
                        }
                    }

                } catch (Exception e) {
                    // Any exception raised while handling the event is logged under the tag
                    // "homePageUrlCall" and is not passed to the CRN callback, which is never
                    // invoked.
                    TrainExceptionLogUtil.logException(getClass().getName(), "homePageUrlCall", e);
                }
            }
        });
    }

    /**
     * Lazily created, process-wide config read by the plant home shell; its getters hand out the
     * shared static views and build the content fragment.
     */
    public static class ShipPlantHomeConfig extends CtripPlantHomeConfig {

        private static ShipPlantHomeConfig instance;
        private JSONObject shipConfig;

        /**
         * If the config string is empty or fails to parse, shipConfig becomes an empty JSONObject,
         * so every optString below falls back to its default.
         */
        public ShipPlantHomeConfig() {
            shipConfig = null;
            String shipPlant = TrainCommonConfigUtil.getShipPlantHomeConfig();
            if (!StringUtil.emptyOrNull(shipPlant)) {
                try {
                    shipConfig = new JSONObject(shipPlant);
                } catch (Exception e) {
                }
            }
            if (shipConfig == null){
                shipConfig = new JSONObject();
            }
        }

        /**
         * Double-checked creation: the class lock is taken only while no instance exists, and the
         * config string is read only once per process.
         */
        public static ShipPlantHomeConfig getInstance() {
            if (instance == null){
                synchronized (ShipPlantHomeConfig.class){
                    if (instance == null){
                        instance = new ShipPlantHomeConfig();
                    }
                }
            }
            return instance;
        }

        @Override
        public String getBizType() {
            return "ship";
        }

        @Override
        public PlantHomeBaseFragment getContentFragment(Context context) {
            // The height must be set first, because getCRNContentUrl copies getContentViewHeight
            // into the new fragment's bundle. The method returns the crnFragment that call just
            // assigned, so each call builds a new fragment.
            setContentViewHeight(DeviceUtil.getScreenHeight());
            getCRNContentUrl();
            return crnFragment;
        }

        @Override
        public CtripPlantHomeTabItem getMainTab() {
            if (shipConfig == null){
                shipConfig = new JSONObject();
            }
            // With an empty config, the main tab is ("bus", "汽车", "", "", 2) and getSubTab gives
            // ("Subbus", "船票", "", "", 1).
            String mainTabIndentifier = shipConfig.optString("mainIdentifier", "bus");
            String mainTabName = shipConfig.optString("mainTabName", "汽车");
            String mainTabDetail = shipConfig.optString("mainDetail", "");
            String mainTabBadge = shipConfig.optString("mainBubble", "");
            return new CtripPlantHomeTabItem(mainTabIndentifier, mainTabName, mainTabDetail, mainTabBadge, 2);
        }

        @Override
        public CtripPlantHomeTabItem getSubTab() {
            if (shipConfig == null){
                shipConfig = new JSONObject();
            }
            String subTabIndentifier = shipConfig.optString("subIdentifier", "Subbus");
            String subTabName = shipConfig.optString("subTabName", "船票");
            String subTabDetail = shipConfig.optString("subDetail", "");
            String subTabBadge = shipConfig.optString("subBubble", "");
            return new CtripPlantHomeTabItem(subTabIndentifier, subTabName, subTabDetail, subTabBadge, 1);
        }

        @Override
        public View getTabBarView(Context context) {
            // Reuses the shared view, even one the RN handler created with a different subType.
            if (bottomTabView == null){
                bottomTabView = new CrossBusinessInquireBottomTabView(context, "ship");
                return bottomTabView;
            } else {
                return bottomTabView;
            }
        }

        @Override
        public int getTabBarHeight() {
            // Converts 56 dp to pixels and stores the result in the inherited field, which the
            // base method then returns.
            tabBarHeight = DeviceUtil.getPixelFromDip(56f);
            return super.getTabBarHeight();
        }

        @Override
        public String getCRNContentUrl() {
            // If pageUrl is present but empty, the isEmpty check skips fragment creation and
            // crnFragment keeps its previous value, which may be null.
            contentURL = shipConfig.optString("pageUrl", "/rn_bus/_crn_config?CRNModuleName=RN_Bus&CRNType=1&initialPage=IndexComponent");
            contentCRNPageTag = "ShipPlantHomeConfig_CRN";
            if(!TextUtils.isEmpty(contentURL)){
                Bundle bundle = new Bundle();
                bundle.putString("crn_url", contentURL);
                bundle.putInt("crn_content_height", getContentViewHeight());
                crnFragment = new ShipPlantCRNFragment(bundle);
                crnFragment.setCrnPageTag(contentCRNPageTag);
            }
            return contentURL;
        }

        @Override
        public CTSideToolBoxConfig getSideToolBoxConfig(Activity activity) {
            return super.getSideToolBoxConfig(activity);
        }

        @Override
        public CtripPlantHomeEventConfig getTitleBarRightViewConfig(Activity activity) {
            return super.getTitleBarRightViewConfig(activity);
        }

        @Override
        public CtripPlantHomeADConfig getADConfig() {
            // Returning null gives this page no AD config.
            return null;
        }

        @Override
        public CtripPlantHomeSecondFloorConfig getSecondFloorConfig(Activity activity) {
            CtripPlantHomeSecondFloorConfig secondFloorConfig = new CtripPlantHomeSecondFloorConfig();
            // An empty event text with the normal state.
            secondFloorConfig.setEventText("", CtripPlantHomeSecondFloorState.CTPlatHomeSecondFloorStateNormal);
            return secondFloorConfig;
        }

        @Override
        public View getFloatingNavigationBar(Context context) {
            if (topFloatingView == null) {
                initFloatingNavigationBar(context);
            }
            return topFloatingView;
        }

        @Override
        public void homeActivityOnDestroy() {
            super.homeActivityOnDestroy();
            // Dropping the static views and the fragment lets the next home activity build fresh
            // ones instead of reusing views tied to the destroyed one.
            crnFragment = null;
            bottomTabView = null;
            topFloatingView = null;
        }

        @Override
        public void updateSettings(Activity activity, JSONObject settings) {
            super.updateSettings(activity, settings);
            if (topFloatingView == null) {
                initFloatingNavigationBar(activity);
            }
            // A null settings object still causes the floating bar to be created, but no slider
            // box is applied.
            if (topFloatingView != null && settings != null) {
                topFloatingView.setSliderBox(settings, activity);
            }
        }
        private void initFloatingNavigationBar(Context context) {
            if (topFloatingView == null) {
                if (shipConfig == null){
                    shipConfig = new JSONObject();
                }
                String subTabName = shipConfig.optString("subTabName", "船票");
                // The floating view's title is the sub tab name, by default "船票". The listener
                // reacts only to type 0, which logs a trace and sends a BACK key with a null
                // event. The key goes to the context when it is a CtripBaseActivity, otherwise to
                // the current crnFragment's activity if there is one. Any other type is ignored.
                topFloatingView = new TrainInquireTopFloatingView(context, subTabName, new TrainInquireTopFloatingView.TopFloatingListener() {
                    @Override
                    public void click(int type) {
                        if (type == 0) {
                            TrainUBTLogUtil.logDevTrace("c_ship_plant_back");
                            if (context != null && context instanceof CtripBaseActivity) {
                                ((CtripBaseActivity) context).onKeyDown(KeyEvent.KEYCODE_BACK, null);
                            } else {
                                if (crnFragment != null && crnFragment.getActivity() != null){
                                    crnFragment.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

}
