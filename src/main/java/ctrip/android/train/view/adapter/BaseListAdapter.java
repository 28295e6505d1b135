/*
 * Each subclass gives one layout id in the constructor and fills a row in convert. getView
 * inflates a row only when no view is recycled, stores a ViewHolder as the view's tag, and reuses
 * that holder when the row comes back.
 */
package ctrip.android.train.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows all use one layout; a subclass fills a row through its ViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    /**
     * The caller's list is held, not copied, so after changing it notifyDataSetChanged must be
     * called for the rows to redraw.
     */
    protected final List<T> mData;
    private final int mLayoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view must carry the ViewHolder that its first inflation set as its tag.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        holder.setPosition(position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T entity);
}
