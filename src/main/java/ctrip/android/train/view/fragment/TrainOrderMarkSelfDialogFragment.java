/*
 * Lets the user mark which of the chosen passengers is themselves, using a dialog of single-choice
 * rows plus a final row for buying on someone else's behalf. onCreate reads the passenger list
 * from the arguments and wraps each kept passenger in a map with an isChecked flag. The adapter
 * renders those maps, and each row tap goes through resetAllData, which rewrites every flag,
 * refreshes the list and re-evaluates whether submit is enabled. Submit takes the first checked
 * row, logs, dismisses and hands that row's passenger to the listener.
 */
package ctrip.android.train.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.business.ubt.CtripActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainOrderMarkSelfDialogFragment extends DialogFragment {

    private Bundle bundle = null;
    private TrainPassengerViewModel choosedPassenger = null;
    private ListView listView = null;
    /**
     * Row model: each map holds isChecked as a Boolean and passenger as a TrainPassengerViewModel,
     * null for the trailing row; PassengerAdapter reads this field directly, so replacing it needs
     * notifyDataSetChanged.
     */
    private List<HashMap<String,Object>> allData = new ArrayList<HashMap<String,Object>>();
    private PassengerAdapter myAdapter = null;
    private TextView titleTips = null;
    private Button submitBtn = null;
    private OnSubmitBtnClickListener listener = null;

    public static TrainOrderMarkSelfDialogFragment newInstance(Bundle bundle, OnSubmitBtnClickListener l) {
        TrainOrderMarkSelfDialogFragment fragment = new TrainOrderMarkSelfDialogFragment();
        fragment.listener = l;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();
        if (bundle != null) {
            // Unchecked cast: the Bundle must hold a List of TrainPassengerViewModel under this
            // key. When the key is missing or the list is empty, allData stays empty and the
            // dialog shows no rows at all, not even the trailing one.
            List<TrainPassengerViewModel> list = (List<TrainPassengerViewModel>) bundle.getSerializable("allChoosePassenger");
            if (list != null && list.size() > 0) {
                allData = filterPassenger(list);
            }
        }
    }

    /**
     * Example: three passengers, one of them with the excluded ticketType, give two passenger maps
     * plus the trailing map, three rows in all, each unchecked; a null list returns null.
     */
    public List<HashMap<String,Object>> filterPassenger(List<TrainPassengerViewModel> list) {
        if (list == null) {
            return null;
        } else {
            List<HashMap<String,Object>> newList = new ArrayList<HashMap<String, Object>>();
            for (int i = 0; i < list.size(); i++) {
                // Null entries and passengers whose ticketType equals the literal here are left
                // out of the rows.
                if (list.get(i) != null && !list.get(i).ticketType.equals("儿童票")) {
                    HashMap<String,Object> temp = new HashMap<String,Object>();
                    temp.put("isChecked", false);
                    temp.put("passenger", list.get(i));
                    newList.add(temp);
                }
            }
            // Trailing entry without passenger: buying for someone else
            HashMap<String,Object> temp = new HashMap<String,Object>();
            temp.put("isChecked", false);
            temp.put("passenger", null);
            newList.add(temp);
            return newList;
        }
    }

    /**
     * resetAllData keeps at most one row checked, so the first checked index is the selection; -1
     * means nothing is chosen or there is no data.
     */
    public int getChoosedPassenger() {
        if (allData != null) {
            for (int i = 0; i < allData.size(); i++) {
                // The cast unboxes the Boolean stored by filterPassenger and resetAllData.
                if ((boolean)allData.get(i).get("isChecked") == true) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.y = -ResoucesUtils.dipToPixels(35f);
        getDialog().getWindow().setAttributes(wlp);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Unlike a dialog that blocks outside touches, this one can be dismissed by tapping
        // outside it.
        getDialog().setCanceledOnTouchOutside(true);

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.train_order_markself_dialog_layout, null);
        titleTips = (TextView) dialogView.findViewById(R.id.train_order_markself_tips);
        titleTips.setText(TrainViewUtils.getShortDateString(getActivity(), getString(R.string.train_mark_self_tips), "可能导致无法购票。", R.style.train_text_14_C2, R.style.train_text_14_CO));

        listView = (ListView) dialogView.findViewById(R.id.train_order_markself_listview);
        submitBtn = (Button) dialogView.findViewById(R.id.train_order_markself_btn);
        myAdapter = new PassengerAdapter();
        RelativeLayout pasLayout = (RelativeLayout) dialogView.findViewById(R.id.train_order_ms_layout);
        // Height is 51dp per row: more than six rows cap the area at 306dp, fewer rows get their
        // count plus 1.3 rows. Example: four rows give 51 * 5.3 = 270.3, truncated to 270dp.
        if (allData != null && allData.size() > 0) {
            double showmax = 6.0;
            if (allData.size() <= 6) {
                showmax = allData.size() + 1.3;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pasLayout.getLayoutParams();
            lp.height = ResoucesUtils.dipToPixels((int)(51 * showmax));
            pasLayout.setLayoutParams(lp);

        }

        listView.setAdapter(myAdapter);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while nothing is checked does nothing, which also covers the button being
                // enabled too early.
                int choosedIndex = getChoosedPassenger();
                if (choosedIndex >= 0) {
                    CtripActionLogUtil.logCode("c_ms_submit");
                    getDialog().dismiss();
                    if (listener != null && allData != null && allData.size() > 0) {
                        // Choosing the trailing row passes a null passenger to the listener.
                        listener.onSubmitBtnClick((TrainPassengerViewModel)(allData.get(choosedIndex).get("passenger")));
                    }
                }
            }
        });

        // With isUpdate false the flags are left alone and only the submit state is synced, so the
        // button starts disabled because every row begins unchecked.
        this.resetAllData(false, 0, false);

        return dialogView;

    }

    public void resetSubmit() {
        if (submitBtn != null) {
            // Enabled exactly when some row is checked.
            if (this.getChoosedPassenger() != -1) {
                submitBtn.setEnabled(true);
            } else {
                submitBtn.setEnabled(false);
            }
        }
    }

    /**
     * index is the tapped row and checked its new state; all other rows are forced to false,
     * keeping the selection single.
     */
    public void resetAllData(boolean isUpdate, int index,boolean checked) {

        if (isUpdate) {

            List<HashMap<String,Object>> newData = new ArrayList<HashMap<String, Object>>();

            if (allData != null && allData.size() > 0) {
                for (int i = 0; i < allData.size(); i++) {
                    // The same map objects are reused and changed in place; the new list only
                    // holds references to them.
                    HashMap<String,Object> temp = allData.get(i);
                    if (index != i) {
                        temp.put("isChecked", false);
                    } else {
                        // Example: tapping unchecked row 2 sets row 2 true and all others false;
                        // tapping it again passes false and leaves nothing checked, which disables
                        // submit.
                        temp.put("isChecked", checked);
                    }
                    newData.add(temp);

                }
            }
            // The list is swapped and redrawn only once the adapter exists, although the flags
            // have already changed in place above.
            if (myAdapter != null) {
                allData = newData;
                myAdapter.notifyDataSetChanged();
            }

        }
        this.resetSubmit();
    }


    /**
     * Cached on each row view with setTag so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView titleText = null;
        TextView subInfoText = null;
        CheckBox checkBox = null;
    }

    class PassengerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allData == null ? 0 : allData.size();
        }

        @Override
        public Object getItem(int position) {
            return allData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.train_order_markself_listitem_layout,null);
                holder.titleText = (TextView) convertView.findViewById(R.id.train_markself_listview_item_title);
                holder.subInfoText = (TextView) convertView.findViewById(R.id.train_markself_listview_item_subinfo);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.train_markself_listview_item_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reset on every bind because the trailing row hides this text and a recycled view
            // would otherwise keep it hidden.
            holder.subInfoText.setVisibility(View.VISIBLE);

            Map map = (Map)this.getItem(position);
            // The checkbox ignores taps so that only the row listener changes selection and its
            // state always comes from the map.
            holder.checkBox.setClickable(false);
            if (map != null) {
                final TrainPassengerViewModel passenger = (TrainPassengerViewModel) map.get("passenger");
                // Captured at bind time; the row tap passes its inverse, so tapping an already
                // checked row clears it.
                final boolean checked = (boolean)map.get("isChecked");
                if (passenger != null) {

                    holder.titleText.setText(passenger.getBookName());
                    holder.subInfoText.setText(passenger.passportType + "  " + passenger.passportValue);

                } else {
                    holder.titleText.setText("代他人买票，以上都不是我");
                    holder.subInfoText.setVisibility(View.GONE);
                    holder.subInfoText.setText("");

                }
                holder.checkBox.setChecked(checked);


                // Replaced on every bind so a recycled view acts on its current position rather
                // than the one it was first created for.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CtripActionLogUtil.logCode("c_ms_selected");
                        resetAllData(true, position, !checked);

                    }
                });
            } else {
                holder.titleText.setText("");
                holder.subInfoText.setText("");
                holder.checkBox.setChecked(false);
                convertView.setOnClickListener(null);
            }

            return convertView;
        }
    }



    public interface OnSubmitBtnClickListener{
        void onSubmitBtnClick(TrainPassengerViewModel passengerViewModel);
    }

}
