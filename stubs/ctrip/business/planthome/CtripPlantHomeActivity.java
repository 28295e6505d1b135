// Host stand-in: the host's plant-home page; shows a business's config (extra "config": its class name) with its top bar, content fragment, floating view and tabs.
package ctrip.business.planthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.planthome.model.CtripPlantHomeConfig;

public class CtripPlantHomeActivity extends CtripBaseActivity {
    public static final String KEY_CONFIG = "config";
    private CtripPlantHomeConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = loadConfig(getIntent().getStringExtra(KEY_CONFIG));
        // The content first: the bars of a config may read it.
        PlantHomeBaseFragment fragment = config.getContentFragment(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        addIfAny(page, config.getFloatingNavigationBar(this), 0);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addIfAny(page, config.getFloatingView(this), 0);
        addIfAny(page, config.getTabBarView(this), config.getTabBarHeight());
        setContentView(page);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment, config.getBizType()).commitNow();
        }
    }

    /** The config's getInstance() when it has one, else its public constructor. */
    private static CtripPlantHomeConfig loadConfig(String className) {
        try {
            Class<?> type = Class.forName(className);
            try {
                return (CtripPlantHomeConfig) type.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                return (CtripPlantHomeConfig) type.getConstructor().newInstance();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("no plant-home config " + className, e);
        }
    }

    private static void addIfAny(LinearLayout page, View view, int height) {
        if (view != null && view.getParent() == null) {
            page.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height > 0 ? height : LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public CtripPlantHomeConfig getConfig() {
        return config;
    }

    @Override
    protected void onResume() {
        super.onResume();
        config.homeActivityOnResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        config.homeActivityOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && config.onKeyBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        config.homeActivityOnDestroy();
        super.onDestroy();
    }
}
