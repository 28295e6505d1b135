/*
 * Thin wrappers that show the app's common dialogs through CtripDialogManager. Every alert variant
 * funnels into showDialog, which picks builder settings by CtripDialogType (single button, two
 * buttons, or custom) and shows the dialog on the calling fragment's FragmentManager. The
 * convenience overloads only fill in button and default texts from string resources, and most
 * return early when the fragment or its activity is null. The buildDialog chain does the same for
 * a progress dialog tagged "load_tag", ending in one of three full overloads that show it and
 * return the shown CtripProcessDialogFragmentV2.
 */
package ctrip.android.train.view.util;

import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.train.utils.PubFun;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.foundation.util.StringUtil;

public class TrainDialogUtil {

    /**
     * 创建对话框公共方法
     *
     * @param callbackfragment
     * @param type
     * @param titleStr
     * @param contentStr
     * @param positiveStr
     * @param negativeStr
     * @param dialogTag
     */
    public static void showDialog(Fragment callbackfragment, CtripDialogType type, String titleStr, String contentStr,
                                  String positiveStr, String negativeStr, String dialogTag) {

        // Only the SINGLE, EXCUTE and CUSTOMER types get a builder; for any other type builder
        // stays null and nothing is shown.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = null;
        if (type == CtripDialogType.SINGLE) {
            builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, dialogTag);
            // SINGLE uses positiveStr as its only button text and never reads negativeStr.
            builder.setSingleText(positiveStr).setDialogContext(contentStr);
            builder.setDialogTitle(titleStr).setBackable(false).setSpaceable(false);
        } else if (type == CtripDialogType.EXCUTE) {
            builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, dialogTag);
            builder.setPostiveText(positiveStr).setDialogContext(contentStr).setNegativeText(negativeStr);
            // Both button types turn backable and spaceable off and carry the caller's title,
            // content and dialogTag.
            builder.setDialogTitle(titleStr).setBackable(false).setSpaceable(false);
        } else if (type == CtripDialogType.CUSTOMER) {
            builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, dialogTag);
            // CUSTOMER builds with no title and ignores all the text arguments.
            builder.setHasTitle(false);
        }


        // The dialog is shown only when the fragment, its FragmentManager and its activity all
        // exist; the activity is then cast to CtripBaseActivity, so it must be one.
        if (builder != null && callbackfragment != null && callbackfragment.getFragmentManager() != null
                && callbackfragment.getActivity() != null) {
            CtripDialogManager.showDialogFragment(callbackfragment.getFragmentManager(),
                    builder.creat(), callbackfragment, ((CtripBaseActivity) callbackfragment.getActivity()));
        }
    }

    /**
     * show Common Single Dialog data
     *
     * @param callbackfragment
     * @param singleStr
     * @param dialogTag
     */
    public static void showCommonSingleDialog(Fragment callbackfragment, String titleStr, String contentStr,
                                              String singleStr, String dialogTag) {
        // negativeStr is passed as "" because the SINGLE branch never reads it.
        showDialog(callbackfragment, CtripDialogType.SINGLE, titleStr, contentStr, singleStr, "", dialogTag);
    }

    public static void showCommonSingleDialog(Fragment callbackfragment, String contentStr,
                                              String singleStr, String dialogTag) {
        // The title defaults to "".
        showCommonSingleDialog(callbackfragment, "", contentStr, singleStr, dialogTag);
    }

    public static void showIKnowDialog(Fragment callbackfragment, String titleStr, String contentStr, String dialogTag) {
        // The null check has to come first because getActivity() is used to read the button text
        // before showDialog's own check would run.
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        showCommonSingleDialog(callbackfragment, titleStr, contentStr, PubFun.getMyString(callbackfragment.getActivity(),
                1359609858), dialogTag);
    }

    public static void showIKnowDialog(Fragment callbackfragment, String contentStr, String dialogTag) {
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        showCommonSingleDialog(callbackfragment, contentStr, PubFun.getMyString(callbackfragment.getActivity(),
                1359609858), dialogTag);
    }

    public static void showErrorDialog(Fragment callbackfragment, String title, String contentStr, String dialogTag) {
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        // An empty or null content is replaced by a default message string resource; the button
        // uses the same resource as showIKnowDialog.
        showCommonSingleDialog(
            callbackfragment,
            title,
            StringUtil.emptyOrNull(contentStr) ? PubFun.getMyString(callbackfragment.getActivity(),
                1359609866) : contentStr,
                PubFun.getMyString(callbackfragment.getActivity(), 1359609858), dialogTag);
    }

    public static void showErrorDialog(Fragment callbackfragment, String contentStr, String dialogTag) {
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        showCommonSingleDialog(
                callbackfragment,
                StringUtil.emptyOrNull(contentStr) ? PubFun.getMyString(callbackfragment.getActivity(),
                        1359609866) : contentStr,
                PubFun.getMyString(callbackfragment.getActivity(), 1359609858), dialogTag);
    }

    /**
     * Here contentStr is a string resource id, resolved through PubFun.getMyString on the
     * fragment's activity.
     */
    public static void showErrorDialog(Fragment callbackfragment, int contentStr, String dialogTag) {
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        showCommonSingleDialog(
                callbackfragment,
                PubFun.getMyString(callbackfragment.getActivity(), contentStr),
                PubFun.getMyString(callbackfragment.getActivity(), 1359609858), dialogTag);
    }

    public static void showErrorDialog(Fragment callbackfragment, int contentStr) {
        // Uses "" as the dialog tag.
        showErrorDialog(callbackfragment, contentStr, "");
    }

    /**
     * Unlike the other string overloads, an empty contentStr is passed through as it is rather
     * than replaced by the default message.
     */
    public static void showErrorDialog(Fragment callbackfragment,String contentStr) {
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        showCommonSingleDialog(
                callbackfragment,
                contentStr,
                PubFun.getMyString(callbackfragment.getActivity(), 1359609858), "");
    }



    /**
     * show Common Excute Dialog
     *
     * @param callbackfragment
     * @param titleStr
     * @param contentStr
     * @param positiveStr
     * @param negativeStr
     * @param dialogTag
     */
    public static void showCommonExcuteDialog(Fragment callbackfragment, String titleStr,
                                              String contentStr, String positiveStr, String negativeStr, String dialogTag) {
        // EXCUTE shows both the positive and negative button texts.
        showDialog(callbackfragment, CtripDialogType.EXCUTE, titleStr, contentStr, positiveStr, negativeStr,
                dialogTag);
    }

    public static void showCommonExcuteDialog(Fragment callbackfragment,
                                              String contentStr, String positiveStr, String negativeStr, String dialogTag) {
        showDialog(callbackfragment, CtripDialogType.EXCUTE, "", contentStr, positiveStr, negativeStr,
                dialogTag);
    }


    /**
     * 显示确认取消对话框confirm cancle dialog
     */
    public static void showConfirmCancleDialog(Fragment callbackfragment, String titleStr,
                                               String contentStr, String dialogTag) {
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        // The positive and negative button texts come from two string resources read through the
        // fragment's activity.
        showCommonExcuteDialog(callbackfragment, titleStr, contentStr, PubFun.getMyString(callbackfragment.getActivity(),
                1359609862), PubFun.getMyString(callbackfragment.getActivity(), 1359609861), dialogTag);
    }

    public static void showConfirmCancleDialog(Fragment callbackfragment,
                                               String contentStr, String dialogTag) {
        if (callbackfragment == null || callbackfragment.getActivity() == null) return;
        showCommonExcuteDialog(callbackfragment, contentStr, PubFun.getMyString(callbackfragment.getActivity(),
                1359609862), PubFun.getMyString(callbackfragment.getActivity(), 1359609861), dialogTag);
    }

    /**
     * show Custom Dialog
     *
     * @param callbackfragment
     * @param dialogTag
     */
    public static void showCustomDialog(Fragment callbackfragment, String dialogTag) {
        // All text arguments are "" because the CUSTOMER branch of showDialog ignores them.
        showDialog(callbackfragment, CtripDialogType.CUSTOMER, "", "", "", "", dialogTag);
    }

    // 进度条Dialog
    public static CtripProcessDialogFragmentV2 buildDialog(Fragment callbackfragment) {
        return buildDialog(callbackfragment, true);
    }

    /**
     * Supplies the default progress message from a string resource; buildDialog(fragment) also
     * passes true for isBuninessCanCel.
     */
    public static CtripProcessDialogFragmentV2 buildDialog(Fragment callbackfragment, boolean isBuninessCanCel) {
        return buildDialog(callbackfragment, isBuninessCanCel,
                CtripBaseApplication.getInstance().getResources().getString(2131231895));
    }

    public static CtripProcessDialogFragmentV2 buildDialog(Fragment callbackfragment, boolean isBuninessCanCel, int layoutWidth, int layoutHeight) {
        return buildDialog(callbackfragment, isBuninessCanCel,
                CtripBaseApplication.getInstance().getResources().getString(2131231895), layoutWidth, layoutHeight);
    }

    public static CtripProcessDialogFragmentV2 buildDialog(Fragment callbackfragment, boolean isBuninessCanCel, String useMessage) {
        // Width and height of 0 go to setLayoutParams when the caller gives none.
        return buildDialog(callbackfragment, isBuninessCanCel, useMessage, 0, 0);
    }

    /**
     * callbackfragment and its activity must be non-null here, and the activity must be a
     * CtripBaseActivity. The dialog goes on the activity's support FragmentManager rather than the
     * fragment's.
     */
    public static CtripProcessDialogFragmentV2 buildDialog(Fragment callbackfragment, boolean isBuninessCanCel, String useMessage, int layoutWidth, int layoutHeight) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, "load_tag");
        CtripProcessDialogFragmentV2 fragment = null;
        builder.setBussinessCancleable(isBuninessCanCel).setBackable(false).setSpaceable(false)
                .setDialogContext(useMessage).setIsSingleLine(false)
                .setLayoutParams(layoutWidth, layoutHeight);
        fragment = (CtripProcessDialogFragmentV2) CtripDialogManager.showDialogFragment(callbackfragment.getActivity().getSupportFragmentManager(), builder.creat(),
                callbackfragment, ((CtripBaseActivity) callbackfragment.getActivity()));
        return fragment;
    }

    /**
     * Activity-only form: null is passed for both the fragment and activity arguments of
     * showDialogFragment.
     */
    public static CtripProcessDialogFragmentV2 buildDialog(CtripBaseActivity activity, boolean isBuninessCanCel, String useMessage, int layoutWidth, int layoutHeight) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, "load_tag");
        CtripProcessDialogFragmentV2 fragment = null;
        builder.setBussinessCancleable(isBuninessCanCel).setBackable(false).setSpaceable(false)
                .setDialogContext(useMessage).setIsSingleLine(false)
                .setLayoutParams(layoutWidth, layoutHeight);
        fragment = (CtripProcessDialogFragmentV2) CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(),
                null, null);
        return fragment;
    }

    /**
     * Works like the activity form above, then stores callBack in the returned fragment's
     * singleClickCallBack, so the callback is attached only after the dialog has been shown.
     */
    public static CtripProcessDialogFragmentV2 buildDialog(CtripBaseActivity activity, boolean isBuninessCanCel, String useMessage, int layoutWidth, int layoutHeight, CtripDialogHandleEvent callBack) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, "load_tag");
        CtripProcessDialogFragmentV2 fragment = null;
        builder.setBussinessCancleable(isBuninessCanCel).setBackable(false).setSpaceable(false)
                .setDialogContext(useMessage).setIsSingleLine(false)
                .setLayoutParams(layoutWidth, layoutHeight);
        fragment = (CtripProcessDialogFragmentV2) CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(),
                null, null);
        fragment.singleClickCallBack = callBack;
        return fragment;
    }
}
