/*
 * Adds transfer (two-leg) routes to the base train list fragment. sendQueryListService either runs
 * a transfer search through updateRecommendView(true), whose success lands in
 * getDataSuccessViewStatus, or defers to the parent's direct search. When transfer groups arrive,
 * getDataSuccessViewStatus caches them in a session and jumps to a CRN transfer page, finishing
 * the activity. When no direct trains are found, it switches the shared cache bean into transfer
 * mode and queries again. For short direct lists it asks for one recommended transfer, which
 * onTrainDataLoaded shows as a list footer. The route dialog's buttons book either leg through
 * bookTransferTrains, using the group saved in selectedTransferGroup.
 */
package ctrip.android.train.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.TrainSessionCacheManager;
import ctrip.android.train.business.basic.TrainTransferListSearchResponse;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.sender.TrainListSender;
import ctrip.android.train.sender.cachebean.TrainBookCacheBean;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.view.adapter.TrainListAdapter;
import ctrip.android.train.view.adapter.TrainTransferListAdapter;
import ctrip.android.train.view.model.TrainSeniorFilterModel;
import ctrip.android.train.view.model.TrainSortTypeEnum;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TrainListFragmentV2 extends TrainListFragment implements CtripCustomerFragmentCallBack {
    public static final String TAG = "TrainListFragmentV2";

    /**
     * Backs the transfer-mode list. setBottomState, isNoData, setListView and the filters read it,
     * and getDataSuccessViewStatus resets it to an empty list on each load.
     */
    private ArrayList<TrainTransferGroupInfoModelModel> transferGroupList = new ArrayList<>();
    /**
     * Snapshot of mTrainListCacheBean.isTransfer taken in onActivityCreated.
     * sendServiceByChooseDate restores the bean to this value.
     */
    private boolean isTransferMode = false;

    public static TrainListFragmentV2 newInstance(Bundle bundle) {
        TrainListFragmentV2 fragment = new TrainListFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callback for the recommendation request (updateRecommendView(false)). Only success does
     * anything: it builds the footer in onTrainDataLoaded.
     */
    private BaseServerInterface recommendTransferCallback = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String s, ResponseModel responseModel, boolean isCache) {
            onTrainDataLoaded();
        }

        @Override
        public void bussinessFail(String s, ResponseModel responseModel, boolean isCache) {

        }

        @Override
        public void bussinessCancel(String s, ResponseModel responseModel) {

        }
    };

    /**
     * Callback for the full transfer search (updateRecommendView(true)). Success runs the same
     * view update as a direct search; failure and cancel do nothing.
     */
    private BaseServerInterface listSearchCallback = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String s, ResponseModel responseModel, boolean isCache) {
            getDataSuccessViewStatus();
        }

        @Override
        public void bussinessFail(String s, ResponseModel responseModel, boolean isCache) {

        }

        @Override
        public void bussinessCancel(String s, ResponseModel responseModel) {

        }
    };

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the mode the screen was opened in, before getDataSuccessViewStatus can switch
        // the bean to transfer on its own.
        isTransferMode = mTrainListCacheBean.isTransfer;
        if (mTrainListCacheBean.isTransfer) {
            mCommonAdapter = new TrainTransferListAdapter(this);
            mTrainList.setAdapter(mCommonAdapter);
        }
    }

    /**
     * 请求火车票列表
     */
    @Override
    protected void sendQueryListService() {
        // In transfer mode the direct list and the previous transfer response are discarded before
        // the new search. Resigned 12306 orders and personal custom orders get the no-data view
        // instead of a request.
        isClickSort = false;
        mTrainListCacheBean.trainInfoListFrom12306.clear();
        if (mTrainListCacheBean.isTransfer) {
            CtripActionLogUtil.logCode("c_search_transfer");
            mTrainListCacheBean.mTransferInfo = new TrainTransferListSearchResponse();
            mTrainModelList.clear();
            mTrainListCacheBean.trainInfoListFrom12306.clear();
            if (mTrainListCacheBean.is12306OrderResign() || mTrainListCacheBean.isPersonalCustomOrder()) {
                if (mCtripPartProLayout != null) {
                    mCtripPartProLayout.showNoDataError();
                }
            } else {
                updateRecommendView(true);
            }
        } else {
            super.sendQueryListService();
        }
    }

    /**
     * 发送请求
     */
    @Override
    protected void sendServiceByChooseDate(Calendar cal) {
        if (mTrainListCacheBean != null) {
            // The bean differs from the snapshot when an empty direct search switched to transfer
            // automatically. In that case the filters and station lists built for that mode are
            // cleared, and the next line returns the bean to the original mode, so a new date
            // searches the way the screen began.
            if (isTransferMode != mTrainListCacheBean.isTransfer){
                goArriveCityList();
            }
            mTrainListCacheBean.mTransferInfo = new TrainTransferListSearchResponse();
            mTrainListCacheBean.isTransfer = isTransferMode;
            // The recommendation footer is dropped and an adapter matching the restored mode is
            // created before the new search is sent.
            mTrainList.removeFooterView(this.transferView);
            if (!mTrainListCacheBean.isTransfer) {
                mCommonAdapter = new TrainListAdapter(this, mTrainListCacheBean);
            } else {
                mCommonAdapter = new TrainTransferListAdapter(this);
            }
            String date = DateUtil.getCalendarStrBySimpleDateFormat(cal, 6);
            mTrainListCacheBean.departDate = date;
            sendServiceByTrainList();
            saveLogTrace();
        }
    }

    // 重置筛选条件和站点列表
    private void goArriveCityList(){
        mTrainListCacheBean.trainSeniorFilterModel = new TrainSeniorFilterModel();
        mTrainListCacheBean.mDepartStationNameList = new ArrayList<>();
        mTrainListCacheBean.mSelDepartStationNameList = new ArrayList<>();
        mTrainListCacheBean.mArriveStationNameList = new ArrayList<>();
        mTrainListCacheBean.mSelArriveStationNameList = new ArrayList<>();
        mTrainListCacheBean.mTransferStationNameList = new ArrayList<>();
        mTrainListCacheBean.mSelTransferStationNameList = new ArrayList<>();
    }

    /**
     * land=true sends the full transfer search and routes the reply to listSearchCallback.
     * land=false sends the recommendation request and routes it to recommendTransferCallback. The
     * request is tied to this fragment and its hosting activity.
     */
    private void updateRecommendView(boolean land) {
        SenderResultModel senderResultModel = TrainListSender.getInstance().sendTrainTransferListSearch(land, mTrainListCacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        builder.setJumpFirst(false);
        CtripBussinessExchangeModel model = builder.create();
        model.addServerInterface(land ? listSearchCallback : recommendTransferCallback);
        CtripServerManager.getTargetNow(model, this, (CtripBaseActivity) getActivity());
    }


    private void onTrainDataLoaded() {
        if (!checkActivity()) {
            return;
        }
        // Removing the footer first keeps repeated loads from stacking a second copy.
        mTrainList.removeFooterView(this.transferView);
        if (mTrainListCacheBean.mTransferInfoForSingle != null&& mTrainListCacheBean.mTransferInfoForSingle.trainTransferGroupList != null && mTrainListCacheBean.mTransferInfoForSingle.trainTransferGroupList.size() > 0) {
            CtripActionLogUtil.logCode("c_recommend_transfer");
            TrainTransferGroupInfoModelModel tg = mTrainListCacheBean.mTransferInfoForSingle.trainTransferGroupList.get(0);
            // Only a group with exactly two legs is shown; any other size leaves the footer off.
            if (tg.trainList != null && tg.trainList.size() == 2) {
                TrainTransferInfoModelModel firstInfo;
                TrainTransferInfoModelModel secondInfo;
                // The leg with the smaller sequence is the first leg. When both sequences are
                // equal, element 0 is the first leg and element 1 the second.
                if (tg.trainList.get(0).sequence <= tg.trainList.get(1).sequence) {
                    firstInfo = tg.trainList.get(0);
                } else {
                    firstInfo = tg.trainList.get(1);
                }
                if (tg.trainList.get(0).sequence <= tg.trainList.get(1).sequence) {
                    secondInfo = tg.trainList.get(1);
                } else {
                    secondInfo = tg.trainList.get(0);
                }
                if (firstInfo != null && secondInfo != null) {
                    recTransferDepartView.setText(firstInfo.departStation);
                    recTransferArriveView.setText(secondInfo.arriveStation);
                    // Date and time are joined and stripped of ':' and '-' into compact strings
                    // (for example "08:30" becomes "0830") before DateUtil compares them.
                    String firtTime = (firstInfo.departDate + firstInfo.departTime).replace(":", "").replace("-", "");
                    String secondTime = (secondInfo.arriveDate + secondInfo.arriveTime).replace(":", "").replace("-", "");
                    long hour = DateUtil.compareDateStringByLevel(secondTime, firtTime, 4);
                    // The difference is split into hours and minutes as milliseconds: 9,000,000 ms
                    // gives cHour 2 and cMin 30, shown as "2时30分起".
                    int cHour = (int) (hour / (60 * 60 * 1000L));
                    int cMin = (int) ((hour % (60 * 60 * 1000L)) / (60 * 1000L));
                    String time = String.format("%s时%s分起", cHour, cMin);
                    recTransferTimeView.setText(time);


                    String priceText = tg.showPriceText;
                    boolean paduisPriceText = false;
                    boolean isHour = false;
                    if (!StringUtil.emptyOrNull(priceText)) {
                        // If the price text contains the string resource, its first character is
                        // cut off and later put back as a prefix. A trailing "起" is likewise
                        // removed and re-added as a suffix, so each part can be styled separately.
                        if (priceText.contains(PubFun.getMyString(getActivity(), 2131230823))) {
                            priceText = priceText.substring(1);
                            paduisPriceText = true;
                        }
                        if (priceText.contains("起")) {
                            priceText = priceText.replace("起", "");
                            isHour = true;
                        }
                        recTransferPriceView.setText(PubFun.getShortDateString(this,
                                paduisPriceText ? PubFun.getMyString(getActivity(), 2131230823) : "", priceText,
                                isHour ? "起" : "", 1359544446, 1359544377, 1359544445));
                    }
                    // The footer opens the transfer query when tapped. The bean's
                    // single-recommendation response is then replaced with a new object, so this
                    // group is not read from it again.
                    transferView.setOnClickListener(transferQueryListener);
                    mTrainList.addFooterView(transferView);
                    mTrainList.replaceFooterView(mFooterView);
                    mTrainListCacheBean.mTransferInfoForSingle = new TrainTransferListSearchResponse();
                }
            }
        }
    }


    @Override
    protected void getDataSuccessViewStatus() {
        if (!checkActivity()) {
            return;
        }
        mTrainFilterContainer.setEnabled(true);
        setEnabledState(true);
        transferGroupList = new ArrayList<>();
        boolean hasTransfer = false;
        if (mTrainListCacheBean.mTransferInfo!=null && mTrainListCacheBean.mTransferInfo.trainTransferGroupList!=null && mTrainListCacheBean.mTransferInfo.trainTransferGroupList.size() > 0) {
            CtripActionLogUtil.logCode("c_show_trainsfer");
            hasTransfer = true;
        } else {
            CtripActionLogUtil.logCode("c_no_transfer_data");
            mNoDataTransferTitleView.setVisibility(View.GONE);
            mTrainList.setPadding(0, DeviceInfoUtil.getPixelFromDip(100.0F), 0, DeviceInfoUtil.getPixelFromDip(50.0F));
        }
        // The parent's direct-list handling runs only when no transfer groups came back. With
        // groups, the screen is left through the jump at the end.
        if (!hasTransfer) {
            super.getDataSuccessViewStatus();
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // On a first (non-refresh) load of a non-resign order, a student or already-transfer
        // search with trains asks for the recommend list. Otherwise an empty 12306 result switches
        // the bean to transfer mode and re-queries; sendQueryListService then takes its transfer
        // branch.
        if (!mTrainListCacheBean.refreshData && !mTrainListCacheBean.is12306OrderResign() && sdkVersion >= 14) {
            //学生和改签禁止换乘
            if (!mTrainListCacheBean.isStudentTicket && !mTrainListCacheBean.isTransfer
                    && (mTrainListCacheBean.trainInfoListFrom12306 == null || mTrainListCacheBean.trainInfoListFrom12306.size() < 1)) {
                goArriveCityList();
                mTrainListCacheBean.isTransfer = true;
                mCommonAdapter = new TrainTransferListAdapter(this);
                mTrainList.setAdapter(mCommonAdapter);
                sendQueryListService();
            } else {
                sendTrainGetRecommendList();
            }
        } else if (isNoData()) {
            //学生和改签禁止换乘
            if (!mTrainListCacheBean.isStudentTicket && !mTrainListCacheBean.is12306OrderResign() && !mTrainListCacheBean.isTransfer
                    && (mTrainListCacheBean.trainInfoListFrom12306 == null || mTrainListCacheBean.trainInfoListFrom12306.size() < 1)) {
                goArriveCityList();
                mTrainListCacheBean.isTransfer = true;
                mCommonAdapter = new TrainTransferListAdapter(this);
                mTrainList.setAdapter(mCommonAdapter);
                sendQueryListService();
            } else {
                mCtripPartProLayout.showNoDataError();
            }
        }
        // Because && binds tighter than ||, this asks for a recommendation when the direct list
        // holds 1 to 5 trains or some trains lack tickets, provided transfer is supported. For
        // example, 3 trains qualifies; 8 trains with every one having tickets does not.
        if (!mTrainListCacheBean.isStudentTicket && !mTrainListCacheBean.is12306OrderResign() && !mTrainListCacheBean.isTransfer && (mTrainModelList != null && mTrainModelList.size() > 0 && mTrainModelList.size() < 6 || isHasTrainsNoTickets) && isSupportTransfer) {
            updateRecommendView(false);
        }

        if (hasTransfer) {
            // The groups are serialized to JSON and stored in the session cache. Only the returned
            // key goes into the URL, next to URL-encoded city names and the depart date with '-'
            // removed.
            String sessionKey = TrainSessionCacheManager.getInstance().addSessionCache(JSON.toJSONString(mTrainListCacheBean.mTransferInfo.trainTransferGroupList));
            String url = String.format("/rn_train_main/main.js?" +
                            "CRNModuleName=TrainCRN" +
                            "&CRNType=1" +
                            "&isHideNavBar=yes" +
                            "&initialPage=TransferList" +
                            "&departStation=%s" +
                            "&arriveStation=%s" +
                            "&departDate=%s" +
                            "&sessionKey=%s",
                    PubFun.encodeUrlParam(mTrainListCacheBean.departStationModel.cityName),
                    PubFun.encodeUrlParam(mTrainListCacheBean.arriveStationModel.cityName),
                    mTrainListCacheBean.departDate.replace("-", ""),
                    sessionKey);
            PubFun.jumpByUrl(url);
            // The activity closes after the jump, so transfer results are shown only by the CRN
            // page, never by this list.
            getActivity().finish();
        }
    }

    @Override
    public void showTransferRouteDialog(TrainTransferGroupInfoModelModel tg, TrainTransferInfoModelModel departInfo, TrainTransferInfoModelModel arriveInfo, String price) {
        super.showTransferRouteDialog(tg, departInfo, arriveInfo, price);
        CtripActionLogUtil.logCode("c_transfer_item");

        // Saved so bookTransferTrains can attach the whole group to the booking bean after the
        // dialog closes.
        selectedTransferGroup = tg;
        if (firstBookingView != null) {
            firstBookingView.setOnClickListener(firstTransferClickListener);
        }
        if (secondBookingView != null) {
            secondBookingView.setOnClickListener(secondTransferClickListener);
        }
    }

    private TrainTransferGroupInfoModelModel selectedTransferGroup = new TrainTransferGroupInfoModelModel();

    /**
     * Books the first leg. The button's tag must be a HashMap holding both "first" and "second"
     * legs; otherwise the dialog just closes.
     */
    private View.OnClickListener firstTransferClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CtripActionLogUtil.logCode("c_transfer_route1");
            disMissDlg("tag_transfer_route_dialog");
            if (view.getTag() != null && view.getTag() instanceof HashMap) {
                TrainTransferInfoModelModel firstTransferInfo = null;
                TrainTransferInfoModelModel secondTransferInfo = null;
                if (((HashMap) view.getTag()).get("first") != null && ((HashMap) view.getTag()).get("second") != null) {
                    firstTransferInfo = (TrainTransferInfoModelModel) ((HashMap) view.getTag()).get("first");
                    secondTransferInfo = (TrainTransferInfoModelModel) ((HashMap) view.getTag()).get("second");
                    bookTransferTrains(true, firstTransferInfo, secondTransferInfo);
                }
            }
        }
    };

    /**
     * Same as the first-leg listener, but books the second leg by passing false.
     */
    private View.OnClickListener secondTransferClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CtripActionLogUtil.logCode("c_transfer_route2");
            disMissDlg("tag_transfer_route_dialog");
            if (view.getTag() != null && view.getTag() instanceof HashMap) {
                TrainTransferInfoModelModel firstTransferInfo = null;
                TrainTransferInfoModelModel secondTransferInfo = null;
                if (((HashMap) view.getTag()).get("first") != null && ((HashMap) view.getTag()).get("second") != null) {
                    firstTransferInfo = (TrainTransferInfoModelModel) ((HashMap) view.getTag()).get("first");
                    secondTransferInfo = (TrainTransferInfoModelModel) ((HashMap) view.getTag()).get("second");
                    bookTransferTrains(false, firstTransferInfo, secondTransferInfo);
                }
            }
        }
    };

    /**
     * isTransferFirst marks which leg is booked now. The other leg gets the negated flag and rides
     * along in mOtherTansferTrainModel, so the booking page knows both legs.
     */
    private void bookTransferTrains(boolean isTransferFirst, TrainTransferInfoModelModel transferInfoModel1, TrainTransferInfoModelModel transferInfoModel2) {
        TrainBookCacheBean cacheBean = new TrainBookCacheBean();

        //换乘相关
        cacheBean.setmTransferInfo(this.selectedTransferGroup);
        Train6TrainModel trainModel = new Train6TrainModel(isTransferFirst, transferInfoModel1);
        cacheBean.mOtherTansferTrainModel = new Train6TrainModel(!isTransferFirst, transferInfoModel2);

        if (Env.isTestEnv()) {
            trainModel.dataSource = "w";
        }
        // The booked leg's start date, with '-' removed, is passed as the date argument.
        gotoTrainBook(cacheBean, trainModel, trainModel.startDate.replace("-", ""));
    }

    @Override
    protected void setBottomState() {
        int count;
        if (mTrainListCacheBean.isTransfer) {
            count = transferGroupList.size();
        } else {
            count = mTrainModelList.size();
        }
        // Shows the count of matching trains, or a string resource when the count is zero.
        mFooterNumsView.setText(count > 0 ? String.format("共找到%d条符合条件的车次", count) : getMyString(1359609859));
        super.setBottomState();
    }

    @Override
    protected boolean isNoData() {
        // Reads the list of the current mode: transfer groups when isTransfer, direct trains
        // otherwise. A null list counts as empty.
        return (!mTrainListCacheBean.isTransfer && (mTrainModelList == null || mTrainModelList.size() == 0)) || (mTrainListCacheBean.isTransfer && (transferGroupList == null || transferGroupList.size() < 1));
    }

    @Override
    protected void preTransferStationFilter() {
        // Collects each distinct depart and arrive station and each non-empty transfer station
        // from the groups. isStringInList keeps names that are already present from being added
        // twice.
        for (int index = 0; index < transferGroupList.size(); index++) {
            if (!PubFun.isStringInList(mTrainListCacheBean.mArriveStationNameList, transferGroupList.get(index).arriveStation)) {
                mTrainListCacheBean.mArriveStationNameList.add(transferGroupList.get(index).arriveStation);
            }
            if (!PubFun.isStringInList(mTrainListCacheBean.mDepartStationNameList, transferGroupList.get(index).departStation)) {
                mTrainListCacheBean.mDepartStationNameList.add(transferGroupList.get(index).departStation);
            }

            if (!StringUtil.emptyOrNull(transferGroupList.get(index).transferStation) && !PubFun.isStringInList(mTrainListCacheBean.mTransferStationNameList, transferGroupList.get(index).transferStation)) {
                mTrainListCacheBean.mTransferStationNameList.add(transferGroupList.get(index).transferStation);
            }
        }
    }

    @Override
    protected void filterAndSortTrainModelList(TrainSortTypeEnum sortType, TrainSeniorFilterModel trainSeniorFilterModel, boolean isSenior) {
        // The parent filters and sorts mTrainModelList first. In transfer mode each remaining
        // model is then matched to groups on nine fields: stations, train number, dates converted
        // by get12306Time, and times. Each group needs at least two legs here.
        super.filterAndSortTrainModelList(sortType, trainSeniorFilterModel, isSenior);
        if(mTrainListCacheBean.isTransfer){
            ArrayList<TrainTransferGroupInfoModelModel> groupInfoModels = new ArrayList<>();
            for(Train6TrainModel trainModel:mTrainModelList){
                for(TrainTransferGroupInfoModelModel temp:transferGroupList){
                    if(trainModel.getFromStationName().equals(temp.trainList.get(0).departStation)
                    && trainModel.getToStationName().equals(temp.trainList.get(1).arriveStation)
                    && trainModel.getTrainNo().equals(temp.trainList.get(0).trainNo)
                    && trainModel.firstArriveStation.equals(temp.trainList.get(0).arriveStation)
                    && trainModel.secondDepartStation.equals(temp.trainList.get(1).departStation)
                    && trainModel.getStartDate().equals(PubFun.get12306Time(temp.trainList.get(0).departDate))
                    && trainModel.getArriveDate().equals(PubFun.get12306Time(temp.trainList.get(1).arriveDate))
                    && trainModel.getStartTime().equals(temp.trainList.get(0).departTime)
                    && trainModel.getArriveTime().equals(temp.trainList.get(1).arriveTime)){
                        groupInfoModels.add(temp);
                    }
                }
            }
            // The matched groups replace the adapter data, and the adapter is set again to refresh
            // the list.
            mCommonAdapter.setData(groupInfoModels);
            mTrainList.setAdapter(mCommonAdapter);
        }
    }

    @Override
    protected void setListView() {
        if (mCommonAdapter != null) {
            setBottomState();
            if (mTrainListCacheBean.isTransfer) {
                mCommonAdapter.setData(transferGroupList);
            } else {
                mCommonAdapter.setData(mTrainModelList);
            }
            if (!isNoData()) {
                // With more pages pending the list resets for further loading; otherwise, or when
                // empty, it is marked fully loaded.
                if (mTrainListCacheBean.hasMoreList) {
                    mTrainList.onLoadMoreComplete();
                    mTrainList.resetAll();
                } else {
                    mTrainList.onAllLoaded();
                }
            } else {
                mTrainList.onAllLoaded();
            }
        }
    }

    @Override
    public View getCustomerView(String s) {
        // The parent's view wins. Only when it has none is the transfer route dialog view
        // returned, for its tag matched case-insensitively.
        return super.getCustomerView(s) != null ? super.getCustomerView(s) : ("tag_transfer_route_dialog".equalsIgnoreCase(s) ? mCustomDialogView : null);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    public String replaceAllParams(String message) {
        if (mTrainListCacheBean != null) {
            try {
                // Fills the #...# placeholders from the bean. If any value is null, replace
                // throws, and the message is returned unchanged.
                return message.replace("#fromDate#", mTrainListCacheBean.departDate)
                        .replace("#fromStationCode#", mTrainListCacheBean.departStationModel.cityCode)
                        .replace("#fromStationName#", mTrainListCacheBean.departStationModel.cityName)
                        .replace("#toStationCode#", mTrainListCacheBean.arriveStationModel.cityCode)
                        .replace("#toStationName#", mTrainListCacheBean.arriveStationModel.cityName);
            } catch (Exception e) {
            }
        }
        return message;
    }


}
