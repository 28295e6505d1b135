// Stand-in for the host's H5 web view: a WebView that reports its page events to a listener.
package ctrip.android.view.h5.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class H5WebView extends WebView {
    public H5WebView(Context context) {
        super(context);
    }

    public void init(final IWebViewEventListener listener) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url, false, false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener.overrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.receivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                listener.receivedSslError(view, handler, error);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                listener.updateVisitedHistory(view, url, isReload);
            }
        });
    }

    public interface IWebViewEventListener {
        void writeLog(String message);

        void onPageFinished(WebView view, String url, boolean isReload, boolean canShowError);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        boolean overrideUrlLoading(WebView view, String url);

        void receivedError(WebView view, int errorCode, String description, String failingUrl);

        void receivedSslError(WebView view, SslErrorHandler handler, SslError error);

        void updateVisitedHistory(WebView view, String url, boolean isReload);
    }
}
