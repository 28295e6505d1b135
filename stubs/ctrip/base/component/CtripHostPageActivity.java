// stand-in for a page of the host (H5 container, CRN page, schema or bus page): it shows what it was asked to open and the data bean it was handed.
package ctrip.base.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.util.ArrayList;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

public class CtripHostPageActivity extends CtripBaseActivity {
    public static final String KEY_TARGET = "host_page_target";
    public static final String KEY_PARAMS = "host_page_params";

    /** Opens the stand-in page for a host, CRN, H5 or schema page: what was asked for and its parameters. */
    public static void open(Context context, String target, Object... params) {
        if (context == null) context = CtripBaseApplication.getInstance();
        if (context == null) return;
        ArrayList<String> list = new ArrayList<>();
        if (params != null) {
            for (Object p : params) list.add(String.valueOf(p));
        }
        Intent intent = new Intent(context, CtripHostPageActivity.class);
        intent.putExtra(KEY_TARGET, target);
        intent.putStringArrayListExtra(KEY_PARAMS, list);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    /** Shown on each resume: a data bean handed over may have been filled by its request's answer since. */
    @Override
    protected void onResume() {
        super.onResume();
        StringBuilder text = new StringBuilder("Host page (stand-in)\n");
        if (getIntent().getData() != null) text.append(getIntent().getData()).append('\n');
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String target = extras.getString(KEY_TARGET);
            if (target != null) text.append(target).append('\n');
            ArrayList<String> params = extras.getStringArrayList(KEY_PARAMS);
            if (params != null) {
                for (String p : params) text.append("  ").append(p).append('\n');
            }
            for (String key : extras.keySet()) {
                if (!KEY_TARGET.equals(key) && !KEY_PARAMS.equals(key) && !"CtripBaseExchangeModel".equals(key)) {
                    text.append(key).append(" = ").append(extras.get(key)).append('\n');
                }
            }
        }
        if (mViewData != null) {
            text.append(mViewData.getClass().getSimpleName()).append(' ')
                    .append(JSON.toJSONString(mViewData, (PropertyFilter) (bean, name, value) -> !String.valueOf(value).matches("|false|0|0\\.0|\\[]|\\{}"))).append('\n');
        }
        textView.setText(text.toString());
    }
}
