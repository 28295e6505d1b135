/*
 * Supplies a ListView of checkable text rows for a TrainZLCommonDialogFactory wrapper, with an
 * optional cap on how many rows may be checked. The adapter and the wrapper share one boolean
 * array: the adapter draws each row from it, onItemClick updates it through the adapter under
 * single or multiple choice rules, and getData returns it. A limit of 1 gives single choice, any
 * other positive limit caps multiple choice, and a limit of zero or less means no cap. An extra
 * item listener can be chained after the built-in handling.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.train.R;
import ctrip.android.train.view.adapter.BaseListAdapter;
import ctrip.android.train.view.adapter.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class TrainZLCheckableListViewWraper implements AdapterView.OnItemClickListener, TrainZLCommonDialogFactory.ViewWraper {

    static public class CheckAbleListAdapter extends BaseListAdapter<CharSequence> {
        /**
         * Array copy of the list items, read by position in convert.
         */
        private CharSequence[] mListData;
        /**
         * One flag per row. When the caller's array has the right length it is used by reference,
         * so toggles write straight into that array.
         */
        private boolean[] mChecked;

        public CheckAbleListAdapter(Context context, CharSequence[] data, boolean[] checked, int layoutId) {
            this(context, Arrays.asList(data), checked, layoutId);
        }

        public CheckAbleListAdapter(Context context, List<CharSequence> data, boolean[] checked, int layoutId) {
            // A layoutId of 0 selects the default checkable item layout. Any layout used must
            // contain item_check_text_view, because toggle and convert look it up.
            super(context, data, layoutId == 0 ? com.alipay.deviceid.R.layout.train_zl_item_check_text_view : layoutId);
            this.mChecked = checked;
            mListData = data.toArray(new CharSequence[data.size()]);

            // A null or wrong-length array is replaced with a new all-false one. A caller's array
            // is kept only when it has exactly one entry per item.
            if (mChecked == null || mChecked.length != mListData.length) {
                mChecked = new boolean[mListData.length];
            }
        }

        public boolean[] getCheckArray() {
            return mChecked;
        }

        public int getCheckedNum() {
            int count = mChecked.length;
            int result = 0;

            for (int i = 0; i < count; i++) {
                if (mChecked[i])
                    result++;
            }
            return result;
        }

        public void setAllChecked(boolean checked) {
            int count = mChecked.length;
            for (int i = 0; i < count; i++) {
                mChecked[i] = checked;
            }
        }

        public void toggle(View v, int position) {
            // The row view must carry the adapter's ViewHolder as its tag. The flag is read back
            // from the CheckedTextView after toggling, so the array matches what the row shows.
            CheckedTextView cTextView = (CheckedTextView) ((ViewHolder) v.getTag()).getView(com.alipay.deviceid.R.id.item_check_text_view);
            cTextView.toggle();
            mChecked[position] = cTextView.isChecked();
        }

        @Override
        protected void convert(ViewHolder holder, CharSequence entity) {
            // The label and check state come from the arrays indexed by position rather than from
            // entity, so a recycled row shows the current state of its new position.
            int position = holder.getPosition();
            CharSequence label = mListData[position];
            boolean checked = mChecked[position];
            holder.setText(com.alipay.deviceid.R.id.item_check_text_view, label);
            holder.setChecked(com.alipay.deviceid.R.id.item_check_text_view, checked);
        }
    }


    private ListView mListView;
    private CheckAbleListAdapter mAdapter;
    private AdapterView.OnItemClickListener mListener;//itemclick扩展点
    private int limitSelected;
    private CharSequence limitSelectedTip;

    public TrainZLCheckableListViewWraper(Context context, CheckAbleListAdapter adapter) {
        this(context, adapter, Integer.MAX_VALUE);//默认无数量限制
    }

    public TrainZLCheckableListViewWraper(Context context, CheckAbleListAdapter adapter, int limitNum) {
        this.mAdapter = adapter;
        // A limit of zero or less means no limit. A limit of exactly 1 switches the list to single
        // choice below.
        if (limitNum > 0) {
            limitSelected = limitNum;
        } else {
            limitSelected = Integer.MAX_VALUE;
        }
        mListView = new ListView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView.setLayoutParams(layoutParams);
        mListView.setDivider(ContextCompat.getDrawable(context, R.drawable.train_zl_bg_gray_normal));
        mListView.setSelector(ContextCompat.getDrawable(context, android.R.color.transparent));
        mListView.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        mListView.setFadingEdgeLength(0);
        if (limitSelected == 1) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    public void setLimitToast(CharSequence tip) {
        limitSelectedTip = tip;
    }

    /**
     * 添加一个Listener，将配合本类的OnItemClickListener一起执行，处理其他业务
     */
    public void addOnItemClickListener(AdapterView.OnItemClickListener l) {
        // Only one extra listener is kept, and a second call replaces the first.
        this.mListener = l;
    }

    @Override
    public View getView() {
        return mListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single choice clears every flag and marks this row, then invalidateViews redraws all
        // rows so convert shows the one check.
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            mAdapter.setAllChecked(false);
            mAdapter.getCheckArray()[position] = true;
            mListView.invalidateViews();
        } else {
            // Multiple choice always allows unchecking. Checking is allowed only while fewer than
            // limitSelected rows are checked: with a limit of 2 and two rows checked, tapping a
            // third gives 2 < 2, which is false, so the row stays unchecked and the tip is shown
            // if one was set.
            if (mAdapter.getCheckArray()[position]) {
                mAdapter.toggle(view, position);
            } else {
                if (mAdapter.getCheckedNum() < limitSelected) {
                    mAdapter.toggle(view, position);
                } else {
                    if (limitSelectedTip != null)
                        CommonUtil.showToast(limitSelectedTip.toString());
                }
            }
        }
        // The extra listener runs after the check state is updated, and it also runs when the
        // limit blocked the change.
        if (mListener != null)
            mListener.onItemClick(parent, view, position, id);
    }

    @Override
    public Bundle getData() {
        Bundle bundle = new Bundle();
        //get Check Array
        bundle.putBooleanArray("result", mAdapter.getCheckArray());
        return bundle;
    }
}
