/*
 * Shows a dialog that outside touches and the back key cannot dismiss, presenting a title, an
 * optional subtitle, HTML-formatted description lines and an action button, all read from the
 * arguments Bundle. newInstance stores the callback on the instance and the Bundle as arguments;
 * onCreate copies the arguments into a field, and onCreateView positions the window, blocks
 * dismissal and fills the layout. The close control only dismisses, while the action control
 * dismisses and then notifies the listener if one was supplied.
 */
package ctrip.android.train.view.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class TrainBookVipRobTicketDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance as a plain field, not through the arguments; when null, the action
     * control just dismisses.
     */
    private OnClickRobTicketBtnListener listener = null;
    private Bundle bundle = null;

    public static TrainBookVipRobTicketDialogFragment newInstance(Bundle bundle, OnClickRobTicketBtnListener listener) {
        TrainBookVipRobTicketDialogFragment fragment = new TrainBookVipRobTicketDialogFragment();
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for onCreateView; null when newInstance was given a null Bundle.
        this.bundle = this.getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        // A negative y offset of 35dp shifts the window from its default position, with
        // dipToPixels converting for screen density.
        wlp.y = -ResoucesUtils.dipToPixels(35f);
        getDialog().getWindow().setAttributes(wlp);

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);

        // Consume the back key so the dialog cannot be dismissed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for both the down and up back events marks them handled; any
                // other key returns false and keeps its default handling.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.train_book_vip_rob_dialog_layout, null);

        // Without arguments the bare layout is returned with no click listeners, so neither the
        // close nor the action control responds.
        if (bundle != null) {
            String title = bundle.getString("title");
            String subTitle = bundle.getString("subTitle");
            String btnName = bundle.getString("btnName");
            ArrayList<String> descList = bundle.getStringArrayList("descList");

            View closeView = dialogView.findViewById(R.id.train_book_robvip_close);
            View ToRobView = dialogView.findViewById(R.id.train_book_robvip_torob);
            TextView titleTxt = (TextView) dialogView.findViewById(R.id.train_book_robvip_title);
            TextView subTitleTxt = (TextView) dialogView.findViewById(R.id.train_book_robvip_subtitle);
            View dividerTxt = dialogView.findViewById(R.id.train_book_robvip_divider);
            TextView btnTxt = (TextView) dialogView.findViewById(R.id.train_book_robvip_torob_btn);
            LinearLayout descContainer = (LinearLayout) dialogView.findViewById(R.id.train_book_robvip_container);

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
            ToRobView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal is requested before the callback, so the listener runs with the
                    // dialog already closing.
                    getDialog().dismiss();
                    if (listener != null) {
                        listener.onClickRobTicketBtn();
                    }
                }
            });

            // Text is filled only when title, button name and at least one description line are
            // all present; otherwise the listeners above stay attached but the layout keeps its
            // default text.
            if (!StringUtil.emptyOrNull(title) && !StringUtil.emptyOrNull(btnName) &&
                descList != null && descList.size() != 0) {
                for (int i = 0; i < descList.size(); i++) {
                    View view = inflater.inflate(R.layout.train_book_vip_rob_dialog_layout_item,null);
                    TextView item = (TextView) view.findViewById(R.id.train_book_robvip_subdesc);
                    // Html.fromHtml lets each description string carry inline markup instead of
                    // plain text.
                    item.setText(Html.fromHtml(descList.get(i)));
                    descContainer.addView(view);
                }
                titleTxt.setText(title);
                // Divider and subtitle are shown as alternatives: an empty or null subtitle shows
                // the divider and hides the subtitle, and a present one does the reverse.
                if (StringUtil.emptyOrNull(subTitle)) {
                    dividerTxt.setVisibility(View.VISIBLE);
                    subTitleTxt.setVisibility(View.GONE);
                } else {
                    subTitleTxt.setText(subTitle);
                    dividerTxt.setVisibility(View.GONE);
                    subTitleTxt.setVisibility(View.VISIBLE);
                }
                btnTxt.setText(btnName);

            }
        }
        return dialogView;

    }

    public interface OnClickRobTicketBtnListener {
        void onClickRobTicketBtn();
    }

}
