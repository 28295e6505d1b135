/*
 * Rhino script engine kept on one HandlerThread. The constructor starts the thread and routes
 * messages 1, 2 and 3 to create, eval and dispose, so the Rhino context is entered, used and
 * exited on that same thread, as Rhino requires. For message 2 the object is a String[] of script
 * and source name, and the handler drops eval's result.
 */
package ctrip.android.train.jsc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ctrip.foundation.util.LogUtil;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * JS engine on Rhino. Scripts run on the HandlerThread "jsc", where the Rhino context stays entered;
 * the scripts reach native code through the global "native" (send(method, params)), as in
 * JSWebviewContext.
 */
public class JSCoreContext extends JSContextBase {
    private HandlerThread loopThread;
    private Context rhino;
    private Scriptable scope;

    public JSCoreContext() {
        this.loopThread = new HandlerThread("jsc");
        this.loopThread.start();
        this.selfHandler = new Handler(this.loopThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        JSCoreContext.this._ctx = create();
                        break;
                    case 2:
                        String[] scriptArgs = (String[]) msg.obj;
                        eval(scriptArgs[0], scriptArgs[1]);
                        break;
                    case 3:
                        dispose();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        _create();
    }

    private long create() {
        rhino = Context.enter();
        // Level -1 makes Rhino interpret scripts instead of compiling them to JVM bytecode, which
        // Android cannot load.
        rhino.setOptimizationLevel(-1);
        rhino.setLanguageVersion(Context.VERSION_ES6);
        scope = rhino.initStandardObjects();
        ScriptableObject.putProperty(scope, "native", Context.javaToJS(this, scope));
        // The 1 is stored in _ctx to mark a live context; dispose sets _ctx back to 0.
        return 1;
    }

    private String eval(String script, String sourceName) {
        // The result is "" before create has run, for a null script, and on any RhinoException,
        // which is logged. A null sourceName is reported as "eval".
        if (rhino == null || script == null) {
            return "";
        }
        try {
            Object result = rhino.evaluateString(scope, script, sourceName == null ? "eval" : sourceName, 1, null);
            return Context.toString(result);
        } catch (RhinoException e) {
            LogUtil.e("js error: " + e.getMessage());
            return "";
        }
    }

    private void dispose() {
        if (rhino != null) {
            Context.exit();
            rhino = null;
            _ctx = 0;
        }
        // quitSafely still handles messages that are already due, then stops the loop; messages
        // posted after that never run.
        loopThread.quitSafely();
    }

    @Override
    public void send(String eventName, String data) {
        super.send(eventName, data);
    }
}
