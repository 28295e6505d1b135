package ctrip.android.train;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.business.planthome.CtripPlantHomeActivity;
import ctrip.business.planthome.model.CtripPlantHomeConfig;
import ctrip.business.schema.IntentHandlerUtil;

/**
 * The start command (mvn -B test -Dtest=TrainStart): starts the program as its host does, through
 * the manifest (the application, then the launcher activity), prints what the home screen shows
 * and saves a screenshot as target/train_home.png. With -Dtrain.open=... it opens instead, as the
 * host would, a ctrip:// URL, an activity of the manifest or a plant-home config (class names), and
 * saves target/train_open.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String open = System.getProperty("train.open", "");
        if (!open.isEmpty()) {
            start(app, open);
            return;
        }
        Activity activity = launch(app);
        View decor = activity.getWindow().getDecorView();
        System.out.println("Application: " + app.getClass().getName() + ", launcher: " + activity.getClass().getName());
        System.out.println("From: " + text(decor, R.id.f1_text_depart_city) + "  To: " + text(decor, R.id.f1_text_arrive_city));
        System.out.println("Date: " + text(decor, R.id.train_inquire_depart_date) + " " + text(decor, R.id.train_inquire_depart_weekday));
        System.out.println("Search button: " + text(decor, R.id.train_inquire_btn));
        show(decor, "target/train_home.png");
    }

    private static Activity launch(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A URL goes, from the first page as in the host, to the host's URL opener, which starts its page; an activity of the manifest
     * starts by its class name; a plant-home config shows in the host's plant-home page.
     */
    private static void start(Application app, String open) throws Exception {
        Intent intent;
        if (open.contains("://")) {
            launch(app);
            IntentHandlerUtil.isJumpByUrl(open);
            intent = null;
            for (int i = 0; i < 50 && intent == null; i++) {
                // some pages open when their request has answered
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        } else if (CtripPlantHomeConfig.class.isAssignableFrom(Class.forName(open))) {
            intent = new Intent(app, CtripPlantHomeActivity.class).putExtra(CtripPlantHomeActivity.KEY_CONFIG, open);
        } else {
            // opened as a host page opens one, with its (here empty) parameters
            intent = new Intent().setComponent(new ComponentName(app, open)).putExtras(new Bundle());
            app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        }
        if (intent == null) {
            throw new IllegalStateException("nothing opened for " + open);
        }
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            // lets the page's work on other threads (database, requests) post its results
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Opened: " + open + " -> " + page.getName());
        show(activity.getWindow().getDecorView(), "target/train_open.png");
    }

    /** Prints the screen's texts and saves its screenshot as file. */
    private static void show(View decor, String file) throws Exception {
        StringBuilder shown = new StringBuilder();
        collectTexts(decor, shown);
        System.out.println("Screen texts: " + shown);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(file);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
