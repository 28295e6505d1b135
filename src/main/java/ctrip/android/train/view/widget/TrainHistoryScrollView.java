/*
 * Rebuilds a horizontal row of tappable labels from the JSON array stored under
 * train.history.tripv2. Each entry with both a depart and an arrive city becomes a label showing
 * its tripPath. A tap passes that entry's two CityModel objects to the listener. A final label
 * deletes the stored key and rebuilds the row, which leaves it empty. The whole view is hidden
 * whenever the row has no labels.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.utils.AppUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.foundation.util.JsonUtil;
import ctrip.foundation.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The row of past searches (DB key train.history.tripv2) on the plant search home. A tap on a trip
 * hands both cities to the listener; the last entry "清除历史" deletes the history.
 */
public class TrainHistoryScrollView extends HorizontalScrollView {

    public interface HistoryItemClickListener {
        void onChangeCity(CityModel departCity, CityModel arriveCity);
    }

    private final LinearLayout historyTrip;
    /**
     * The listener is read at tap time, so one set after updateHistoryTrip still receives the
     * taps.
     */
    private HistoryItemClickListener listener;

    public TrainHistoryScrollView(Context context) {
        this(context, null);
    }

    public TrainHistoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        historyTrip = new LinearLayout(context);
        historyTrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(historyTrip);
    }

    public void setOnHistoryItemClickListener(HistoryItemClickListener listener) {
        this.listener = listener;
    }

    public void updateHistoryTrip() {
        // The row is cleared first, so each call replaces the labels rather than adding to them.
        historyTrip.removeAllViews();
        try {
            String cacheHistory = TrainDBUtil.getValueByKey("train.history.tripv2", "");
            if (!StringUtil.emptyOrNull(cacheHistory)) {
                JSONArray tripArray = new JSONArray(cacheHistory);
                for (int i = 0; i < tripArray.length(); i++) {
                    JSONObject trip = tripArray.optJSONObject(i);
                    // Entries that are not objects, or that lack either city, are skipped and get
                    // no label.
                    if (trip == null) {
                        continue;
                    }
                    // Final locals let each label's click listener keep its own pair of cities.
                    final CityModel departModel = (CityModel) JsonUtil.jsonToSimpleObject(trip.optJSONObject("departModel"), CityModel.class);
                    final CityModel arriveModel = (CityModel) JsonUtil.jsonToSimpleObject(trip.optJSONObject("arriveModel"), CityModel.class);
                    if (departModel != null && arriveModel != null) {
                        addItem(trip.optString("tripPath"), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onChangeCity(departModel, arriveModel);
                                }
                            }
                        });
                    }
                }
                // The clear label is added only when at least one trip label exists, so it never
                // appears alone.
                if (historyTrip.getChildCount() > 0) {
                    addItem("清除历史", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrainDBUtil.deleteKey("train.history.tripv2");
                            // The rebuild right after the delete finds no history, so the row
                            // empties and the view is set to GONE.
                            updateHistoryTrip();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A malformed array is logged rather than thrown. Labels added before the failure
            // stay, and the visibility below still follows the child count.
            TrainExceptionLogUtil.logException(getClass().getName(), "updateHistoryTrip", e);
        }
        setVisibility(historyTrip.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void addItem(String text, OnClickListener onClick) {
        TextView tvTip = new TextView(getContext());
        tvTip.setTextSize(12.0f);
        tvTip.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 18 dp gap is converted to pixels for the layout params.
        llp.rightMargin = AppUtil.dip2px(getContext(), 18.0);
        tvTip.setLayoutParams(llp);
        tvTip.setText(text);
        tvTip.setOnClickListener(onClick);
        historyTrip.addView(tvTip);
    }
}
