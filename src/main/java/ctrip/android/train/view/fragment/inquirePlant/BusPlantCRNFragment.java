/*
 * Hosts the bus channel's plant home page in a CRN fragment, with a nested config class supplying
 * the channel's tabs, bars and content fragment. The config is a lazily created singleton that
 * parses the channel JSON once and builds a new fragment from its pageUrl each time content is
 * requested. When created, the fragment appends the launch bundle's originUrlBase64 to its
 * crn_url. Once its view exists, it registers an RN method whose events create or update the
 * bottom tab bar. That bar and the floating top view are static fields shared by both classes, and
 * homeActivityOnDestroy clears them so the next home activity builds fresh ones.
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

public class BusPlantCRNFragment extends PlantHomeCRNFragment {
    /**
     * Static, so it outlives any single fragment. Created on first demand by
     * getFloatingNavigationBar or updateSettings, and reset to null only in homeActivityOnDestroy.
     */
    private static TrainInquireTopFloatingView floatingView;
    /**
     * Shared between the RN event handler and getTabBarView: whichever runs first creates the bar
     * and the other reuses it.
     */
    private static CrossBusinessInquireBottomTabView bottomTabView;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, which then takes
     * its arguments from saved state.
     */
    public BusPlantCRNFragment() {
    }

    /**
     * A null bundle leaves the arguments unset, and onCreate then skips the URL rewrite.
     */
    public BusPlantCRNFragment(Bundle extras) {
        super();
        if (extras != null) {
            setArguments(extras);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments hold this fragment's crn_url, while the base bundles carry values from the
        // page launch.
        Bundle bun = getArguments();
        Bundle bogBundles = getBaseAllBundles();
        if (bun != null && bogBundles != null) {
            String originUrlBase64 = bogBundles.getString("originUrlBase64");
            String nowUrl = bun.getString("crn_url", "");
            if (!StringUtil.emptyOrNull(nowUrl) && !StringUtil.emptyOrNull(originUrlBase64)) {
                // Example: crn_url
                // "/rn_bus/_crn_config?CRNModuleName=RN_Bus&CRNType=1&initialPage=IndexComponent"
                // with originUrlBase64 "abc" becomes the same URL ending in
                // "&originUrlBase64=abc". The "&" joins onto an existing query string, which the
                // default pageUrl has.
                bun.putString("crn_url", nowUrl + "&originUrlBase64=" + originUrlBase64);
            }
        }
        // The rewrite happens before this call, so anything the base class reads from the
        // arguments here already has the extra parameter.
        super.onCreate(savedInstanceState);
        PageCode = "bus_inquire_plant";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the view exists and is paired with the unregister call in
        // onDestroyView under the same key.
        registerPlantEventMethod();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the handler under its registration key means RN events stop reaching this
        // fragment once its view is gone.
        TrainRNMethodManager.Companion.getInstance().unregisterMethod("PLANT_HOME_CRN_EVENT_BUS");
    }

    /**
     * 注册Tab切换监听
     */
    private void registerPlantEventMethod() {
        // Events with an empty subType, or arriving while the fragment has no activity, are
        // dropped. Otherwise the first event builds the shared bar for that subType and later ones
        // call updateView on it.
        TrainRNMethodManager.Companion.getInstance().registerMethod("PLANT_HOME_CRN_EVENT_BUS", new RNMethodHandler() {
            @Override
            public void handle(JSONObject jsonParam, Callback jsCallback) {
                try {
                    String subType = jsonParam.optString("subType", "");
                    if (StringUtil.emptyOrNull(subType)) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    if (bottomTabView == null) {//create BottomTabBar
                        bottomTabView = new CrossBusinessInquireBottomTabView(getActivity(),subType);
                    } else {
                        bottomTabView.updateView(subType);
                    }
                } catch (Exception e) {
                    // Exceptions are logged under the label "homePageUrlCall" instead of
                    // propagating back into the RN call.
                    TrainExceptionLogUtil.logException(getClass().getName(), "homePageUrlCall", e);
                }
            }
        });
    }


    /**
     * 汽车票频道配置文件
     */
    public static class BusPlantConfig extends CtripPlantHomeConfig {

        private static BusPlantConfig instance;

        /**
         * The null check is repeated inside the lock so that two threads passing the first check
         * still build only one instance.
         */
        public static BusPlantConfig getInstance() {
            if (instance == null) {
                synchronized (BusPlantConfig.class) {
                    if (instance == null) {
                        instance = new BusPlantConfig();
                    }
                }
            }
            return instance;
        }

        /**
         * Never null once the constructor finishes, so every optString call falls back to its
         * default when a key is missing.
         */
        private JSONObject config = null;

        /**
         * A missing or unparseable config string leaves an empty object, so each tab and URL
         * method uses its built-in defaults.
         */
        public BusPlantConfig() {
            String configStr = TrainCommonConfigUtil.getBusPlantHomeConfig();
            if (!StringUtil.emptyOrNull(configStr)) {
                try {
                    config = new JSONObject(configStr);
                } catch (Exception e) {
                    //ignore
                }
            }
            if (config == null) {
                config = new JSONObject();
            }
        }

        @Override
        public String getBizType() {
            return "bus";
        }

        @Override
        public PlantHomeBaseFragment getContentFragment(Context mContext) {
            // The height is set first because getCRNContentUrl copies it into the new fragment's
            // bundle as crn_content_height.
            setContentViewHeight(DeviceUtil.getScreenHeight());
            // Called for its side effect: each call replaces crnFragment with a newly built
            // fragment.
            getCRNContentUrl();
            return crnFragment;
        }

        @Override
        public CtripPlantHomeTabItem getMainTab() {
            if (config == null) {
                config = new JSONObject();
            }
            String mainIdentifier = config.optString("mainIdentifier", "bus");
            String mainTabName = config.optString("mainTabName", "汽车");
            String mainDetail = config.optString("mainDetail", "");
            String mainBubble = config.optString("mainBubble", "");
            // With an empty config this yields identifier "bus", name "汽车" and empty detail and
            // bubble.
            CtripPlantHomeTabItem ret = new CtripPlantHomeTabItem(mainIdentifier, mainTabName, mainDetail, mainBubble, 2);
            return ret;
        }

        @Override
        public CtripPlantHomeTabItem getSubTab() {
            if (config == null) {
                config = new JSONObject();
            }
            String subIdentifier = config.optString("subIdentifier", "bus");
            String subTabName = config.optString("subTabName", "汽车票");
            String subDetail = config.optString("subDetail", "");
            String subBubble = config.optString("subBubble", "");
            // With an empty config this yields identifier "bus" and name "汽车票".
            CtripPlantHomeTabItem ret = new CtripPlantHomeTabItem(subIdentifier, subTabName, subDetail, subBubble, 0);
            return ret;
        }

        @Override
        public View getTabBarView(Context mContext) {
            // Returns the shared bar if an RN event already built it. Otherwise it builds and keeps
            // a "bus" bar, so later events update the bar that is shown.
            return bottomTabView == null ? (bottomTabView = new CrossBusinessInquireBottomTabView(mContext, "bus")) : bottomTabView;
        }

        @Override
        public int getTabBarHeight() {
            // Writes the inherited field before delegating, so the base method returns this 56dp
            // bar height in pixels.
            tabBarHeight = DeviceUtil.getPixelFromDip(56);
            return super.getTabBarHeight();
        }

        /**
         * 获取Crn contentURL
         */
        @Override
        public String getCRNContentUrl() {
            // A pageUrl in the channel config replaces the default RN_Bus page.
            contentURL = config.optString("pageUrl", "/rn_bus/_crn_config?CRNModuleName=RN_Bus&CRNType=1&initialPage=IndexComponent");
            contentCRNPageTag = "BusPlantHomeConfig_CRN";
            // If pageUrl is configured as an empty string, no fragment is built and crnFragment
            // keeps whatever value it had.
            if (!TextUtils.isEmpty(contentURL)) {
                Bundle bundle = new Bundle();
                bundle.putString("crn_url", contentURL);
                bundle.putInt("crn_content_height", getContentViewHeight());
                // Built through the bundle constructor, so this fragment's onCreate later appends
                // originUrlBase64 to the URL.
                crnFragment = new BusPlantCRNFragment(bundle);
                crnFragment.setCrnPageTag(contentCRNPageTag);
            }
            return contentURL;
        }

        @Override
        public CTSideToolBoxConfig getSideToolBoxConfig(Activity mContext) {
            return super.getSideToolBoxConfig(mContext);
        }

        @Override
        public CtripPlantHomeEventConfig getTitleBarRightViewConfig(Activity mContext) {
            return super.getTitleBarRightViewConfig(mContext);
        }

        @Override
        public CtripPlantHomeADConfig getADConfig() {
            // Returns no ad config for this channel.
            return null;
        }

        @Override
        public CtripPlantHomeSecondFloorConfig getSecondFloorConfig(Activity mContext) {
            // This local variable shadows the parsed config field. It sets an empty event text in
            // the normal state.
            CtripPlantHomeSecondFloorConfig config = new CtripPlantHomeSecondFloorConfig();
            config.setEventText("", CtripPlantHomeSecondFloorState.CTPlatHomeSecondFloorStateNormal);
            return config;
        }

        @Override
        public View getFloatingNavigationBar(Context mContext) {
            // Created only on first request and returned unchanged afterwards.
            if (floatingView == null) {
                createFloatingView(mContext);
            }
            return floatingView;
        }

        @Override
        public void homeActivityOnDestroy() {
            super.homeActivityOnDestroy();
            // All three hold views or fragments tied to the finished activity; clearing the
            // statics makes the next activity rebuild them with its own context.
            crnFragment = null;
            bottomTabView = null;
            floatingView = null;
        }

        /**
         * 浮动层不存在时先创建，再按参数设置浮动层滑动效果
         *
         * @param context
         * @param dict    参数列表
         */
        @Override
        public void updateSettings(Activity context, JSONObject dict) {
            super.updateSettings(context, dict);
            if (floatingView == null) {
                // The view is created if needed, and the slider settings are applied only when
                // dict is non-null.
                createFloatingView(context);
            }
            if (floatingView != null && dict != null) {
                floatingView.setSliderBox(dict, context);
            }
        }

        /**
         * The top view's title comes from subTabName, defaulting to "汽车票".
         */
        private void createFloatingView(Context context) {
            if (floatingView == null) {
                if (config == null) {
                    config = new JSONObject();
                }
                String subTabName = config.optString("subTabName", "汽车票");
                floatingView = new TrainInquireTopFloatingView(context, subTabName, new TrainInquireTopFloatingView.TopFloatingListener() {
                    @Override
                    public void click(int index) {
                        if (index == 0) {//leftIcon
                            // Only index 0, the left icon, is handled. A CtripBaseActivity context
                            // gets a simulated back key; otherwise the back key goes to the
                            // content fragment's activity, if it is attached.
                            TrainUBTLogUtil.logDevTrace("c_bus_plant_back");
                            //back
                            if (context != null && context instanceof CtripBaseActivity) {
                                ((CtripBaseActivity) context).onKeyDown(KeyEvent.KEYCODE_BACK, null);
                            } else if (crnFragment != null && crnFragment.getActivity() != null) {
                                crnFragment.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                            }
                        }
                    }
                });
            }
        }
    }
}
