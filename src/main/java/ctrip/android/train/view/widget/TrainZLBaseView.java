/*
 * Builds and renders layout views from JSON configuration. createView looks up the class named by
 * the "class" key, first in the registry and then by name, builds it with a Context and renders it
 * from the same JSON. Views declared in XML render instead from a named config fetched through
 * Bus, and again from a rule result. Rendering stores the name, action and data, sets margins and
 * sends clicks to a listener or an action. Each view links to its owning collection, so name
 * lookups start at the top owner, and "ref" entries set properties through reflective getter and
 * setter chains.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.android.train.jsc.business.BaseRuleServer;
import ctrip.android.train.jsc.business.TZError;
import ctrip.android.train.jsc.business.ZTCallback;
import ctrip.android.train.utils.AppUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.widget.TrainZLZTClickListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainZLBaseView extends LinearLayout {

    private String config_name;
    private String rule_name;
    protected TrainZLCollectionView owner;
    protected String name;
    protected Object action;
    protected TrainZLZTClickListener clickListener;
    protected JSONObject data;


    /**
     * Maps the JSON "class" value to a class. An entry here is used before any Class.forName
     * lookup, and registering the same key again replaces the earlier class.
     */
    final static private Map<String, Class<?>> clazzMap = new HashMap<>();

    static public void registClazz(String className, Class<?> clazz) {
        clazzMap.put(className, clazz);
    }

    /**
     * Returns null for null data or on any failure, such as an unknown class, no constructor
     * taking only a Context, a class that is not a TrainZLBaseView, or an exception in renderView,
     * and prints the stack trace. The Context constructor runs first and renderView(context, data)
     * runs after it, so the JSON render follows any attribute-based render.
     */
    static public TrainZLBaseView createView(Context context, JSONObject data) {
        TrainZLBaseView result = null;
        try {
            if (data == null) return null;
            String className = data.optString("class");
            Class<?> clazz = clazzMap.get(className);
            if (clazz == null) {
                clazz = Class.forName(className);
            }

            Constructor c;
            c = clazz.getDeclaredConstructor(new Class[]{Context.class});
            c.setAccessible(true);
            result = (TrainZLBaseView) c.newInstance(context);
            result.renderView(context, data);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = null;
        }
        return result;
    }

    public TrainZLBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Indexes 0 and 1 follow the order of the attributes in the TrainZLBaseView styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrainZLBaseView);
        config_name = a.getString(0);
        rule_name = a.getString(1);
        a.recycle();
        // This runs inside the constructor, so a subclass override of either renderView runs
        // before that subclass's own field initializers.
        renderView(context);
    }

    public TrainZLBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainZLBaseView(Context context) {
        this(context, null);
    }

    public void renderView(final Context context) {


        if (config_name != null) {
            // Both sources can apply. The config JSON renders at once here, and a rule result
            // renders again whenever onSuccess fires, replacing the name, action and margins.
            JSONObject object = (JSONObject) Bus.callData(context, "config_json", new Object[]{config_name});
            if (object != null) {
                renderView(context, object);
            }
        }
        if (rule_name != null) {
            BaseRuleServer ruleServer = new BaseRuleServer();
            ruleServer.callRuleMethod(rule_name, null, new ZTCallback() {

                @Override
                public void onSuccess(Object object) {
                    renderRuleResult((JSONObject) object);
                }

                // A rule failure is ignored, and the view keeps whatever the config render gave
                // it.
                @Override
                public void onError(TZError error) {

                }


                public void renderRuleResult(JSONObject content) {
                    if (content != null) {
                        TrainZLBaseView.this.renderView(context, content);
                    }
                }
            });
        }
    }

    /**
     * Replaces data, name and action. The name is "" when the key is absent, since optString is
     * used. Fresh default layout params are also set, so any earlier params are dropped.
     */
    public void renderView(final Context context, JSONObject data) {
        this.data = data;
        this.name = data.optString("name");
        this.action = data.opt("action");

        // Each margin is an int read from the JSON, 0 when absent, converted by
        // TrainViewUtils.getDipDimenById and cut to an int.
        int marginTop = (int) TrainViewUtils.getDipDimenById(context, data.optInt("marginTop", 0));
        int marginBottom = (int) TrainViewUtils.getDipDimenById(context, data.optInt("marginBottom", 0));
        int marginLeft = (int) TrainViewUtils.getDipDimenById(context, data.optInt("marginLeft", 0));
        int marginRight = (int) TrainViewUtils.getDipDimenById(context, data.optInt("marginRight", 0));

        LinearLayout.LayoutParams lp = generateDefaultLayoutParams();
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        this.setLayoutParams(lp);

        // A new listener is set on each render. It calls onClickView, so changes made to
        // clickListener or action after rendering still take effect.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView();
            }
        });

    }

    /**
     * A set clickListener takes precedence over action. With neither set, a click does nothing.
     */
    public void onClickView() {
        if (clickListener != null) {
            clickListener.onZTViewClick(this);
        } else if (action != null) {
            runAction(getContext(), action);
        }
    }

    private void runAction(Context context, Object action) {
        // A String or JSONObject action is passed to AppUtil.runAction, and any other type is
        // ignored.
        if (action instanceof String) {
            AppUtil.runAction(context, (String) action);
        }
        if (action instanceof JSONObject) {
            AppUtil.runAction(context, (JSONObject) action);
        }
    }

    /**
     * A base view reports no value, and TrainZLCollectionView leaves out children that return
     * null.
     */
    public Object getValue() {
        return null;
    }


    /**
     * Follows owner links up to the root. Whenever this view has an owner, the root is a
     * collection and is returned. A view without an owner returns itself only if it is a
     * collection.
     */
    public TrainZLCollectionView getTopOwner() {
        TrainZLBaseView obj = this;
        while (obj.owner != null) {
            obj = obj.owner;
        }
        if (obj instanceof TrainZLCollectionView) {
            return (TrainZLCollectionView) obj;
        } else {
            return null;
        }
    }

    protected TrainZLBaseView search(String name) {
        // A leaf matches only on an exact, case-sensitive name.
        return this.name.equals(name) ? this : null;
    }

    /**
     * Searches the whole tree from the top owner, not just this view's subtree, so the first
     * depth-first match wins. Returns null when there is no collection root.
     */
    final public TrainZLBaseView findViewByName(String name) {
        TrainZLCollectionView view = getTopOwner();
        if (view != null) {
            return view.search(name);
        }
        return null;
    }

    public TrainZLCollectionView getOwner() {
        return owner;
    }

    public void setOwner(TrainZLCollectionView owner) {
        this.owner = owner;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public TrainZLZTClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(TrainZLZTClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    protected void renderViewByReflect(final JSONObject data) {
        // Each key of "ref" is a dotted property path, and its value is a JSON array of arguments.
        // An entry that fails is printed and skipped, so the remaining entries still apply.
        JSONObject ref = data.optJSONObject("ref");
        if (ref != null) {
            JSONArray names = ref.names();
            int size = names == null ? 0 : names.length();
            for (int i = 0; i < size; i++) {
                String mName = names.optString(i);
                JSONArray mValues = ref.optJSONArray(mName);
                try {
                    setViewAttrs(mName, mValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据属性名称反射设置view属性
     */
    protected void setViewAttrs(String name, JSONArray data) throws Exception {
        // For example, "title.text" with ["Hi"] calls getTitle() on this view and then
        // setText("Hi") on the result. A single segment such as "text" calls setText directly on
        // this view. Only the first letter of each segment is upper-cased.
        String[] names = name.split("\\.");
        int num = data.length();
        Object[] values = new Object[num];
        for (int i = 0; i < num; i++) {
            values[i] = data.opt(i);
        }
        //级联调用
        int count = names.length;
        Object object = this;
        for (int j = 0; j < count; j++) {
            String n = names[j];
            String realName = Character.toUpperCase(n.charAt(0)) + n.substring(1);
            // If a getter is not found, object becomes null and the next invokeMethod call throws,
            // which ends this entry.
            if (j < count - 1) {
                //getXXX()
                object = invokeMethod(object, "get" + realName, null);
            } else if (j == count - 1) {
                //setXXX(value)
                invokeMethod(object, "set" + realName, values);
            }
        }
    }

    /**
     * 调用方法
     */
    protected Object invokeMethod(Object object, String methodName, Object[] values) throws Exception {
        Object returnValue = null;
        // getDeclaredMethods lists only the methods declared by the runtime class itself, so
        // inherited getters and setters, such as those from View, are not found.
        Method[] ms = object.getClass().getDeclaredMethods();
        Method targetMethod = null;
        for (Method m : ms) {
            // A modifier value of 1 means exactly public with no other modifier, so public final,
            // static or synchronized methods are skipped. The first name match wins, so overloads
            // are not told apart and the argument count must fit that method.
            if (1 == m.getModifiers() && m.getName().equals(methodName)) {
                targetMethod = m;
                break;
            }
        }
        if (targetMethod != null) {
            targetMethod.setAccessible(true);
            if (values == null) {
                returnValue = targetMethod.invoke(object);
            } else {
                returnValue = targetMethod.invoke(object, values);
            }
        }
        // Returns null both when no method matched and when the method returned void or null.
        return returnValue;
    }
}
