/*
 * Fills each direct-train row from the Train6TrainModel at its position by writing the fields
 * straight into the row's text views. The price goes through PubFun's RMB symbol and zero
 * trimming, and the seats are joined into one line. The row's alpha shows whether its train code
 * plus the cache bean's depart date is among the clicked keys that BaseTrainAdapter keeps.
 */
package ctrip.android.train.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.view.fragment.TrainListFragment;

/**
 * Rows of the direct trains: times, stations, train code, run time, lowest price and seats left.
 * A train already tapped for this date is shown greyed.
 */
public class TrainListAdapter extends BaseTrainAdapter {
    /**
     * Read only for departDate, the second half of the clicked-train key.
     */
    private final TrainListCacheBean cacheBean;

    public TrainListAdapter(TrainListFragment fragment, TrainListCacheBean cacheBean) {
        this.cacheBean = cacheBean;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_list_item, parent, false);
        }
        Train6TrainModel train = getItem(position);
        // A position that holds no train model returns the row view without filling it.
        if (train == null) {
            return convertView;
        }
        ((TextView) convertView.findViewById(R.id.train_list_item_depart_time)).setText(train.getStartTime());
        ((TextView) convertView.findViewById(R.id.train_list_item_arrive_time)).setText(train.getArriveTime());
        ((TextView) convertView.findViewById(R.id.train_list_item_depart_station)).setText(train.getFromStationName());
        ((TextView) convertView.findViewById(R.id.train_list_item_arrive_station)).setText(train.getToStationName());
        ((TextView) convertView.findViewById(R.id.train_list_item_train_code)).setText(train.getStationTrainCode());
        ((TextView) convertView.findViewById(R.id.train_list_item_run_time)).setText(train.lishiDesc);
        ((TextView) convertView.findViewById(R.id.train_list_item_price)).setText(train.price > 0
                ? PubFun.getSymbolofRMB(parent.getContext()) + PubFun.subZeroAndDot(String.valueOf(train.price)) : "");
        // Each seat adds its name, a space and its tickets-left text, with two spaces between
        // seats. With no seats, the train's ticketsDesc is shown instead.
        StringBuilder seats = new StringBuilder();
        if (train.seats != null) {
            for (Train6SeatModel seat : train.seats) {
                if (seats.length() > 0) seats.append("  ");
                seats.append(seat.seatName).append(' ').append(seat.yupiaoDesc);
            }
        }
        ((TextView) convertView.findViewById(R.id.train_list_item_seats)).setText(seats.length() > 0 ? seats : train.ticketsDesc);
        String departDate = cacheBean != null ? cacheBean.departDate : "";
        // The key is the train code followed directly by the date, so the caller of
        // addClickedTrainKey must build it the same way. A match dims the row to 0.6 alpha; any
        // other row is shown at full alpha.
        convertView.setAlpha(clickedTrainKeys.contains(train.getStationTrainCode() + departDate) ? 0.6f : 1f);
        return convertView;
    }
}
