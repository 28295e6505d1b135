/*
 * Shows a progress dialog for holding seats on a train order that the user cannot cancel, and
 * drives its bar from seat-hold events received on the app event bus. Client events carrying a
 * Train6Result either report an intermediate percentage or start a server hold request for the
 * order id. Server events carrying a TrainGetPreHoldSeatResultResponse either close the dialog
 * through the listener or keep it animating and poll again later. The bar moves through background
 * loops that post a tick message every 200 ms to a Handler, which adds the shared per-tick step
 * progressAddNum and caps the bar at 99 until a success result sets 100. Bus registration and the
 * handler are set up in onCreate and torn down in onDestroy, while the views the event code
 * touches exist only after onCreateView.
 */
package ctrip.android.train.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.train.business.basic.TrainGetPreHoldSeatResultResponse;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.jsc.business.TrainEvent;
import ctrip.android.train.view.util.TrainTakePlaceHelper;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.TaskController;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TrainOrderTicketsDialogFragment extends DialogFragment {

    private TextView progressTips = null;
    private TextView progressCount = null;
    private ProgressBar progressBar = null;
    /**
     * Per-tick step in percent, written by both the native-progress path and the server path and
     * read on each tick, so a later write changes the pace of any loop still running.
     */
    private float progressAddNum = 0;
    /**
     * Order id read from the "orderId" argument in onCreateView, defaulting to 0; every hold
     * request sends this value.
     */
    private long oredrId = 0;
    private String abTestCode = "";
    private Bundle bundle = null;
    /**
     * Set only by newInstance and not stored in the arguments, so each call site checks it for
     * null.
     */
    private OnCloseIconClickListener listener = null;
    private ProgressHandler mHandler = null;
    /**
     * Count of non-zero native progress reports so far; it divides the step, so each later report
     * moves the bar more slowly.
     */
    private int handleNum = 0;

    /**
     * The arguments are stored here and read back in onCreate, while the listener is attached
     * directly to the instance.
     */
    public static TrainOrderTicketsDialogFragment newInstance(Bundle bundle, OnCloseIconClickListener listener) {
        TrainOrderTicketsDialogFragment tof = new TrainOrderTicketsDialogFragment();
        tof.listener = listener;
        tof.setArguments(bundle);
        return tof;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // Registered here and unregistered in onDestroy; events that arrive before onCreateView
        // binds the views are dropped by the null checks in onEventMainThread.
        CtripEventBus.register(this);
        // A Handler built with no arguments binds to the calling thread's looper, which is the
        // main thread here, so tick and poll messages posted from worker loops run on the UI
        // thread.
        mHandler = new ProgressHandler(this);
    }

    /**
     * Runs on the main thread for each tick. A negative step is clamped to zero, and the sum is
     * capped at 99 and rounded up. For example, progress 40 with step 1.6 gives 41.6, then 42, so
     * any positive step adds at least one point, while a step of zero leaves the bar where it is.
     */
    void updateProgress() {
        if (progressAddNum < 0) {
            progressAddNum = 0;
        }
        int newProgress = (int) Math.ceil(progressBar.getProgress() + progressAddNum > 99 ? 99 : progressBar.getProgress() + progressAddNum);
        progressBar.setProgress(newProgress);
        progressCount.setText(newProgress + "%");
    }

    /**
     * Runs when the delayed poll message from server result code 2 arrives, making the same
     * take-place request that client result code 1 makes.
     */
    void startPreHold() {
        LogUtil.d("train_dev", "***********扣位进度对话框 onEventMainThread 启动扣位 orderid***********" + oredrId);
        TrainTakePlaceHelper.INSTANCE.startTakePlaceOperation(TrainTakePlaceHelper.TYPE_TAKE_PLACE_SERVER,oredrId,null,null,null);
    }

    /**
     * Sets the pace for a native progress report and starts a worker loop toward that value; a
     * value of 0 does nothing. The divisor comes from the "pre.rate" config and is 7 when empty.
     * Value 70 with times 7 gives 70 / (7 × 5 × 1) = 2 points per tick, so an empty bar reaches 70
     * in about 7 seconds, and a second report of 70 gives 70 / 70 = 1 point per tick.
     */
    private synchronized void handleNativePreHoldProgress(final int progressValue) {
        if (progressValue != 0) {
            handleNum ++;
            TaskController.get().executeRunnableOnThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String preRateValue = TrainDBUtil.getDictConfigValue("ctrip.config.train", "pre.rate");
                        // A non-numeric config value makes parseInt throw; the exception is
                        // swallowed and no loop starts for that report.
                        int times = Integer.parseInt(StringUtil.emptyOrNull(preRateValue) ? "7" : preRateValue);
                        progressAddNum = (float) progressValue / (times * 5 * handleNum);
                        // Posts tick messages to the main thread every 200 ms until the bar
                        // reaches the reported value, or 99, the bar's cap.
                        while (progressBar.getProgress() < Math.min(progressValue, 99)) {
                            Message msg = new Message();
                            msg.what = 0;
                            mHandler.sendMessage(msg);
                            Thread.sleep(200);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }


    @Subscribe
    public void onEventMainThread(TrainEvent event) {
        Object data = event.getEventData();
        // The event type is compared ignoring case, and the view checks below make the handler
        // ignore events until onCreateView has bound the views.
        if (event.getEventType().equalsIgnoreCase("train_take_place_client")) {
            if (progressBar != null && progressCount != null && progressTips != null && data != null && data instanceof Train6Result) {
                Train6Result result = (Train6Result) data;
                // Code -11 is an intermediate progress report whose dataInfo is parsed as JSON.
                if (result.code == -11) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.dataInfo.toString());
                        // optInt yields 0 when the key is missing, so no animation starts but the
                        // message is still shown; a JSON parse failure skips both steps.
                        int progressValue = jsonObject.optInt("progressValue");
                        String progressMsg = jsonObject.optString("progressMessage");
                        handleNativePreHoldProgress(progressValue);
                        progressTips.setText(progressMsg);
                    } catch (Exception e) {

                    }
                } else if (result.code == 1) {
                    // Code 1 requests the server-side hold for this order right away, with no
                    // delay.
                    TrainTakePlaceHelper.INSTANCE.startTakePlaceOperation(TrainTakePlaceHelper.TYPE_TAKE_PLACE_SERVER,oredrId,null,null,null);
                }
            }
        } else if (event.getEventType().equalsIgnoreCase("train_take_place_server")) {
            if (progressBar != null && progressCount != null && progressTips != null && data != null && data instanceof TrainGetPreHoldSeatResultResponse) {
                TrainGetPreHoldSeatResultResponse result = (TrainGetPreHoldSeatResultResponse) data;
                final int result_code = result.result;
                int requestRate = result.requestRate;
                final int holdSchedule = result.holdSchedule;
                String resultMsg = result.resultMessage;
                String holdSkipUrl = result.holdSkipUrl;
                // Code 0 is success: it jumps to 100 and reports success. Codes 1, 3, 4 and 6
                // close the dialog with isClickedByUser false, and code 1 also resets the bar to
                // 0. Code 2 keeps animating and polls. Code 5 asks the listener for a check code
                // and leaves the dialog open. Any other code is ignored.
                if (result_code == 0) {
                    //扣位成功
                    progressTips.setText(resultMsg);
                    progressBar.setProgress(100);
                    progressCount.setText("100%");
                    if (listener != null) {
                        listener.onTakePlaceSuccess();
                    }
                    dismissAllowingStateLoss();
                } else if (result_code == 1) {
                    //扣位失败
                    progressTips.setText(resultMsg);
                    progressBar.setProgress(0);
                    progressCount.setText(0 + "%");
                    if (listener != null) {
                        listener.onCloseIconClick(false);
                    }
                    dismissAllowingStateLoss();
                } else if (result_code == 2) {
                    //需要扣位
                    int curProgress = progressBar.getProgress();
                    // A rate of zero is replaced with 5 seconds, and that value paces both the
                    // step below and the poll delay.
                    if (requestRate == 0) {
                        requestRate = 5;
                    }
                    // Example: holdSchedule 60, bar at 20 and rate 5 give 40 / 25 = 1.6 per tick,
                    // so the bar reaches 60 in about 5 seconds, just as the next poll is due.
                    progressAddNum = (float)(holdSchedule - curProgress) / (requestRate * 5) ;  //每次间隔200毫秒  一秒钟5次
                    // When the bar is already at or past the target, the step becomes 1, so a
                    // later loop with a higher target still moves the bar.
                    if (progressAddNum <= 0) {
                        progressAddNum = 1;
                    }
                    // Each response starts its own loop, which stops at holdSchedule or 99; loops
                    // from earlier responses may still be running and share the same step.
                    TaskController.get().executeRunnableOnThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                while (progressBar.getProgress() < Math.min(holdSchedule, 99)) {
                                    Message msg = new Message();
                                    msg.what = 0;
                                    mHandler.sendMessage(msg);
                                    Thread.sleep(200);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                    progressTips.setText(resultMsg);
                    // Poll message: after requestRate seconds the handler calls startPreHold to
                    // ask the server again.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessageDelayed(msg,  requestRate * 1000);
                } else if (result_code == 3) {
                    if (listener != null) {
                        listener.onCloseIconClick(false);
                    }
                    dismissAllowingStateLoss();
                } else if (result_code == 4) {
                    if (listener != null) {
                        listener.onCloseIconClick(false);
                    }
                    dismissAllowingStateLoss();
                } else if (result_code == 5) {
                    //展示验证码
                    if (listener != null) {
                        listener.onCheckCodeCallBack();
                    }
                } else if (result_code == 6) {
                    if (listener != null) {
                        listener.onCloseIconClick(false);
                    }
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Holds the fragment only weakly, so queued ticks and delayed polls do not keep a destroyed
     * fragment alive; messages that arrive after it has been collected are dropped. Message 0 is a
     * tick and message 1 is a poll.
     */
    static class ProgressHandler extends Handler {
        WeakReference<TrainOrderTicketsDialogFragment> fragmentRef;

        public ProgressHandler(TrainOrderTicketsDialogFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TrainOrderTicketsDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (msg.what == 0) {
                    fragment.updateProgress();
                } else if (msg.what == 1) {
                    fragment.startPreHold();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CtripEventBus.unregister(this);
        // Drops queued ticks and any pending delayed poll, so no hold request is made from this
        // queue after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // A negative y shifts the dialog window 35 dp up from its default position.
        params.y = -ResoucesUtils.dipToPixels(35);
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed for both down and up events, so together with the
                // outside-touch setting only the close icon or a result can close the dialog.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.train_order_detail_pre_dialog_layout, null);
        ImageView closeIcon = dialogView.findViewById(R.id.train_order_detail_pre_top_close);
        progressBar = dialogView.findViewById(R.id.train_order_detail_dialog_progress);
        progressCount = dialogView.findViewById(R.id.train_order_detail_dialogprogress_count);
        progressTips = dialogView.findViewById(R.id.train_order_detail_dialogprogress_text);
        // A close made by the user: it logs the "c_tp_dialog" action code, dismisses the dialog
        // and reports true.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_tp_dialog");
                getDialog().dismiss();
                if (listener != null) {
                    listener.onCloseIconClick(true);
                }
            }
        });

        if (bundle != null) {
            String departDate = bundle.getString("departDate", "");
            String arriveDate = bundle.getString("arriveDate", "");
            String departDateStr = bundle.getString("departDateStr", "");
            String departWeekDate = bundle.getString("departWeekDate", "");
            String departStationStr = bundle.getString("departStation", "");
            String arriveStationStr = bundle.getString("arriveStation", "");
            String departTimeStr = bundle.getString("departTime", "");
            String arriveTimeStr = bundle.getString("arriveTime", "");
            String trainNumberStr = bundle.getString("trainNumber", "");
            String passengerListStr = bundle.getString("passengerList", "");
            oredrId = bundle.getLong("orderId", 0);
            abTestCode = bundle.getString("abTestCode", "");
            // Hyphens are stripped from both dates before comparing, and the result is divided by
            // the milliseconds in a day to get how many days after departure the arrival falls.
            int dayInterval = (int) DateUtil.compareDateStringByLevel(arriveDate.replace("-", ""), departDate.replace("-", ""), 2) / (60 * 60 * 24 * 1000);
            String sub = "";  //  " +1", " +2"
            // Length of the " +N" suffix that gets styled: 3 for one-digit day counts and 4 for
            // two-digit ones.
            int subLen = 3;
            if (dayInterval > 0) {
                sub = " +" + dayInterval;
                if (dayInterval > 0 && dayInterval < 10) {
                    subLen = 3; // " +1"
                } else if (dayInterval >= 10 && dayInterval < 100) {
                    subLen = 4;  // " +10"
                } else {
                    subLen = 3;
                }
            }
            TextView arriveStation = dialogView.findViewById(R.id.train_order_detail_arrivestation);
            TextView departStation = dialogView.findViewById(R.id.train_order_detail_departstation);
            arriveStation.setText(arriveStationStr);
            departStation.setText(departStationStr);
            if (!StringUtil.emptyOrNull(sub)) {
                String arrivetime = arriveTimeStr + sub;
                SpannableStringBuilder arrivespannable = new SpannableStringBuilder(arrivetime);
                // Example: arrival "08:30" one day later gives "08:30 +1", and characters 5 to 8
                // get a 22 px normal-style span.
                arrivespannable.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 22, null, null), arrivetime.length() - subLen, arrivetime.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView arriveTime = dialogView.findViewById(R.id.train_order_detail_arrivetime);
                arriveTime.setText(arrivespannable);
            } else {
                TextView arriveTime = dialogView.findViewById(R.id.train_order_detail_arrivetime);
                arriveTime.setText(arriveTimeStr);
            }
            TextView departTime = dialogView.findViewById(R.id.train_order_detail_departtime);
            TextView departDateView = dialogView.findViewById(R.id.train_order_detail_departdate);
            TextView departWeek = dialogView.findViewById(R.id.train_order_detail_departweekdate);
            TextView trainnum = dialogView.findViewById(R.id.train_order_detail_trainnum);
            TextView passengerList = dialogView.findViewById(R.id.train_order_detail_passengerlist);
            departTime.setText(departTimeStr);
            departDateView.setText(departDateStr);
            departWeek.setText(departWeekDate);
            trainnum.setText(trainNumberStr);
            passengerList.setText(passengerListStr);
        }
        return dialogView;
    }

    /**
     * onCloseIconClick receives true only from the close icon and false from server result codes
     * 1, 3, 4 and 6.
     */
    public interface OnCloseIconClickListener {
        public void onCloseIconClick(boolean isClickedByUser);

        public void onTakePlaceSuccess();

        public void onCheckCodeCallBack();
    }

}
