/*
 * Runs scripts in an off-screen WebView, with every WebView operation sent as a message to a
 * main-looper Handler: what 1 creates the view, 2 evaluates a script and 3 disposes. Scripts that
 * arrive before the load page finishes are queued in evalMsgList and flushed in arrival order by
 * onPageFinished. Pages in the view call back into Java through the object exposed as "native".
 */
package ctrip.android.train.jsc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ctrip.android.basebusiness.env.Env;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
public class JSWebviewContext extends JSContextBase {
    private WebView mWebView;
    // Read and written under the evalMsgList lock, so a script is either queued before the flush
    // or sent directly, never dropped. create() resets it when the view is rebuilt.
    private boolean loadFinishFlag = false;
    private List<Message> evalMsgList = new ArrayList<Message>();
    private String jsLoadUrl = "";
    // Limits reloads to one for each create(); later load errors are only logged.
    private boolean errorReloaded = false;

    public JSWebviewContext() {
        super();
        jsLoadUrl = JSFactory.instance().getJsLoadUrl();
        selfHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // create() always returns 0, so _ctx holds no real handle; the view itself
                        // lives in mWebView.
                        JSWebviewContext.this._ctx = create();
                        break;
                    case 2:
                        String[] array = (String[]) msg.obj;
                        // _eval always builds a two-element array of script and source name;
                        // shorter arrays are ignored.
                        if (array.length > 1) {
                            eval(JSWebviewContext.this._ctx, array[0], array[1]);
                        }
                        break;
                    case 3:
                        dispose(JSWebviewContext.this._ctx);
                        break;
                }
                super.handleMessage(msg);
            }
        };
        _create();
    }

    @SuppressLint("HandlerLeak")
    private long create() {
        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        loadFinishFlag = false;
        errorReloaded = false;
        mWebView = new WebView(context);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Remote debugging is on outside production, and only from API 19, where this call
            // exists.
            WebView.setWebContentsDebuggingEnabled(!Env.isProductEnv());
        }
        //允许JavaScript执行
        mWebView.getSettings().setJavaScriptEnabled(true);
        //添加JS监听  与js中的window.native相呼应
        mWebView.addJavascriptInterface(this, "native");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.e("url=" + url);
                // Sends the queued messages and clears the list under the same lock _eval uses, so
                // no script is lost between the flag check and the flush.
                synchronized (evalMsgList) {
                    loadFinishFlag = true;
                    for (Message msg : evalMsgList) {
                        selfHandler.sendMessage(msg);
                    }
                    evalMsgList.clear();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                if (!errorReloaded) {
                    errorReloaded = true;
                    mWebView.loadUrl(jsLoadUrl);
                }
                LogUtil.e("onReceivedError=" + errorCode);
            }
        });
        mWebView.loadUrl(jsLoadUrl);
        return 0;
    }

    // From API 19 the script runs through evaluateJavascript and its result is only logged. Older
    // versions load it as a "javascript:" URL and skip empty or null scripts. sourceName is not
    // used, and the return value is always "".
    private String eval(long ctx, String js, String sourceName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(js,
                    new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object s) {
                            logResult((String) s);
                        }

                        public void logResult(String message) {
                            LogUtil.e(message);
                        }

                    });
        } else {
            if (!StringUtil.emptyOrNull(js)) {
                mWebView.loadUrl("javascript:" + js);
            }
        }
        return "";
    }

    @Override
    protected void _eval(String js, String sourceName) {

        Message msg = new Message();
        msg.what = 2;
        msg.obj = new String[]{js, sourceName};
        synchronized (evalMsgList) {
            // Until the page has finished loading, the message is parked and sent later by
            // onPageFinished.
            if (!loadFinishFlag) {
                evalMsgList.add(msg);
                return;
            }
        }
        // Posted outside the lock; the Handler runs eval() on the main thread.
        selfHandler.sendMessage(msg);
    }

    private void dispose(long ctx) {

    }

    @Override
    @JavascriptInterface
    public void send(String eventName, String data) {
        super.send(eventName, data);
    }
}
