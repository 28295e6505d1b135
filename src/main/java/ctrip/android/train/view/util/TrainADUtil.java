/*
 * Loads train ad banners into a host fragment and logs ad impressions and clicks. loadTrainAD
 * stores the fragment, parent view and listener, then sendGetPageTypeADInfo passes
 * trainADInfoViewModel to the ad sender and sends the request with mADServerCallback, which later
 * reads that model's adList. On success the callback resets impression tracking for the page,
 * shows the parent view and adds one banner fragment per ad that has contents. On failure it hides
 * the parent view. addAdvTrack relies on the static per-page map created by that reset, so each
 * sequence number is logged as an impression once until the next successful load.
 */
package ctrip.android.train.view.util;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.sotp.CtripServerInterfaceNormal;
import ctrip.business.sotp.CtripServerManager;
import ctrip.base.component.CtripBaseFragment;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.train.sender.TrainAdSender;
import ctrip.android.train.sender.train.model.TrainADInfoViewModel;
import ctrip.android.train.sender.train.model.TrainADItemViewModel;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 火车票广告加载与埋点工具
 */
public class TrainADUtil {

    protected TrainADInfoViewModel trainADInfoViewModel = new TrainADInfoViewModel();

    protected View parentLayoutView;

    protected int parentLayoutID;

    private boolean isShowCloseBtn;

    private String sourcePageCode = "";

    private CtripBaseFragment fragmentV2;

    //添加在数据的每一帧是否被tracked
    private static Map<String, Map> map_adv_track = new HashMap<>();
    private static Map adv_track_map = new HashMap();

    /**
     * Installs a fresh empty tracking map for the page, discarding any earlier record of which
     * sequence numbers were already logged.
     */
    public static void resetAdvTrack(String pageCode) {
        if (adv_track_map.containsKey(pageCode)) {
            map_adv_track.remove(pageCode);
        }
        map_adv_track.put(pageCode, new HashMap());
    }

    protected CtripServerInterfaceNormal mADServerCallback = new CtripServerInterfaceNormal() {
        @Override
        public void bussinessSuccess(String key, ResponseModel responseModel,
                                     boolean isGetCache) {
            // This is logged before the activity and ad list checks, so it fires on every
            // successful response, even when no banner is added.
            CtripActionLogUtil.logCode("c_train_ad_show");
            if (fragmentV2.getActivity() != null) {

                // An empty or null list returns before the reset and before any visibility change,
                // so the parent view keeps whatever visibility it had.
                if (trainADInfoViewModel.adList == null || trainADInfoViewModel.adList.size() == 0) {
                    return;
                }
                // The page code comes from the most recent sendGetPageTypeADInfo call, since the
                // field is overwritten per request.
                resetAdvTrack(sourcePageCode);

                if (parentLayoutView != null) {
                    parentLayoutView.setVisibility(View.VISIBLE);
                }

                for (final TrainADItemViewModel model : trainADInfoViewModel.adList) {
                    // Ads without contents are skipped entirely: no height callback and no
                    // fragment.
                    if (model.contents != null && model.contents.size() != 0) {

                        if (onBannerListener != null) {
                            onBannerListener.onBannerHeight((int) model.height);
                        }
                        CtripBaseFragment bannerFragment = TrainAdvertProxy.getBannerFragment(model, isShowCloseBtn, sourcePageCode);
                        // Every qualifying ad is added into the same container ID, each under its
                        // own fragment tag, using the child fragment manager of the host fragment.
                        CtripFragmentExchangeController.addFragment(fragmentV2.getChildFragmentManager(), bannerFragment, parentLayoutID, bannerFragment.getTag());
                    }
                }
            }
        }

        @Override
        public void bussinessFail(String key, ResponseModel responseModel,
                                  boolean isGetCache) {
            if (parentLayoutView != null) {
                parentLayoutView.setVisibility(View.GONE);
            }
        }
    };


    private onBannerListener onBannerListener;

    public interface onBannerListener {
        //banner的高度
        void onBannerHeight(int height);
    }

