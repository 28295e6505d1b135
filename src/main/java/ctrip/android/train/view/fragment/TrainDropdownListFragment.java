/*
 * Shows a dropdown list of text choices passed in the fragment arguments, marks the current choice
 * with an icon, and optionally puts the chosen row's text into its selected state. It reports a
 * tapped row to a listener 300 ms after the tap. newInstance only stores the Bundle; onCreateView
 * inflates the layout, wires the row and backdrop taps, calls initData to read the arguments, and
 * builds ItemAdapter only when there is at least one entry. Row taps and backdrop taps both go
 * through dismissM, which plays an exit animation and then calls dismissSelf. ItemAdapter reads
 * the shared fields mObjectList, mIndex, mObject and isChangeColor, which are set by initData,
 * setSelected and row taps.
 */
package ctrip.android.train.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.train.view.widget.TrainIconFont;
import ctrip.base.component.CtripBaseFragment;
import ctrip.foundation.imm.CtripInputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class TrainDropdownListFragment extends CtripBaseFragment {
    public static final String TAG = "TrainDropdownListFragment";
    // ArrayList<CharSequence>
    public static final String DATAALL = "dataAll";
    // String
    public static final String DATASEL = "dataSel";

    /**
     * Argument key for a boolean; when true, initData makes the R.id.top view visible, while false
     * or absent leaves the layout's own visibility.
     */
    public static final String TOPVISIBLE = "TOPVISIBLE";

    /**
     * Argument key for whether a chosen row's text also gets setSelected(true); when absent,
     * isChangeColor stays true.
     */
    public static final String CHANGECOLOR = "changeColor";


    /**
     * onDetach fires the cancel callback only while this is false.
     */
    private boolean bIsItemSelected = false;
    protected int nIndex = -1;
    /**
     * Row to highlight. A value of -1 means no row is chosen by index, so getView compares each
     * row's text with mObject instead; setSelected and row taps set it.
     */
    private int mIndex = -1;
    protected List<CharSequence> mObjectList = new ArrayList<>();
    protected String mObject = "";
    private boolean isChangeColor = true;
    protected ItemAdapter mListAdapter;
    private ListView mListView;
    private View mTop;
    private OnDropdownItemClickListener itemClickListener;
    private OnDropdownViewCancelListener cancelListener;
    private View spaceView;

    /**
     * The Bundle is only stored here and is read later in onCreateView through initData.
     */
    public static TrainDropdownListFragment newInstance(Bundle bundle) {

        TrainDropdownListFragment fragment = new TrainDropdownListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTagName() {
        return TAG;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the soft keyboard only when the fragment is already attached to an activity.
        if (getActivity() != null) {

            CtripInputMethodManager.hideSoftInput(this);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.train_dropdownview_layout, null);

        mListView = view.findViewById(R.id.drop_list);

        spaceView = view.findViewById(R.id.space);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Records the tap, redraws the rows so the icon moves to the tapped row, and
                // starts the exit animation; the listener is called 300 ms later on the main
                // thread and reads mObjectList at that moment.
                nIndex = position;
                mIndex = position;
                mListAdapter.notifyDataSetChanged();
                dismissM();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != itemClickListener) {
                            itemClickListener.onDropdownItemClick(position, mObjectList.get(position));
                        }
                    }
                }, 300);
            }
        });

        // A tap outside the list closes it the same way but makes no item callback.
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissM();
            }
        });
        // mTop must be found before initData runs, because initData may make it visible.
        mTop = view.findViewById(R.id.top);


        // Must run before the check below, because it replaces mObjectList with the list from the
        // arguments.
        initData();


        // With no DATAALL entry, a null list or an empty list, no adapter is set and no entry
        // animation plays.
        if (mObjectList != null && !mObjectList.isEmpty()) {
            mListAdapter = new ItemAdapter();
            mListView.setAdapter(mListAdapter);
            mListView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.common_push_up_in));
        }

        return view;
    }

    /**
     * Each key is applied only when present, so the defaults stay otherwise: an empty list, an
     * empty selection text, colour change on, and the top view as the layout sets it.
     */
    private void initData() {
        if (getArguments() != null) {
            Bundle b = getArguments();
            final boolean hasDataSel = b.containsKey(DATASEL);
            final boolean hasDataAll = b.containsKey(DATAALL);
            if (hasDataSel) {
                mObject = getArguments().getString(DATASEL);
            }
            if (hasDataAll) {
                mObjectList = getArguments().getCharSequenceArrayList(DATAALL);
            }
            if (b.containsKey(CHANGECOLOR)) {
                isChangeColor = getArguments().getBoolean(CHANGECOLOR, true);
            }
            if (b.containsKey(TOPVISIBLE)) {
                boolean topVisible = b.getBoolean(TOPVISIBLE);
                if (topVisible) {
                    mTop.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * When the push-down animation ends, dismissSelf is posted to the root view's queue, so it
     * runs on a later pass of the loop rather than inside the animation callback; this does
     * nothing before onCreateView has set mListView.
     */
    public void dismissM() {
        if (null != mListView) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_down_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getView().post(new Runnable() {

                        @Override
                        public void run() {
                            dismissSelf();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mListView.startAnimation(animation);
        }
    }


    public void setOnDropdownItemClickListener(OnDropdownItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Takes priority over text matching in getView, but it only shows on the next redraw because
     * it does not notify the adapter.
     */
    public void setSelected(int index) {
        this.mIndex = index;
    }


    @Override
    public void onDetach() {
        if (!bIsItemSelected && null != cancelListener) {
            cancelListener.onDropdownViewCanceled();
        }
        super.onDetach();
    }


    public interface OnDropdownViewCancelListener {
        void onDropdownViewCanceled();
    }

    public interface OnDropdownItemClickListener {
        void onDropdownItemClick(int position, Object item);
    }

    /**
     * Holds a row's views in the row's tag, so recycled rows skip findViewById.
     */
    class ItemHolder {
        public TextView name;
        public TrainIconFont icon;
        public RelativeLayout root;
    }

    /**
     * The row count and items come directly from mObjectList, and item ids are the row positions.
     */
    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mObjectList.size();
        }

        @Override
        public Object getItem(int position) {
            return mObjectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.train_dropdownlistview_item, parent, false);
                holder = new ItemHolder();
                holder.name = convertView.findViewById(R.id.item_name);
                holder.icon = convertView.findViewById(R.id.item_image);
                // Casts the row layout's root to RelativeLayout; a different root type would throw
                // ClassCastException.
                holder.root = (RelativeLayout) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            Object item = mObjectList.get(position);
            holder.name.setText(item instanceof CharSequence ? (CharSequence) item : item.toString());

            // Example: with mIndex 2, only row 2 is marked; with mIndex -1 and mObject "B", every
            // row whose text is "B" is marked.
            boolean select = false;
            if (mIndex >= 0) {
                select = mIndex == position;
            } else if (mObject != null) {
                select = mObject.equals(item.toString());
            }
            // When isChangeColor is false, a chosen row shows only the icon; the else branch
            // always clears both marks, so a recycled row does not keep a highlight from its old
            // position.
            if (select) {
                if (isChangeColor) {
                    holder.name.setSelected(true);
                }
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.name.setSelected(false);
                holder.icon.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
