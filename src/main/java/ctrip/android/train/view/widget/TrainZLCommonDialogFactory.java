/*
 * Gathers dialog settings through chained setters, each of which returns the factory; create then
 * builds an AlertDialog from them. Each contentData entry gets one text input, stacked under its
 * sub-title and seeded with that entry as text. Buttons appear only for non-empty labels, and all
 * of them share one click handler. That handler reads the inputs at tap time and passes them, the
 * dialog and the button index to the listener; with no listener it just dismisses.
 */
package ctrip.android.train.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the dialog that the JS bundle asks for: a title, a message, up to three buttons and
 * optional text inputs (sub-title, hint and value each). A button hands the inputs' texts to the
 * listener under "result".
 */
public class TrainZLCommonDialogFactory {
    private final Activity activity;
    private int contentType;
    private String title;
    private String confirm;
    private String positive;
    private String negative;
    private String neutrual;
    /**
     * All three arrays start empty, so by default the dialog is cancelable and has no inputs.
     */
    private boolean cancelAble = true;
    private String[] inputSubTitle = new String[0];
    private String[] inputHint = new String[0];
    private String[] contentData = new String[0];
    private OnDialogClickListener listener;

    public TrainZLCommonDialogFactory(Activity activity) {
        this.activity = activity;
    }

    public TrainZLCommonDialogFactory setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public TrainZLCommonDialogFactory setTitle(String title) {
        this.title = title;
        return this;
    }

    public TrainZLCommonDialogFactory setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public TrainZLCommonDialogFactory setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public TrainZLCommonDialogFactory setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public TrainZLCommonDialogFactory setNeutrual(String neutrual) {
        this.neutrual = neutrual;
        return this;
    }

    public TrainZLCommonDialogFactory setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
        return this;
    }

    public TrainZLCommonDialogFactory setInputSubTitle(String[] inputSubTitle) {
        this.inputSubTitle = inputSubTitle;
        return this;
    }

    public TrainZLCommonDialogFactory setInputHint(String[] inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public TrainZLCommonDialogFactory setContentData(String[] contentData) {
        this.contentData = contentData;
        return this;
    }

    public TrainZLCommonDialogFactory setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        // The input count comes from contentData alone, so inputSubTitle and inputHint must each
        // hold at least that many entries or indexing them fails.
        final EditText[] inputs = new EditText[contentData.length];
        // The confirm text becomes the dialog's message, and any inputs go into a custom view
        // below it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(confirm)
                .setCancelable(cancelAble);
        if (inputs.length > 0) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < inputs.length; i++) {
                TextView subTitle = new TextView(activity);
                subTitle.setText(inputSubTitle[i]);
                content.addView(subTitle);
                inputs[i] = new EditText(activity);
                inputs[i].setHint(inputHint[i]);
                inputs[i].setText(contentData[i]);
                content.addView(inputs[i]);
            }
            builder.setView(content);
        }
        // One handler serves every button, and which tells the listener the button as
        // DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) {
                    // With no listener set, the tap only dismisses the dialog and no values are
                    // read.
                    dialog.dismiss();
                    return;
                }
                // The values keep the input order, so result[i] is the text of the input seeded
                // from contentData[i], as the user edited it.
                String[] values = new String[inputs.length];
                for (int i = 0; i < inputs.length; i++) {
                    values[i] = inputs[i].getText().toString();
                }
                Bundle bundle = new Bundle();
                bundle.putStringArray("result", values);
                listener.onClick(bundle, dialog, which);
            }
        };
        // Null and empty labels both leave their button out, so a dialog with no labels has no
        // buttons at all.
        if (positive != null && !positive.isEmpty()) {
            builder.setPositiveButton(positive, click);
        }
        if (negative != null && !negative.isEmpty()) {
            builder.setNegativeButton(negative, click);
        }
        if (neutrual != null && !neutrual.isEmpty()) {
            builder.setNeutralButton(neutrual, click);
        }
        // Each call builds a new dialog with fresh inputs and reads the settings as they stand at
        // that moment.
        return builder.create();
    }

    /** Content of a dialog: its view and the values it holds. */
    public interface ViewWraper {
        View getView();

        Bundle getData();
    }

    public interface OnDialogClickListener {
        void onClick(Bundle bundle, DialogInterface dialogInterface, int which);
    }
}
