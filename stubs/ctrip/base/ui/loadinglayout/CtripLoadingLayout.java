// stand-in for the host's loading layout: wraps a page part, shows a spinner while an exchange runs and an error line with a retry button when it fails.
package ctrip.base.ui.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

public class CtripLoadingLayout extends FrameLayout implements BaseServerInterface {
    /** Id of the retry button in the error view. */
    public static final int ERROR_BUTTON_ID = ctrip.android.train.R.id.errorbtn_id;

    /** The error view (message and retry button). */
    public View loadingLayout;
    private final ProgressBar progressBar;
    private final TextView errorText;
    private final Button errorButton;
    private String errorMessage = "";
    private CtripLoadingCallBackListener callBackListener;

    public CtripLoadingLayout(Context context) {
        this(context, null);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorButton = new Button(context);
        errorButton.setId(ERROR_BUTTON_ID);
        errorButton.setText("重试");
        error.addView(errorText);
        error.addView(errorButton);
        error.setVisibility(GONE);
        loadingLayout = error;
        LayoutParams center = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(progressBar, center);
        addView(error, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCallBackListener(CtripLoadingCallBackListener listener) {
        callBackListener = listener;
    }

    public void setRefreashClickListener(OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    public void showProcess() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        progressBar.bringToFront();
    }

    public void removeProcess() {
        progressBar.setVisibility(GONE);
    }

    public void hideError() {
        loadingLayout.setVisibility(GONE);
    }

    /** The error view with the message set by updateErrorText. */
    public void showNoDataError() {
        showError(errorMessage);
    }

    /** The error view for a filter that leaves nothing. */
    public void showFilterNoDataError() {
        showError(errorMessage);
    }

    public void showErrorInfo(String message) {
        showError(message);
    }

    private void showError(String message) {
        removeProcess();
        errorText.setText(message);
        loadingLayout.setVisibility(VISIBLE);
        loadingLayout.bringToFront();
    }

    public void updateErrorText(String message) {
        errorMessage = message == null ? "" : message;
        errorText.setText(errorMessage);
    }

    public void updateBtnErrText(String text) {
        errorButton.setText(text);
    }

    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
        hideError();
        showProcess();
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isCache) {
        removeProcess();
        if (callBackListener != null) {
            callBackListener.businessSuccess(token, responseModel, isCache);
        }
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isCache) {
        showError(responseModel != null && responseModel.getErrorInfo() != null && responseModel.getErrorInfo().length() > 0
                ? responseModel.getErrorInfo() : errorMessage);
        if (callBackListener != null) {
            callBackListener.businessFail(token, responseModel, isCache);
        }
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
        removeProcess();
        if (callBackListener != null) {
            callBackListener.businessCancel(token, responseModel);
        }
    }
}
