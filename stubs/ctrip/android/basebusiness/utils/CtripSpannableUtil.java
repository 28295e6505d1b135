// stand-in for the host's helper that styles text.
package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

public class CtripSpannableUtil {
    private final Context context;

    public CtripSpannableUtil(Context context) {
        this.context = context;
    }

    public SpannableString getSpannableString(String text, int styleId) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new TextAppearanceSpan(context, styleId), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
