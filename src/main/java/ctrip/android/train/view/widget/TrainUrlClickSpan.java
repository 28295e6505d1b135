package ctrip.android.train.view.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import ctrip.android.train.utils.TrainUrlUtil;

/**
 * A tappable part of a text that opens its URL.
 */
public class TrainUrlClickSpan extends ClickableSpan {
    private final String url;

    public TrainUrlClickSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        TrainUrlUtil.jumpByUrl(url);
    }
}
