/*
 * Shows a title and its content in one inflated row, either filling both texts or hiding the title
 * to show the content alone.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.train.view.util.TrainViewUtils;

/**
 * <p>
 * 标题与内容的展示，样式统一为： ***：***
 * </p>
 */

public class TrainDescView extends LinearLayout {

    private TextView mTitle, mContent;

    public TrainDescView(Context context) {
        this(context, null);
    }

    public TrainDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the row with this view as the attached root, so the title and content views become
     * its children and findViewById finds them here.
     */
    public TrainDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.train_desc_view, this, true);
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    public void setViewData(CharSequence title, CharSequence content){
        TrainViewUtils.fillTextView(mTitle, title);
        TrainViewUtils.fillTextView(mContent, content);
    }

    /**
     * Hides the title and sets the content text directly, without going through TrainViewUtils.
     */
    public void setViewData(CharSequence content){
        mTitle.setVisibility(GONE);
        mContent.setText(content);
    }
}