    /**
     * @param isShowCloseBtn 是否展示关闭按钮
     */
    protected void sendGetPageTypeADInfo(final String pageType, final int layoutID, final int style, boolean isShowCloseBtn, final String pageID) {
        // Stored before the guard, so an aborted request still updates this flag.
        this.isShowCloseBtn = isShowCloseBtn;
        // If the view or fragment is not attached, nothing is sent and the callback never runs, so
        // the parent view's visibility is left unchanged.
        if (parentLayoutView == null || parentLayoutView.getContext() == null
                || fragmentV2 == null || fragmentV2.getActivity() == null || fragmentV2.getResources() == null) {
            return;
        }

        parentLayoutID = layoutID;
        this.sourcePageCode = pageID;

        // The display metrics of the fragment's resources go into the request along with the page
        // type and style.
        SenderResultModel senderResultModel = TrainAdSender.getInstance().sendTrainADInfoSearch(trainADInfoViewModel, pageType, style, fragmentV2.getResources().getDisplayMetrics());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        builder.addServerInterface(mADServerCallback);
        // The fragment's activity must be a CtripBaseActivity or this cast throws.
        CtripServerManager.getTargetNow(builder.create(), fragmentV2, (CtripBaseActivity) fragmentV2.getActivity());
    }

    /**
     * 默认不展示关闭按钮
     */
    public void loadTrainAD(String pageType, int layoutID, int style, View parentView, CtripBaseFragment fragment) {
        // Defaults: no close button, an empty page code and no height listener.
        loadTrainAD(pageType, layoutID, style, parentView, fragment, false, "", null);
    }

    public void loadTrainAD(String pageType, int layoutID, int style, View parentView, CtripBaseFragment fragment, boolean isShowCloseBtn, String pageID, onBannerListener listener) {
        this.fragmentV2 = fragment;
        this.parentLayoutView = parentView;
        this.onBannerListener = listener;
        sendGetPageTypeADInfo(pageType, layoutID, style, isShowCloseBtn, pageID);
    }

    /**
     * A click is logged on every call. An impression is logged only the first time a sequence
     * number is seen for the page. resetAdvTrack must have run for pageId first; otherwise the map
     * lookup yields null, the exception is caught and printed, and nothing is logged.
     */
    public static void addAdvTrack(String pageId, int sequenNum, String url, String src, boolean adClick) {
        try {

            if (adClick) {
                CtripActionLogUtil.logTrace("AdClick", getTrackMap(pageId, url, src));
            } else {

                Map mFil = map_adv_track.get(pageId);
                // sequenNum is boxed to an Integer key, so the same frame number is matched across
                // calls.
                if (mFil.containsKey(sequenNum)) {
                    LogUtil.d(sequenNum + "帧已经Tracked");
                } else {
                    mFil.put(sequenNum, true);
                    map_adv_track.remove(pageId);
                    map_adv_track.put(pageId, mFil);
                    CtripActionLogUtil.logTrace("AdPV", getTrackMap(pageId, url, src));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the trace payload: UserId falls back to the client ID when the user ID is empty, and
     * src and PageId are copied as given. AdId and PositionId come from the URL query values "a"
     * and "s". For example, a query with a=12 and s=3 gives AdId 12 and PositionId 3.
     */
    private static Map<String, Object> getTrackMap(String pageId, String url, String src) {
        Map<String, Object> mAdClick = new HashMap<String, Object>();
        String userID = BusinessController.getAttribute(CacheKeyEnum.user_id);
        if (TextUtils.isEmpty(userID)) {
            userID = BusinessController.getAttribute(CacheKeyEnum.client_id);
        }
        mAdClick.put("UserId", userID);
        mAdClick.put("src", src);
        mAdClick.put("PageId", pageId);

        // A null or empty URL still yields both keys as empty strings, so the payload always has
        // the same five keys.
        if (TextUtils.isEmpty(url)) {
            mAdClick.put("PositionId", "");
            mAdClick.put("AdId", "");
        } else {

            HashMap adParams = CtripURLUtil.getValueMap(Uri.parse(url));
            if (adParams.containsKey("a")) {
                mAdClick.put("AdId", adParams.get("a"));
            } else {
                mAdClick.put("AdId", "");
            }

            if (adParams.containsKey("s")) {
                mAdClick.put("PositionId", adParams.get("s"));
            } else {
                mAdClick.put("PositionId", "");
            }
        }

        return mAdClick;
    }

}
