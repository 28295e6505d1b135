// stand-in for the host's CRN (React Native) page fragment: there is no React Native runtime, so it shows the URL it was asked to load.
package ctrip.android.reactnative;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CRNBaseFragment extends Fragment {
    private OnLoadRNErrorListener loadRNErrorListener;
    private OnReactViewDisplayListener reactViewDisplayListener;

    public interface OnLoadRNErrorListener {
        void onErrorBrokeCallback(int errCode, String message);
    }

    public interface OnReactViewDisplayListener {
        void reactViewDisplayed();
    }

    public void setLoadRNErrorListener(OnLoadRNErrorListener listener) {
        loadRNErrorListener = listener;
    }

    public void setReactViewDisplayListener(OnReactViewDisplayListener listener) {
        reactViewDisplayListener = listener;
    }

    /** No React Native instance runs here. */
    public CRNReactInstanceManager getReactInstanceManager() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        String url = getArguments() == null ? null : getArguments().getString("CRNURLKey");
        if (url == null) {
            if (loadRNErrorListener != null) loadRNErrorListener.onErrorBrokeCallback(-1, "no CRN url");
        } else {
            view.setText(url);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (reactViewDisplayListener != null && getArguments() != null && getArguments().getString("CRNURLKey") != null) {
            reactViewDisplayListener.reactViewDisplayed();
        }
    }
}
