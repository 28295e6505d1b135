/*
 * Shows each transfer group as two leg lines, the transfer station and the group's price text.
 * Rows come from BaseTrainAdapter's data as TrainTransferGroupInfoModelModel items; other items
 * are returned unfilled, and groups with fewer than two legs are shown blank. The legs are ordered
 * by sequence, and the same ordered pair goes to the fragment's dialog on a tap.
 */
package ctrip.android.train.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.view.fragment.TrainListFragmentV2;

/**
 * Rows of the transfer groups: the two legs and the group's price. Tapping a row opens the
 * page's transfer route dialog for that group.
 */
public class TrainTransferListAdapter extends BaseTrainAdapter {
    private final TrainListFragmentV2 fragment;

    public TrainTransferListAdapter(TrainListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_transfer_list_item, parent, false);
        }
        // The row is read from mData directly because getItem only returns train models.
        Object item = mData.get(position);
        if (!(item instanceof TrainTransferGroupInfoModelModel)) {
            return convertView;
        }
        final TrainTransferGroupInfoModelModel group = (TrainTransferGroupInfoModelModel) item;
        if (group.trainList == null || group.trainList.size() < 2) {
            ((TextView) convertView.findViewById(R.id.train_transfer_item_first)).setText("");
            ((TextView) convertView.findViewById(R.id.train_transfer_item_second)).setText("");
            ((TextView) convertView.findViewById(R.id.train_transfer_item_station)).setText("");
            ((TextView) convertView.findViewById(R.id.train_transfer_item_price)).setText("");
            // Clearing the listener keeps a recycled view from opening the dialog of the group it
            // showed before.
            convertView.setOnClickListener(null);
            return convertView;
        }
        // The leg with the smaller sequence is the first one.
        final TrainTransferInfoModelModel first = group.trainList.get(0).sequence <= group.trainList.get(1).sequence
                ? group.trainList.get(0) : group.trainList.get(1);
        // Only the first two legs are used, and with equal sequences the leg at index 0 counts as
        // the first.
        final TrainTransferInfoModelModel second = first == group.trainList.get(0) ? group.trainList.get(1) : group.trainList.get(0);
        ((TextView) convertView.findViewById(R.id.train_transfer_item_first)).setText(legText(first));
        ((TextView) convertView.findViewById(R.id.train_transfer_item_second)).setText(legText(second));
        ((TextView) convertView.findViewById(R.id.train_transfer_item_station)).setText(group.transferStation);
        ((TextView) convertView.findViewById(R.id.train_transfer_item_price)).setText(group.showPriceText);
        // The listener captures this row's group and ordered legs, so a tap opens the data the row
        // was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showTransferRouteDialog(group, first, second, group.showPriceText);
            }
        });
        return convertView;
    }

    static String legText(TrainTransferInfoModelModel leg) {
        // A leg with number G1, stations A and B, and times 08:00 and 10:00 gives "G1  A 08:00 - B
        // 10:00".
        return leg.trainNumber + "  " + leg.departStation + " " + leg.departTime + " - " + leg.arriveStation + " " + leg.arriveTime;
    }
}
