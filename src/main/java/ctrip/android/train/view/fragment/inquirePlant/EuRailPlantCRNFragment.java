/*
 * Hosts the overseas rail channel's plant home page in a CRN fragment, with a nested config class
 * describing the channel to the plant home framework. The config is a lazily created singleton
 * that parses its JSON once, fills in defaults for missing keys, and builds a new fragment from
 * the configured or default Eurail page URL whenever content is requested. When created, the
 * fragment adds the launch bundle's originUrlBase64 to its crn_url. While its view exists, it
 * listens under the key "PLANT_HOME_CRN_EVENT_EU" for RN events that build or update the bottom
 * tab bar. The bottom bar and floating top view are static fields shared with the config, and
 * homeActivityOnDestroy clears them.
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

public class EuRailPlantCRNFragment extends PlantHomeCRNFragment {
    /**
     * Static, so shared by every instance. Built lazily on first request or settings update, and
     * cleared in homeActivityOnDestroy.
     */
    private static TrainInquireTopFloatingView floatingView;
    /**
     * Either the RN event handler or getTabBarView creates this bar; the other reuses the same
     * instance.
     */
    private static CrossBusinessInquireBottomTabView bottomTabView;

    /**
     * A public no-argument constructor lets the framework recreate the fragment from saved state.
     */
    public EuRailPlantCRNFragment() {
    }

    /**
     * Non-null extras become the fragment arguments that onCreate reads for crn_url.
     */
    public EuRailPlantCRNFragment(Bundle extras) {
        super();
        if (extras != null) {
            setArguments(extras);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both bundles must be present, and both strings non-empty, or crn_url is left unchanged.
        Bundle bun = getArguments();
        Bundle bogBundles = getBaseAllBundles();
        if (bun != null && bogBundles != null) {
            String originUrlBase64 = bogBundles.getString("originUrlBase64");
            String nowUrl = bun.getString("crn_url", "");
            if (!StringUtil.emptyOrNull(nowUrl) && !StringUtil.emptyOrNull(originUrlBase64)) {
                // Example: crn_url
                // "/rn_eurail/_crn_config?CRNModuleName=Eurail&CRNType=1&initialPage=platformization"
                // with originUrlBase64 "xyz" gains "&originUrlBase64=xyz", extending the existing
                // query string.
                bun.putString("crn_url", nowUrl + "&originUrlBase64=" + originUrlBase64);
            }
        }
        // The URL change is made before this call, so the base class's creation step sees the
        // updated arguments.
        super.onCreate(savedInstanceState);
        PageCode = "eutrain_inquire_plant";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler exists only while the view does; onDestroyView removes it under the same
        // key.
        registerPlantEventMethod();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering means later RN events under this key no longer call into this fragment.
        TrainRNMethodManager.Companion.getInstance().unregisterMethod("PLANT_HOME_CRN_EVENT_EU");
    }

    /**
     * 注册Tab切换监听
     */
    private void registerPlantEventMethod() {
        // An empty subType or a detached fragment ends handling with no effect. The first valid
        // event creates the shared bar with that subType, and later events only update it.
        TrainRNMethodManager.Companion.getInstance().registerMethod("PLANT_HOME_CRN_EVENT_EU", new RNMethodHandler() {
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
                    // Any exception is logged with the label "homePageUrlCall" and swallowed, so
                    // the RN side gets no error.
                    TrainExceptionLogUtil.logException(getClass().getName(), "homePageUrlCall", e);
                }
            }
        });
    }


    /**
     * 境外火车票频道配置文件
     */
    public static class EuRailPlantConfig extends CtripPlantHomeConfig {
        private static EuRailPlantConfig instance;

        /**
         * Lazy creation: the second null check inside the lock keeps racing threads from each
         * creating an instance.
         */
        public static EuRailPlantConfig getInstance() {
            if (instance == null) {
                synchronized (EuRailPlantConfig.class) {
                    if (instance == null) {
                        instance = new EuRailPlantConfig();
                    }
                }
            }
            return instance;
        }

        /**
         * After construction this always holds an object, possibly empty, so the getters fall back
         * to defaults.
         */
        private JSONObject config = null;

        /**
         * If the config string is missing or not valid JSON, an empty object is used and each
         * getter returns its default.
         */
        public EuRailPlantConfig() {
            String configStr = TrainCommonConfigUtil.getEuRailPlantHomeConfig();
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
            return "overseatrain";
        }

        @Override
        public PlantHomeBaseFragment getContentFragment(Context mContext) {
            // The full screen height is stored before the URL call, which puts it into the new
            // fragment's bundle.
            setContentViewHeight(DeviceUtil.getScreenHeight());
            // The return value is ignored; the call is made to rebuild crnFragment.
            getCRNContentUrl();
            return crnFragment;
        }

        @Override
        public CtripPlantHomeTabItem getMainTab() {
            if (config == null) {
                config = new JSONObject();
            }
            String mainIdentifier = config.optString("mainIdentifier", "train");
            String mainTabName = config.optString("mainTabName", "火车");
            String mainDetail = config.optString("mainDetail", "");
            String mainBubble = config.optString("mainBubble", "");
            // With an empty config this gives identifier "train" and name "火车", with empty detail
            // and bubble.
            CtripPlantHomeTabItem ret = new CtripPlantHomeTabItem(mainIdentifier, mainTabName, mainDetail, mainBubble, 1);
            return ret;
        }

        @Override
        public CtripPlantHomeTabItem getSubTab() {
            if (config == null) {
                config = new JSONObject();
            }
            String subIdentifier = config.optString("subIdentifier", "Subtrain");
            String subTabName = config.optString("subTabName", "境外火车票");
            String subDetail = config.optString("subDetail", "");
            String subBubble = config.optString("subBubble", "");
            // Defaults are identifier "Subtrain" and name "境外火车票" when the config lacks these
            // keys.
            CtripPlantHomeTabItem ret = new CtripPlantHomeTabItem(subIdentifier, subTabName, subDetail, subBubble, 1);
            return ret;
        }

        @Override
        public View getTabBarView(Context mContext) {
            // Without a bar built by an RN event, a new "eurail" bar is built and kept, so later
            // events update the bar that is shown.
            return bottomTabView == null ? (bottomTabView = new CrossBusinessInquireBottomTabView(mContext, "eurail")) : bottomTabView;
        }

        @Override
        public int getTabBarHeight() {
            // The inherited field is set to 56dp in pixels first, so the base method reports that
            // height.
            tabBarHeight = DeviceUtil.getPixelFromDip(56);
            return super.getTabBarHeight();
        }


        /**
         * 获取Crn contentURL
         */
        @Override
        public String getCRNContentUrl() {
            // A pageUrl in the config overrides the default Eurail module page.
            contentURL = config.optString("pageUrl", "/rn_eurail/_crn_config?CRNModuleName=Eurail&CRNType=1&initialPage=platformization");
            contentCRNPageTag = "EuRailPlantHomeConfig_CRN";
            // An empty configured pageUrl skips fragment creation, so crnFragment stays as it was.
            if (!TextUtils.isEmpty(contentURL)) {
                Bundle bundle = new Bundle();
                bundle.putString("crn_url", contentURL);
                bundle.putInt("crn_content_height", getContentViewHeight());
                // The bundle constructor stores the arguments, so onCreate can later append
                // originUrlBase64.
                crnFragment = new EuRailPlantCRNFragment(bundle);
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
            // No ad config is supplied for this channel.
            return null;
        }

        @Override
        public CtripPlantHomeSecondFloorConfig getSecondFloorConfig(Activity mContext) {
            // This local shadows the JSON config field. It sets empty event text with the normal
            // state.
            CtripPlantHomeSecondFloorConfig config = new CtripPlantHomeSecondFloorConfig();
            config.setEventText("", CtripPlantHomeSecondFloorState.CTPlatHomeSecondFloorStateNormal);
            return config;
        }

        @Override
        public View getFloatingNavigationBar(Context mContext) {
            // The floating view is built once and the same view is returned on every later call.
            if (floatingView == null) {
                createFloatingView(mContext);
            }
            return floatingView;
        }

        @Override
        public void homeActivityOnDestroy() {
            super.homeActivityOnDestroy();
            // The views were built with the finished activity's context; nulling the statics
            // forces new ones for the next activity.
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
                // The view is built if absent; slider settings are applied only when a dict is
                // given.
                createFloatingView(context);
            }
            if (floatingView != null && dict != null) {
                floatingView.setSliderBox(dict, context);
            }
        }

        /**
         * The title comes from subTabName in the config, or "境外火车票" when absent.
         */
        private void createFloatingView(Context context) {
            if (floatingView == null) {
                if (config == null) {
                    config = new JSONObject();
                }
                String subTabName = config.optString("subTabName", "境外火车票");
                floatingView = new TrainInquireTopFloatingView(context, subTabName, new TrainInquireTopFloatingView.TopFloatingListener() {
                    @Override
                    public void click(int index) {
                        if (index == 0) {//leftIcon
                            // Only the left icon at index 0 acts. It simulates a back key on a
                            // CtripBaseActivity context, otherwise on the content fragment's
                            // activity if it is attached.
                            TrainUBTLogUtil.logDevTrace("c_eurail_plant_back");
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
