/*
 * Singleton helper that builds and shows the train module's dialogs and a bottom popup for a given
 * Activity. Most show methods first return when the activity is null or finishing. They then
 * construct a widget builder, show the Dialog from create(), call the builder's own show(), and
 * only afterwards fill in title, content and button text. Any exception is printed and swallowed,
 * so callers see no failure. Loading dialogs are the only ones kept between calls: hashMap holds
 * one builder per activity, later calls update it and dissmissDialog closes it.
 */
package ctrip.android.train.view.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import ctrip.android.train.view.widget.OnSelectDialogListener;
import ctrip.android.train.view.widget.TrainZLInfosDialog;
import ctrip.android.train.view.widget.TrainZLInputDialog;
import ctrip.android.train.view.widget.TrainZLLoadingDialog;
import ctrip.android.train.view.widget.TrainZLMultButtonDialog;
import ctrip.android.train.view.widget.TrainZLQueueUpDialog;
import ctrip.android.train.view.widget.TrainZLRemindDialog;
import ctrip.android.train.view.widget.TrainZLSelectDialog;
import ctrip.android.train.view.widget.TrainZLSelectPopupWindow;
import ctrip.android.train.view.widget.TrainZLWaringDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainZLBaseBusinessUtil {

    /**
     * Lazily created by getInstance and then shared, so every caller works with the same
     * per-activity loading-dialog map.
     */
    private static TrainZLBaseBusinessUtil instance = null;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TrainZLBaseBusinessUtil getInstance() {
        if (instance == null) {
            instance = new TrainZLBaseBusinessUtil();
        }
        return instance;
    }

    /**
     * Uses the fixed default title and no click listener.
     */
    public void showWaringDialog(Activity activity, String content) {
        showWaringDialog(activity, "提示", content, null);
    }

    public void showWaringDialog(Activity activity, String title, String content) {
        showWaringDialog(activity, title, content, null);
    }

    /**
     * Same as the two-argument form, but the click listener is passed on to the builder.
     */
    public void showWaringDialog(Activity activity, String content,
                                 View.OnClickListener onClickListener) {
        showWaringDialog(activity, "提示", content, onClickListener);
    }

    /**
     * Builds a fresh warning dialog on every call; nothing is cached, so two calls show two
     * dialogs. The activity check comes first so no dialog is attached to an activity that is
     * going away.
     */
    public void showWaringDialog(Activity activity, String title, String content,
                                 View.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLWaringDialog.Builder builder = null;
        try {
            if (builder == null) {
                // The listener goes into the constructor. The Dialog from create() is shown before
                // the builder's show() and setters run, so content and title land on a dialog that
                // is already visible.
                builder = new TrainZLWaringDialog.Builder(activity, onClickListener);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            builder.show();
            builder.setContent(content);
            builder.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delegates with cancelable set to true.
     */
    public void showWaringDialog(Activity activity, String title, String content, String ok,
                                 View.OnClickListener onClickListener) {
        showWaringDialog(activity, title, content, ok, onClickListener, true);

    }

    /**
     * Same flow as the four-argument form, plus custom OK text and cancelability, both applied
     * after the dialog is already showing.
     */
    public void showWaringDialog(Activity activity, String title, String content, String ok,
            View.OnClickListener onClickListener, boolean canceable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLWaringDialog.Builder builder = null;
        try {
            if (builder == null) {
                builder = new TrainZLWaringDialog.Builder(activity, onClickListener);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            builder.show();
            builder.setContent(content);
            builder.setTitle(title);
            builder.setOkString(ok);
            builder.setCancelable(canceable);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows an info dialog with no listener and the default OK text.
     */
    public void showInfosDialog(Activity activity, String content) {
        showInfosDialog(activity, content, null);
    }


    /**
     * Supplies the fixed default OK button text.
     */
    public void showInfosDialog(Activity activity, String content,
                                View.OnClickListener onClickListener) {
        showInfosDialog(activity, content, "知道了", onClickListener);
    }


    /**
     * Like showWaringDialog, this makes a new dialog per call, but it sets no title; only content
     * and OK text are set after showing.
     */
    public void showInfosDialog(Activity activity, String content, String ok,
                                View.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLInfosDialog.Builder builder = null;
        try {
            if (builder == null) {
                builder = new TrainZLInfosDialog.Builder(activity, onClickListener);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            builder.show();
            builder.setContent(content);
            builder.setOkString(ok);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One loading builder per activity, so repeated calls on the same activity update the visible
     * box instead of stacking new ones. dissmissDialog removes the activity's entry; otherwise an
     * entry is replaced only when its dialog is no longer showing.
     */
    public HashMap<Activity, TrainZLLoadingDialog.Builder> hashMap = new HashMap<>();

    // 设置弹出加载等待框
    public void showLoadingDialog(Activity ac, String message) {
        // Defaults to a cancelable box with no cancel listener.
        showLoadingDialog(ac, message, true, null);
    }

    public void showLoadingDialog(Activity activity, String message, boolean cancelable) {
        showLoadingDialog(activity, message, cancelable, null);
    }

    public void showLoadingDialog(Activity activity, String message,
                                  DialogInterface.OnCancelListener onCancelListener) {
        showLoadingDialog(activity, message, true, onCancelListener);
    }

    /**
     * Reuses the activity's builder only while its dialog is still showing; otherwise it creates,
     * shows and records a new one. On reuse only the message and cancelability change, so a cancel
     * listener passed then is ignored. Example: showLoadingDialog(a, "x") then
     * showLoadingDialog(a, "y", false) leaves one box showing "y" that can no longer be cancelled.
     */
    public void showLoadingDialog(Activity activity, String message, boolean cancelable,
                                  DialogInterface.OnCancelListener onCancelListener) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            TrainZLLoadingDialog.Builder builder = hashMap.get(activity);
            // 达到复用的目的
            if (builder != null && builder.getDialog() != null && builder.getDialog().isShowing()) {
                builder.setContent(message);
            } else {
                builder = new TrainZLLoadingDialog.Builder(activity);
                // The cancel listener is set before create(), so it is already on the builder when
                // the dialog is built.
                if (onCancelListener != null) {
                    builder.setOnCancelListener(onCancelListener);
                }
                Dialog alertDialog = builder.create();
                alertDialog.show();
                builder.setContent(message);
                // Overwrites any earlier entry for this activity whose dialog was no longer
                // showing.
                hashMap.put(activity, builder);
            }
            // Runs in both branches, so every call can change whether the box may be cancelled.
            builder.setCancelable(cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 移除加载等待框
    public void dissmissDialog
    (Activity activity) {
        try {
            // Removing before dismissing means a second call for the same activity finds no entry
            // and does nothing. An activity that never had a loading box is also a no-op.
            TrainZLLoadingDialog.Builder builder = hashMap.remove(activity);
            if (builder != null) {
                builder.setdismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     *    一个标题、一段文字 一个取消按钮一个选择按钮
     * @param activity
     * @param type
     * @param listener
     * @param title
     * @param content
     * @param cancelStr 取消按钮文案
     * @param okStr     选择按钮文案
     */
    public void selectDialog(Activity activity, int type,
                             OnSelectDialogListener listener,
                             String title, String content, String cancelStr, String okStr) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLSelectDialog.Builder builder = null;
        try {
            if (builder == null) {
                // The caller's type goes straight to the builder constructor. Texts and listener
                // are set only once the dialog is showing, and the builder is not returned.
                builder = new TrainZLSelectDialog.Builder(activity, type);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            if (builder != null) {
                builder.show();
                builder.setTitle(title);
                builder.setContent(content);
                builder.setOkString(okStr);
                builder.setCancelString(cancelStr);
                builder.setListener(listener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     *    一个标题、一段文字 一个取消按钮一个选择按钮
     * @param activity
     * @param listener
     * @param title
     * @param content
     * @param cancelStr 取消按钮文案
     * @param okStr     选择按钮文案
     */
    public TrainZLSelectDialog.Builder selectDialog(Activity activity,
                             OnSelectDialogListener listener,
                             String title, String content, String cancelStr, String okStr) {
        // Defaults to a cancelable dialog.
        return selectDialog(activity, listener, title, content, cancelStr, okStr, true);
    }

    /**
     * Returns the builder so the caller can update or close the dialog later. Returns null when
     * the activity is null or finishing, or when any step throws.
     */
    public TrainZLSelectDialog.Builder selectDialog(Activity activity,
            OnSelectDialogListener listener,
            String title, String content, String cancelStr, String okStr, boolean Cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null ;
        }
        TrainZLSelectDialog.Builder builder = null;
        try {
            if (builder == null) {
                // Passes a fixed type code instead of a caller-supplied one.
                builder = new TrainZLSelectDialog.Builder(activity, 1359151219);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            if (builder != null) {
                builder.show();
                builder.setTitle(title);
                builder.setContent(content);
                builder.setOkString(okStr);
                builder.setCancelString(cancelStr);
                builder.setListener(listener);
                builder.setCancelable(Cancelable);
            }
            return builder ;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null ;

    }

    /**
     * Shows a bottom-anchored popup built from the strings and their matching listeners. Returns
     * the popup, or null if construction or showing throws. Unlike the dialog methods, it has no
     * activity check.
     */
    @SuppressWarnings("WeakerAccess")
    public TrainZLSelectPopupWindow selectPopDialog(Activity activity, View mTopView,
                                                    String[] str, ArrayList<View.OnClickListener>
                                                            onClickListeners) {
        TrainZLSelectPopupWindow trainSelectPopupWindow  = null;
        try {
            trainSelectPopupWindow = new TrainZLSelectPopupWindow(activity, str, onClickListeners);

            // Anchored in mTopView's window at the bottom, centered horizontally, with no offset.
            trainSelectPopupWindow.showAtLocation(mTopView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // 点击弹窗外部时关闭
            final TrainZLSelectPopupWindow dismissTarget = trainSelectPopupWindow;
            // A final copy is captured because the anonymous listener cannot use
            // trainSelectPopupWindow, which the catch block reassigns.
            trainSelectPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // An outside touch is consumed by dismissing the popup; any other event
                    // returns false so the popup handles it as usual.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismissTarget.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The caller gets null whenever any step failed, even if the popup object was already
            // created.
            trainSelectPopupWindow = null;
        }
        return trainSelectPopupWindow;


    }

    /**
     * All three button texts and their listeners are fixed at construction; only the content text
     * is set after showing.
     */
    public void showMultDialog(Activity activity, String content, String left, String center,
                                 String right, View.OnClickListener onClickListenerLeft,
                                 View.OnClickListener onClickListenerCenter, View.OnClickListener onClickListenerRight) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLMultButtonDialog.Builder builder = null;
        try {
            if (builder == null) {
                builder = new TrainZLMultButtonDialog.Builder(activity, left, center, right, onClickListenerLeft, onClickListenerCenter, onClickListenerRight);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            builder.show();
            builder.setContent(content);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates with an empty string as the default input text.
     */
    public void showInputDialog(Activity activity, String title, String hint,
                                String ok, boolean cancelable,
                                TrainZLInputDialog.Builder.OnClickListener onClickListener) {
        showInputDialog(activity, title, hint, "", ok, cancelable, onClickListener);
    }

    /**
     * The title is passed to setContent, not to a title setter. Hint, default text, cancelability
     * and OK text follow, all after the dialog is showing.
     */
    public void showInputDialog(Activity activity, String title, String hint,
                                String defaultString, String ok, boolean cancelable,
                                TrainZLInputDialog.Builder.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLInputDialog.Builder builder = null;
        try {
            if (builder == null) {
                builder = new TrainZLInputDialog.Builder(activity, onClickListener);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            builder.show();
            builder.setContent(title);
            builder.setHint(hint);
            builder.setDefaultString(defaultString);
            builder.setCancelable(cancelable);
            builder.setOkString(ok);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same as the fuller form, but no hint or default-text setter is called.
     */
    public void showInputDialog(Activity activity, String title,
                                String ok, boolean cancelable,
                                TrainZLInputDialog.Builder.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLInputDialog.Builder builder = null;
        try {
            if (builder == null) {
                builder = new TrainZLInputDialog.Builder(activity, onClickListener);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            builder.show();
            builder.setContent(title);
            builder.setCancelable(cancelable);
            builder.setOkString(ok);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The time value is fixed at construction. Title, OK text and cancelability are set once the
     * dialog is showing.
     */
    public void showRemindDialog(Activity activity, String title, String ok,
                                 long time, boolean cancelable,
                                 TrainZLRemindDialog.Builder.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrainZLRemindDialog.Builder builder = null;
        try {
            if (builder == null) {
                builder = new TrainZLRemindDialog.Builder(activity, time, onClickListener);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            builder.show();
            builder.setCancelable(cancelable);
            builder.setOkString(ok);
            builder.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is given to the constructor and again through setListener. The result is null
     * for a null or finishing activity, or if the constructor throws. If a later step throws, the
     * partly configured builder is still returned.
     */
    public TrainZLQueueUpDialog.Builder QueueUpDialog(Activity activity,
                                                          OnSelectDialogListener listener,
                                                          String title, String content, String cancelStr, String okStr) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        TrainZLQueueUpDialog.Builder builder = null;
        try {
            if (builder == null) {
                builder = new TrainZLQueueUpDialog.Builder(activity, listener);
                Dialog alertDialog = builder.create();
                alertDialog.show();

            }
            if (builder != null) {
                builder.show();
                builder.setTitle(title);
                builder.setContent(content);
                builder.setOkString(okStr);
                builder.setCancelString(cancelStr);
                builder.setListener(listener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }
}
