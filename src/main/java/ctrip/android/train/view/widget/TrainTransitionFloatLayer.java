/*
 * Builds a vertical list of label/value rows from the expansion entries of an order detail cache,
 * once, when the layer is constructed. The constructor inflates the layer's layout into the layer
 * itself and finds the content container inside the scroll view. It then fills that container
 * through buildDetailListForTrainOrder, which turns each entry into a row via buildDetailListItem.
 * Rows whose entry carries a URL show an indicator image and open that URL when tapped; later
 * changes to the list do not reach the rows.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.android.train.business.basic.model.TrainExpansionInfoModel;
import ctrip.android.train.view.cachebean.TrainOrderDetailCacheBean;
import ctrip.android.train.utils.PubFun;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

public class TrainTransitionFloatLayer extends LinearLayout {

    private View rootView;
    private View scrollView;
    private LinearLayout contentView;
    /**
     * Source of the rows; it and its expansionList must be non-null when the constructor runs,
     * because the list size is read straight away.
     */
    private TrainOrderDetailCacheBean mOrderDetailCacheBean;

    public TrainTransitionFloatLayer(Context context, TrainOrderDetailCacheBean caches) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mOrderDetailCacheBean = caches;
        // Passing this as the root attaches the inflated layout to the layer, so rootView refers
        // to the layer itself.
        rootView = View.inflate(context, R.layout.train_transition_float_layer, this);
        scrollView = rootView.findViewById(R.id.id_scrollview);
        contentView = (LinearLayout) scrollView.findViewById(R.id.id_content_view);
        buildDetailListForTrainOrder(contentView);
    }

    private void buildDetailListForTrainOrder(LinearLayout content) {
        int size = mOrderDetailCacheBean.expansionList.size();
        for (int i = 0; i < size; i++) {
            TrainExpansionInfoModel model = mOrderDetailCacheBean.expansionList.get(i);
            content.addView(buildDetailListItem(model.exName, model.exValue, model.exUrl));
        }
    }

    private View buildDetailListItem(String key, String value, final String url) {
        // Inflated without a parent, so the item's root layout parameters from XML are dropped and
        // addView applies the container's defaults.
        View view = View.inflate(getContext(), R.layout.train_order_detail_debail_item, null);
        TextView keyView = (TextView) view.findViewById(R.id.id_key);
        TextView valueView = (TextView) view.findViewById(R.id.id_value);
        ImageView img = (ImageView) view.findViewById(R.id.id_img);
        keyView.setText(key);
        valueView.setText(value);
        // A null or empty URL leaves the image gone and the row without a click listener;
        // otherwise each tap logs the c_expansion code before jumping to the URL.
        if (!StringUtil.emptyOrNull(url)) {
            img.setVisibility(View.VISIBLE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtripActionLogUtil.logCode("c_expansion");
                    PubFun.jumpByUrl(url);
                }
            });
        } else {
            img.setVisibility(View.GONE);
        }
        return view;
    }
}
