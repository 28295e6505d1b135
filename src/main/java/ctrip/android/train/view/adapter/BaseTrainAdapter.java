package ctrip.android.train.view.adapter;

import android.widget.BaseAdapter;

import ctrip.android.train.sender.train6.model.Train6TrainModel;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Base of the train list adapters: the rows shown and the trains the user already tapped
 * (train code + depart date), which the rows mark.
 */
public abstract class BaseTrainAdapter extends BaseAdapter {
    protected ArrayList<?> mData = new ArrayList<Object>();
    protected HashSet<String> clickedTrainKeys = new HashSet<String>();

    /** The rows: train models or transfer groups. */
    public void setData(ArrayList<?> data) {
        mData = data == null ? new ArrayList<Object>() : data;
        notifyDataSetChanged();
    }

    public void setTrainList(ArrayList<Train6TrainModel> trainList) {
        setData(trainList);
    }

    public void addClickedTrainKey(String key) {
        clickedTrainKeys.add(key);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /** The train of a row; null for a row that holds no train. */
    @Override
    public Train6TrainModel getItem(int position) {
        Object item = position >= 0 && position < mData.size() ? mData.get(position) : null;
        return item instanceof Train6TrainModel ? (Train6TrainModel) item : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
