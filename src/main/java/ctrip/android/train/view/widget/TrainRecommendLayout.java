/*
 * Fragment that shows the first one or two recommendation rows of an order and sends taps on them
 * to URLs. onCreate reads a serialized TrainOrderRecommendViewModel from the arguments under
 * "recommend_item_model". onCreateView supplies an empty vertical LinearLayout, and
 * onActivityCreated fills it through initView, so the model and the container both exist before
 * any row is built. Each row carries its TrainOrderRecommendTypeV2Model as the view tag and shares
 * one click listener. That listener reads the tag back, logs the action code and opens the item's
 * own URL, or, for a car-service item when the switches allow it, a use-car page built from the
 * order's ticket data.
 */
package ctrip.android.train.view.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.android.train.business.basic.model.TrainOrderRecommendTypeV2Model;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.view.model.TrainOrderRecommendViewModel;
import ctrip.android.train.view.util.TrainABTestUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.base.component.CtripBaseFragment;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.StringUtil;

public class TrainRecommendLayout extends CtripBaseFragment {

    /**
     * Root container created in onCreateView. initView adds rows to it, so initView must run after
     * onCreateView, which calling it from onActivityCreated guarantees.
     */
    LinearLayout mView;


    /**
     * Stays null when no arguments were passed or the key is absent. The click listener also reads
     * the order id and ticket info from it.
     */
    TrainOrderRecommendViewModel trainOrderRecommendViewModel;

