/*
 * Shows one notice line in a vertically scrolling text view at the bottom of the page and routes
 * taps on it. showNotice gives the scroller only the first model's title and remembers a title and
 * description pair. On a click, the scroller's current index is looked up in the public
 * noticeInfoModels list, which showNotice does not fill. The tap then either opens an explain page
 * with the remembered text or jumps to the model's URL.
 */
package ctrip.android.train.view.widget.inquirePlant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.android.train.business.basic.model.TrainNoticeInfoModel;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainUBTLogUtil;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.model.TrainNoticeModel;
import ctrip.android.train.view.widget.TrainVerticalScrollTextView;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class TrainInquireBottomNoticeView extends RelativeLayout implements View.OnClickListener {
    public ArrayList<TrainNoticeModel> noticeInfoModels = new ArrayList<>();
    public TrainNoticeInfoModel noticeInfoModel = new TrainNoticeInfoModel();
    private RelativeLayout mTrainInquireBottomLayout;
    private TrainVerticalScrollTextView mNoticeView;
    private Context mContext = null;


    /**
     * 公告标题
     */
    private String noticeTitle = "";

    /**
     * 公告内容
     */
    private String noticeDesc = "";

    public TrainInquireBottomNoticeView(Context context) {
        super(context);
        initView(context, null);
    }

    public TrainInquireBottomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View rootView = View.inflate(context, R.layout.train_inquire_bottom_notice_view, this);
        mTrainInquireBottomLayout = rootView.findViewById(R.id.train_inquire_bottom_notice_layout);
        mNoticeView = rootView.findViewById(R.id.train_bottom_notice_view);
    }


    /**
     * 展示底部文字公告
     */
    public void showNotice(ArrayList<TrainNoticeModel> trainNoticeModels, String title, String desc) {

        // The layout is hidden first, so an empty model list leaves the notice bar hidden.
        if (mTrainInquireBottomLayout != null) {
            mTrainInquireBottomLayout.setVisibility(View.GONE);
            if (!trainNoticeModels.isEmpty()) {
                ArrayList<String> strings = new ArrayList<>();
                // Only the first model's title is passed, so the scroller always holds exactly one
                // string here.
                strings.add(trainNoticeModels.get(0).title);
                mNoticeView.setStringList(strings);
                mNoticeView.start();
                mTrainInquireBottomLayout.setVisibility(View.VISIBLE);
            }
        }
        // An empty title or description keeps the previous value, so a pair from an earlier call
        // can still drive the click branch.
        if (!StringUtil.emptyOrNull(title)) {
            noticeTitle = title;
        }
        if (!StringUtil.emptyOrNull(desc)) {
            noticeDesc = desc;
        }
    }

    public void noticeAnimationStop() {
        if(mNoticeView != null){
            mNoticeView.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any logging or navigation.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.train_inquire_bottom_notice_layout) {
            TrainUBTLogUtil.logTrace("c_tra_bottom_hint");
            int index = 0;
            if (mNoticeView != null) {
                index = mNoticeView.getCurrentIndex();
                // The scroller index must be valid for noticeInfoModels; if that list was never
                // filled, index 0 fails this check and the tap does nothing.
                if (index < 0 || index >= noticeInfoModels.size()) return;
                TrainUBTLogUtil.logTrace(noticeInfoModels.get(index).actionCode);
                TrainNoticeModel trainNoticeModel = noticeInfoModels.get(index);
                //点击公告跳转
                if (!StringUtil.emptyOrNull(this.noticeTitle) &&
                        !StringUtil.emptyOrNull(this.noticeDesc) &&
                        trainNoticeModel.title.equalsIgnoreCase(noticeTitle) &&
                        !this.noticeDesc.startsWith("http")) {
                    // Taken only when both remembered strings are non-empty, the tapped model's
                    // title equals the remembered title ignoring case, and the description does
                    // not start with "http". A description starting with "http" falls through to
                    // the URL jump.
                    goCommonExplainPage(noticeTitle, noticeDesc);
                } else {
                    // Uses the jump URL of the same indexed model whose action code was logged
                    // above.
                    TrainUrlUtil.jumpByUrl(noticeInfoModels.get(index).jumpUrl);
                }
            }
        }
    }

    /**
     * 公告点击，转到公告说明页
     *
     * @param title        公告标题
     * @param noticeDesc   公告内容
     */
    public void goCommonExplainPage(final String title, final String noticeDesc) {
        try {
            // The target activity class name is resolved through the bus by a string key and
            // loaded by reflection. Any failure, such as a null name or an unknown class, is
            // caught, and no page opens.
            String targetClsName = (String) Bus.callData(mContext, "train_part/commonexplain", new Object[0]);
            Intent nIntent = new Intent(mContext, Class.forName(targetClsName));
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("description", noticeDesc);
            nIntent.putExtras(bundle);
            mContext.startActivity(nIntent);
        } catch (Exception ex) {
            TrainExceptionLogUtil.logException(getClass().getName(), "goCommonExplainPage", ex);
            LogUtil.e("goCommonExplainPage fail===");
            ex.printStackTrace();
        }
    }

    /**
     * Changes only the outer layout; the scroller keeps running unless noticeAnimationStop is
     * called.
     */
    public void setNoticeVisibility(int visibility){
        if(mTrainInquireBottomLayout!=null){
            mTrainInquireBottomLayout.setVisibility(visibility);
        }
    }
}
