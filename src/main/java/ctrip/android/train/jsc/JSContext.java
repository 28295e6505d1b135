/*
 * Runs the native script engine on its own "jsv8" HandlerThread, so every native call happens on
 * that single thread in the order it was queued. The handler maps message codes to native steps.
 * The constructor creates the handler first and then queues library loading and context creation,
 * so any later eval waits behind both in the queue.
 */
package ctrip.android.train.jsc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class JSContext extends JSContextBase {
    private HandlerThread loopShread;

    private native long create();

    private native void dispose(long ctx);

    private native String eval(long ctx, String script, String id);

    public JSContext() {
        this.loopShread = new HandlerThread("jsv8");
        this.loopShread.start();
        this.selfHandler = new Handler(this.loopShread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        System.loadLibrary("V8Context");
                        break;
                    case 1:
                        JSContext.this._ctx = JSContext.this.create();
                        break;
                    case 2:
                        String[] scriptArgs = (String[]) msg.obj;
                        JSContext.this.eval(JSContext.this._ctx, scriptArgs[0], scriptArgs[1]);
                        break;
                    // Disposal also quits the looper, so messages queued after it are never
                    // handled and the context cannot be used again.
                    case 3:
                        JSContext.this.dispose(JSContext.this._ctx);
                        JSContext.this.loopShread.quit();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        _loadLibrary();
        _create();
    }
}