    /**
     * The Bundle should hold the view model under "recommend_item_model", which onCreate reads.
     */
    public static TrainRecommendLayout newInstances(Bundle data) {
        TrainRecommendLayout fragment = new TrainRecommendLayout();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * The container starts empty, full width and wrap-content high, so the fragment takes no
     * vertical space when initView adds nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new LinearLayout(getActivity());
        mView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(lp);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            trainOrderRecommendViewModel = (TrainOrderRecommendViewModel) getArguments().getSerializable("recommend_item_model");
        }
    }


    /**
     * Adds no rows if the fragment is detached from its activity, or if the model or its item list
     * is null or empty.
     */
    private void initView() {
        if (getActivity() == null) {
            return;
        }
        if (trainOrderRecommendViewModel == null || trainOrderRecommendViewModel.recommendItemModels == null || trainOrderRecommendViewModel.recommendItemModels.isEmpty()) {
            return;
        }
        // show at most two recommend items
        int size = trainOrderRecommendViewModel.recommendItemModels.size();
        if(size > 2){
            size = 2;
        }
        // size is min(item count, 2), so five items give two rows and one item gives one row.
        // Every row uses the V3 layout.
        for (int i = 0; i < size; i++) {
            if (i < trainOrderRecommendViewModel.recommendItemModels.size()) {
                mView.addView(creatItemV3(trainOrderRecommendViewModel.recommendItemModels.get(i)));
            }
        }
    }


    public View creatItemV3(TrainOrderRecommendTypeV2Model model) {
        // Inflated with a null parent, so the root's XML layout params are not applied; they are
        // set explicitly before returning.
        View holder = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_train_recommend_item_3_train, null);
        TextView recommendItemTitle = (TextView) holder.findViewById(R.id.train_layout_item_recommend_three_item_title);
        TextView itemTag = (TextView) holder.findViewById(R.id.train_layout_item_recommend_three_item_tag);
        TextView rightTag = (TextView) holder.findViewById(R.id.train_layout_item_recommend_three_right_tag);
        ImageView imageView = (ImageView) holder.findViewById(R.id.train_layout_item_recommend_three_item_image);
        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.train_layout_item_recommend_three_item);
        // The model stored as the tag is how the shared clickListener learns which item was
        // tapped.
        layout.setTag(model);
        layout.setOnClickListener(clickListener);
        TrainViewUtils.fillTextView(recommendItemTitle, model.title);
        TrainViewUtils.fillTextView(rightTag, model.tag);
        TrainViewUtils.displayImage(getActivity(), imageView, model.imageUrl);
        // Full width with wrap-content height suits stacking in the vertical mView.
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    public View creatItemV2(TrainOrderRecommendTypeV2Model model) {
        View holder = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_train_recommend_item_2_train, null);
        TextView recommendItemTitle = (TextView) holder.findViewById(R.id.train_layout_item_recommend_three_item_title);
        TextView itemTag = (TextView) holder.findViewById(R.id.train_layout_item_recommend_three_item_tag);
        ImageView imageView = (ImageView) holder.findViewById(R.id.train_layout_item_recommend_three_item_image);
        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.train_layout_item_recommend_three_item);
        layout.setTag(model);
        layout.setOnClickListener(clickListener);
        TrainViewUtils.fillTextView(recommendItemTitle, model.title);
        TrainViewUtils.displayImage(getActivity(), imageView, model.imageUrl);
        // The tag view is changed only when there is tag text; otherwise it keeps the visibility
        // set in the layout.
        if (!StringUtil.emptyOrNull(model.tag)) {
            itemTag.setVisibility(View.VISIBLE);
            itemTag.setText(model.tag);
        }
        // Zero width with weight 1 lets rows split a horizontal LinearLayout's width equally.
        holder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return holder;
    }

    public View creatItem(TrainOrderRecommendTypeV2Model model) {
        View holder = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_train_recommend_item_train, null);
        TextView recommendItemTitle = (TextView) holder.findViewById(R.id.train_layout_item_recommend_three_item_title);
        TextView itemTag = (TextView) holder.findViewById(R.id.train_layout_item_recommend_three_item_tag);
        ImageView imageView = (ImageView) holder.findViewById(R.id.train_layout_item_recommend_three_item_image);
        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.train_layout_item_recommend_three_item);
        layout.setTag(model);
        layout.setOnClickListener(clickListener);
        TrainViewUtils.fillTextView(recommendItemTitle, model.title);
        TrainViewUtils.displayImage(getActivity(), imageView, model.imageUrl);
        if (!StringUtil.emptyOrNull(model.tag)) {
            itemTag.setVisibility(View.VISIBLE);
            itemTag.setText(model.tag);
            // Unlike creatItemV2, this variant also paints the tag background from tagbg.
            TrainViewUtils.displayBackgroundForRecommendTag(getActivity(), itemTag, model.tagbg);
        }
        holder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return holder;
    }

    /**
     * Shared by every row and depends on the model tag set in the item builders.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores a tap that CheckDoubleClick reports as too quick a repeat.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            try {
                // A tag of another type throws here; the catch below logs it and nothing is
                // opened.
                TrainOrderRecommendTypeV2Model model = (TrainOrderRecommendTypeV2Model) v.getTag();
                // Items without a urlSchema do nothing on tap, and their actionCode is not logged.
                if (model != null && !StringUtil.emptyOrNull(model.urlSchema)) {
                    String homeUrl = model.urlSchema;
                    if (!StringUtil.emptyOrNull(model.actionCode)) {
                        CtripActionLogUtil.logCode(model.actionCode);
                    }
                    // car service recommend opens the CRN use-car page filled with the order's ticket info
                    if(("OPEN".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "use.car.recommend", "close"))) && "train_recommend_specar_selector".equalsIgnoreCase(model.imageUrl) && trainOrderRecommendViewModel.ctripOrderId > 0 && trainOrderRecommendViewModel.ticketInfoModel != null && TrainABTestUtil.isUseCarCRN()) {
                        // Reached only when all of these hold: the dictionary switch
                        // use.car.recommend reads OPEN (its default is close), the item's imageUrl
                        // equals the car marker, the order id is positive, ticket info exists and
                        // the AB test allows the CRN page. Otherwise urlSchema is used unchanged.
                        homeUrl="/rn_train_usecar/main.js?CRNModuleName=TrainCRN_UseCar&CRNType=1&initialPage=UseCarOrderDetail&orderId=#orderId#&arriveStation=#arriveStation#&departStation=#departStation#&trainNumber=#trainNumber#&totalPrice=0&mobile=&name=&departDate=#departDate#&departTime=#departTime#&arriveDate=#arriveDate#&arriveTime=#arriveTime#&priceList=&useCarInfo=&isAfterPayOrder=true";
                        // Each #name# placeholder is replaced by a ticket field. The text fields
                        // are URL-encoded and the numeric order id is not. For example, order id
                        // 123 turns orderId=#orderId# into orderId=123.
                        homeUrl=homeUrl.replace("#orderId#", trainOrderRecommendViewModel.ctripOrderId+"");
                        homeUrl = homeUrl.replace("#arriveStation#", PubFun.encodeUrlParam(trainOrderRecommendViewModel.ticketInfoModel.arriveStation));
                        homeUrl = homeUrl.replace("#departStation#", PubFun.encodeUrlParam(trainOrderRecommendViewModel.ticketInfoModel.departStation));
                        homeUrl = homeUrl.replace("#trainNumber#", PubFun.encodeUrlParam(trainOrderRecommendViewModel.ticketInfoModel.trainNumber));
                        homeUrl = homeUrl.replace("#departDate#", PubFun.encodeUrlParam(trainOrderRecommendViewModel.ticketInfoModel.departDate));
                        homeUrl = homeUrl.replace("#departTime#", PubFun.encodeUrlParam(trainOrderRecommendViewModel.ticketInfoModel.departTime));
                        homeUrl = homeUrl.replace("#arriveDate#", PubFun.encodeUrlParam(trainOrderRecommendViewModel.ticketInfoModel.arriveDate));
                        homeUrl = homeUrl.replace("#arriveTime#", PubFun.encodeUrlParam(trainOrderRecommendViewModel.ticketInfoModel.arriveTime));

                    }
                    // Opens either the item's urlSchema or the rebuilt use-car URL.
                    PubFun.jumpByUrl(homeUrl);
                }
            } catch (Exception e) {
                // A failure while reading the tag, building the URL or jumping is logged here
                // instead of propagating.
                TrainExceptionLogUtil.logException(TrainRecommendLayout.class.getName(), "onClick", e);
            }
        }
    };

    /**
     * Maps the visibility hint onto onResume and onPause, so those callbacks also run whenever the
     * hint changes, not only with the host lifecycle.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.onResume();
        } else {
            this.onPause();
        }
    }

}
