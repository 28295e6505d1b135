/*
 * Holds one row view and caches its children by id, so findViewById runs once per id on each row.
 * BaseListAdapter creates and positions the holders, and subclasses fill rows through the chained
 * setters.
 */
package ctrip.android.train.view.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * The row view of a BaseListAdapter, its position, and its child views by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        // Setting itself as the tag lets BaseListAdapter get the holder back from a recycled row.
        convertView.setTag(this);
    }

    void setPosition(int position) {
        this.position = position;
    }

    View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view with this id must be a TextView or the cast throws ClassCastException; setChecked
     * likewise needs a Checkable.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }
}
