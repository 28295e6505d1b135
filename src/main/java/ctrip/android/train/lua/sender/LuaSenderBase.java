package ctrip.android.train.lua.sender;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;

/** Base of the Lua agent senders: network check and relay of agent events to the caller. */
public class LuaSenderBase {
    private static boolean networkAvailable = true;

    /** Records whether the fragment's device is online; checkRequest answers from it. */
    public static void checkNetworkState(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkAvailable = info != null && info.isConnected();
    }

    public boolean checkRequest() {
        return networkAvailable;
    }

    public static void startRun(TrainLuaSenderCallback callback, Object object) {
        if (callback != null) {
            callback.onStart(object);
        }
    }

    public static void complete(TrainLuaSenderCallback callback, Object result) {
        if (callback != null) {
            callback.onComplete(result);
        }
    }

    public static void fail(TrainLuaSenderCallback callback, Object error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /** An agent failure: the message goes to the caller with the progress dialog, then onError. */
    public static void _showMessage(TrainLuaSenderCallback callback, Object message, CtripProcessDialogFragmentV2 dialog) {
        if (callback != null) {
            callback.showProgressMessage(dialog, message);
            callback.onError(message);
        }
    }
}
