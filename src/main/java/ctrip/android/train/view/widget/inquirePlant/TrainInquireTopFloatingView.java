/*
 * Renders a top title bar with a back button and an optional side toolbox. The title is fixed at
 * construction, because initView reads it once while inflating. A back tap is forwarded to the
 * optional listener as index 0. The toolbox is set up either through TrainViewUtils from a source
 * string or from the sideToolBoxConfig object inside a JSON config.
 */
package ctrip.android.train.view.widget.inquirePlant;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.base.ui.sidetoolbox.CTSideToolBox;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.base.ui.sidetoolbox.data.CTSideToolBoxDataParser;
import ctrip.foundation.util.StringUtil;

import org.json.JSONObject;

public class TrainInquireTopFloatingView extends RelativeLayout implements View.OnClickListener {

    private Context mContext = null;
    private RelativeLayout titleLeftView;
    private TextView mTitleTextView;
    private RelativeLayout mBackButtonView;
    private String mTitle = "";
    private RelativeLayout commonTitleViewBar = null;
    private CTSideToolBox mSideToolBox;
    private TopFloatingListener mListener;
    public TrainInquireTopFloatingView(Context context) {
        super(context);
        initView(context, null);

    }

    public TrainInquireTopFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * The title must be stored before initView runs, because initView reads it only once and this
     * class offers no setter.
     */
    public TrainInquireTopFloatingView(Context context, String title) {
        super(context);
        mTitle = title;
        initView(context, null);
    }
    public TrainInquireTopFloatingView(Context context, String title, TopFloatingListener listener) {
        super(context);
        mTitle = title;
        mListener = listener;
        initView(context, null);
    }




    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View rootView = View.inflate(mContext, R.layout.train_inquire_plant_top_floating_view, this);
        mSideToolBox = rootView.findViewById(R.id.train_inquire_plant_side_toolbox);
        // Only the back button is registered with this listener, so onClick handles just that id.
        rootView.findViewById(R.id.inquire_top_back_btn).setOnClickListener(this);
        mTitleTextView = rootView.findViewById(R.id.train_home_inquire_top_text);
        // A null or empty title shows as empty text.
        mTitleTextView.setText(StringUtil.emptyOrNull(mTitle)?"":mTitle);
    }

    public void setSliderBox(Activity activity,
                             String source){
        // The toolbox is made visible before TrainViewUtils configures it for the given source.
        mSideToolBox.setVisibility(VISIBLE);
        TrainViewUtils.initSideToolBox(activity, mSideToolBox, source);
    }
    public void setSliderBox(JSONObject config, Activity activity){
        try {
            if(config == null || activity == null || mSideToolBox == null) return;
            JSONObject toolConfig = config.optJSONObject("sideToolBoxConfig");
            // A config without sideToolBoxConfig returns quietly and leaves the toolbox's
            // visibility as it was.
            if(toolConfig == null) return;
            JSONObject sideToolBox = config.optJSONObject("sideToolBoxConfig");
            if (sideToolBox != null) {
                // optJSONObject returns the nested object itself, so this put also writes
                // styleType 1 into the caller's config.
                sideToolBox.put("styleType", 1);
                CTSideToolBoxConfig sideToolBoxConfig = CTSideToolBoxDataParser.parseJsonObjectToConfig(sideToolBox);
                sideToolBoxConfig = CTSideToolBoxDataParser.buildConfig(sideToolBoxConfig, activity);

                mSideToolBox.setVisibility(VISIBLE);
                mSideToolBox.setConfig(sideToolBoxConfig);
            }
        }catch (Exception e){
            // Any failure while parsing or building the config hides the toolbox instead of
            // showing it half-configured.
            mSideToolBox.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inquire_top_back_btn:
                if(mListener != null){
                    // Index 0 stands for the back button; without a listener, the tap does
                    // nothing.
                    mListener.click(0);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Callers implement this to receive taps, identified by the index passed to click.
     */
    public interface TopFloatingListener{
        void click(int index);
    }


}
