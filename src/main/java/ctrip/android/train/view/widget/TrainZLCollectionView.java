/*
 * Groups child views built from a JSON "children" array into a vertical or horizontal linear
 * layout and acts as their owner. Each render rebuilds every child through createView, and
 * addChild links each one back so name lookups start here. getValue merges the children's values
 * into a JSON object keyed by name, search looks through children depth-first, and a click
 * listener set here is copied to the current children.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import ctrip.android.train.view.widget.TrainZLZTClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainZLCollectionView extends TrainZLBaseView {
    /**
     * Created lazily by getChildren. Its order matches the view order and sets the order of search
     * and getValue.
     */
    protected List<TrainZLBaseView> mChildren;


    public TrainZLCollectionView(Context context) {
        this(context, null);
    }

    public TrainZLCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TrainZLCollectionView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public JSONObject getValue() {
        JSONObject root = new JSONObject();
        // A child whose value is null is left out. Children that share a name overwrite each
        // other, and the later one wins.
        for (TrainZLBaseView child : mChildren) {
            if (child.getValue() != null) {
                try {
                    root.put(child.getName(), child.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return root;
    }

    /**
     * Adds the child to the list and to the layout, then sets its owner so findViewByName called
     * on the child reaches this root.
     */
    public void addChild(TrainZLBaseView child) {
        getChildren().add(child);
        addView(child);
        child.setOwner(this);
    }

    @Override
    public void setClickListener(TrainZLZTClickListener info) {
        super.setClickListener(info);
        for (TrainZLBaseView child : mChildren) {
            if (child != null) {
                child.setClickListener(info);
            }
        }
    }

    @Override
    public void renderView(final Context context, JSONObject data) {
        // root view属性处理
        boolean isV = data.optBoolean("vertical", true);
        if (isV) {
            super.setOrientation(TrainZLCollectionView.VERTICAL);
        } else {
            super.setOrientation(TrainZLCollectionView.HORIZONTAL);
        }

        // Old children are removed from both the list and the layout before rebuilding, so each
        // render replaces the whole set.
        getChildren().clear();
        removeAllViews();

        JSONArray children = data.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject subData = children.optJSONObject(i);
            if (subData != null) {
                // Each child is built from its own JSON object, and entries that are not objects
                // are skipped.
                addChild(TrainZLBaseView.createView(context, subData));
            }
        }
    }

    @Override
    protected TrainZLBaseView search(String name) {
        TrainZLBaseView result = null;
        for (TrainZLBaseView child : mChildren) {
            result = child.search(name);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    public List<TrainZLBaseView> getChildren() {
        if (mChildren == null) {
            mChildren = new ArrayList<>();
        }
        return mChildren;
    }
}
