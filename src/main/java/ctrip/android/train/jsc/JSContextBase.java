/*
 * Bridges Java and an embedded script engine by turning each operation into a numbered message for
 * selfHandler, which a subclass must create before any message is sent: 0 loads the library, 1
 * creates the context, 2 evaluates a script and 3 disposes. Java calls script through
 * callJSMethod, which registers a JSCallback under a fresh id. Script answers through send, which
 * either runs a public JSBridge method found by reflection or hands a result to the registered
 * callback on the main thread. This object's lock guards the callback map and the id counter.
 */
package ctrip.android.train.jsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.utils.JsonUtil;
import ctrip.foundation.util.LogUtil;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSContextBase implements JSContextInterface {
    private static Handler sMainHandler;
    protected long _ctx = 0;
    protected HashMap<Long, JSCallback> mCallbacks;
    /**
     * Ids start at 1 because 0 means "no callback" to addCallback and callBackToJs.
     */
    protected long mCbId = 1;
    private HashMap<String, Method> mMethods = new HashMap();
    protected Handler selfHandler;
    private volatile boolean mDisposed = false;

    protected void _loadLibrary() {
        Message newMsg = new Message();
        newMsg.what = 0;
        this.selfHandler.sendMessage(newMsg);
    }

    protected void _create() {
        Message newMsg = new Message();
        newMsg.what = 1;
        this.selfHandler.sendMessage(newMsg);
    }

    protected void _eval(String script, String id) {
        Message newMsg = new Message();
        newMsg.what = 2;
        newMsg.obj = new String[]{script, id};
        this.selfHandler.sendMessage(newMsg);
    }

    protected void _dispose() {
        Message newMsg = new Message();
        newMsg.what = 3;
        this.selfHandler.sendMessage(newMsg);
    }

    /**
     * This runs before the subclass constructor, so selfHandler is still null here. Bridge methods
     * are keyed by name alone, and send looks them up by the name the script sends.
     */
    public JSContextBase() {
        // Only the bridge's own handlers, (args, cbId) or (cbId): not Object's methods, nor the
        // same-named native overloads that take a listener.
        for (Method m : JSBridge.class.getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (java.lang.reflect.Modifier.isPublic(m.getModifiers()) && types.length > 0 && types[types.length - 1] == long.class) {
                this.mMethods.put(m.getName(), m);
            }
        }
        this.mCallbacks = new HashMap();
    }

    /**
     * A null callback registers nothing and yields id 0. Otherwise the counter is read and
     * incremented under the lock, so the first three callbacks get ids 1, 2 and 3.
     */
    private long addCallback(JSCallback cb) {
        long id = 0;
        if (cb != null) {
            synchronized (this) {
                id = this.mCbId++;
                this.mCallbacks.put(Long.valueOf(id), cb);
            }
        }
        return id;
    }

    private JSCallback getCallback(long id) {
        JSCallback callback;
        synchronized (this) {
            callback = this.mCallbacks.get(Long.valueOf(id));
        }
        return callback;
    }

    private JSCallback removeCallback(long id) {
        JSCallback callback;
        synchronized (this) {
            callback = this.mCallbacks.remove(Long.valueOf(id));
        }
        return callback;
    }

    /**
     * The script side is told first, through a call that carries no callback, and the local entry
     * is dropped afterwards.
     */
    @Override
    public void breakCallback(long id) {
        callJSMethod("breakCallback", Long.valueOf(id), null);
        removeCallback(id);
    }

    /**
     * Builds the argument list as a JSON array and queues it for evaluation. For example, "foo"
     * with args {"a":1} and next id 3 becomes _callJSMethod.apply(null, ["foo",{"a":1},3]);. The
     * returned id is what breakCallback takes, and it is 0 when cb is null.
     */
    @Override
    public long callJSMethod(String method, Object args, JSCallback cb) {
        long cbId = addCallback(cb);
        JSONArray arr = new JSONArray();
        arr.put(method);
        arr.put(args);
        arr.put(cbId);
        evalScript("_callJSMethod.apply(null, " + arr.toString() + ");");
        return cbId;
    }

    /**
     * For example, cbId 5 with arguments "x" and 2 evaluates _callJSCallback(5,["x",2]);. Id 0
     * sends nothing.
     */
    @Override
    public void callBackToJs(Long cbId, Object... args) {
        if (cbId != 0) {
            JSONArray arr = new JSONArray();
            for (Object o : args) {
                arr.put(o);
            }
            evalScript("_callJSCallback(" + cbId + "," + arr.toString() + ");");
        }
    }

    /**
     * For "method", params is [name, args, cbId]. An unknown name is dropped without any reply.
     * For "callback", params is [cbId, {code, data, message, removeFlag}]. JSON parse errors are
     * only logged.
     */
    protected void send(String method, String params) {
        try {
            final JSONArray arr = new JSONArray(params);
            if (method.equals("method")) {
                String name = arr.optString(0);
                Object args0 = arr.opt(1);
                long cbID = arr.optLong(2);
                try {
                    Method m = this.mMethods.get(name);
                    if (m == null) {
                        return;
                    }
                    // A missing or JSON-null argument selects the one-parameter (cbId) form.
                    // Otherwise the bridge method gets (args, cbId).
                    if (args0 == null || JSONObject.NULL.equals(args0)) {
                        m.invoke(JSBridge.instance(), new Object[]{cbID});
                        return;
                    } else {
                        m.invoke(JSBridge.instance(), new Object[]{args0, cbID});
                        return;
                    }
                } catch (Exception e) {
                    // A failure inside the invoked method is reported back to the script's
                    // callback with code 0 and the exception message.
                    callBackToJs(cbID, JsonUtil.packToJsonObject("code", Integer.valueOf(0), "message", "call method " + name + " error!" + e.getMessage()));
                }
            } else if (method.equals("callback")) {
                JSONObject obj = arr.getJSONObject(1);
                final Train6Result result = new Train6Result();
                result.code = obj.optInt("code");
                result.dataInfo = obj.opt("data");
                result.message = obj.optString("message");
                long cbId = arr.getLong(0);
                final JSCallback cb = getCallback(cbId);
                // The entry stays registered unless the script sets removeFlag, so one callback
                // can receive several results.
                if (obj.optBoolean("removeFlag", false)) {
                    removeCallback(cbId);
                }
                if (cb != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            cb.invoke(result);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * The main-thread handler is created lazily under a class lock and then shared by every
     * context.
     */
    public static void runOnUiThread(Runnable runnable) {
        synchronized (JSContext.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(runnable);
    }

    /**
     * Only the first call queues disposal; later calls return at once.
     */
    public void free() {
        synchronized (this) {
            if (this.mDisposed) {
                return;
            }
            this.mDisposed = true;
        }
        _dispose();
    }

    /**
     * This disposes only a context that was created and never freed.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (this._ctx != 0 && !this.mDisposed) {
            _dispose();
        }
    }

    /**
     * Evaluation is queued on the engine thread, so no result is available here and this always
     * returns null.
     */
    @Override
    public String evalScript(String script, String id) {
        _eval(script, id);
        return null;
    }

    @Override
    public String evalScript(String script) {
        return evalScript(script, null);
    }
}
