/*
 * Base input view on top of TrainZLBaseView that holds an optional InputListener. Every
 * constructor funnels into the three-argument one, with null attributes and style 0 as defaults.
 * In this class, setValue ignores its argument and getValue returns an empty string.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import ctrip.android.train.view.interfaces.InputListener;

/**
 * 输入基类view
 *
 */
public class TrainZLBaseInputView extends TrainZLBaseView {

    public TrainZLBaseInputView(Context context) {
        this(context, null);
    }

    public TrainZLBaseInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainZLBaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    private InputListener inputListener;

    /**
     * 设置 view 的展示 value
     */
    public void setValue(Object value) {

    }

    @Override
    public String getValue() {
        return "";
    }

    public InputListener getInputListener() {
        return inputListener;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }
}
