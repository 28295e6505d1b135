/*
 * Builds an optional bottom row of equal-width menu entries, chosen by a type key. The key is
 * given to the constructor or to updateView. Loading reads a remote config string, or a bundled
 * string resource when that is empty. It parses the JSON array stored under the current type into
 * sorted menu models and inflates one entry per model into the container. When the type is empty
 * nothing is loaded, so the constructors without a type leave the bar empty until updateView
 * supplies one.
 */
package ctrip.android.train.view.widget.inquirePlant;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import ctrip.android.train.R;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.view.model.TrainMenuModel;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrossBusinessInquireBottomTabView extends RelativeLayout {
    LinearLayout bottomContainer;
    private Context mContext = null;
    private ImageView bottomContainerModal;
    private View bottomContainerShadow;
    private boolean isFestivalSkin = false;
    private String mType = "";
    private PopupWindow window = null;
    private TrainInquireCacheBean cacheBean = new TrainInquireCacheBean();

    public CrossBusinessInquireBottomTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public CrossBusinessInquireBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CrossBusinessInquireBottomTabView(Context context, String type){
        super(context);
        mType = type;
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View rootView = View.inflate(context, R.layout.train_inquire_cross_business_bottom_tab_view, this);
        bottomContainerModal = (ImageView) rootView.findViewById(R.id.train_inquire_bottom_copy_modal);
        bottomContainerShadow = rootView.findViewById(R.id.train_inquire_bottom_copy_shadow);
        bottomContainer = rootView.findViewById(R.id.train_inquire_bottom_container);
        getMenuSetting();
    }

    /**
     * 请求底部菜单数据
     */
    private void getMenuSetting() {
        // An empty type skips loading entirely, so the container keeps the visibility set by the
        // layout.
        if (!StringUtil.emptyOrNull(mType)) {
            String menuString = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeBottomConfig", "tab_list_cross_business", "");
            // The regex matches a backslash followed by a quote and replaces it with a bare quote,
            // so config text delivered with escaped quotes still parses as JSON.
            menuString = menuString.replaceAll("\\\\\"", "\"");
            // The fallback branch casts the context to Activity, so it needs an Activity context
            // whenever the remote config is empty.
            creatMenu(getMenuSettingFromJson(StringUtil.emptyOrNull(menuString) ? TrainStringUtil.getMyString((Activity) mContext, R.string.train_tab_cross_biz) : menuString));
        }


    }

    public ArrayList<TrainMenuModel> getMenuSettingFromJson(String jsonStr) {
        ArrayList<TrainMenuModel> menuModelList = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // getJSONArray throws if the type key is missing or is not an array; the catch below
            // then yields an empty list, and creatMenu returns without showing anything.
            JSONArray jsonArray = jsonObj.getJSONArray(mType);

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int index = 0; index < jsonArray.length(); index++) {
                    TrainMenuModel trainMenuModel = new TrainMenuModel();
                    // optJSONObject gives null for a non-object entry. The optString call below
                    // then throws, which ends parsing but keeps the entries already added.
                    JSONObject itemJson = jsonArray.optJSONObject(index);
                    trainMenuModel.icon_a = itemJson.optString("icon_a");
                    trainMenuModel.groupIndex = itemJson.optInt("groupindex");
                    trainMenuModel.title = itemJson.optString("title");
                    trainMenuModel.url = itemJson.optString("url");
                    trainMenuModel.tag = itemJson.optString("tag");
                    trainMenuModel.index = itemJson.optInt("index");
                    trainMenuModel.keyPath = itemJson.optString("keyPath");
                    trainMenuModel.action_code = itemJson.optString("action_code");
                    trainMenuModel.size = itemJson.optInt("size");
                    menuModelList.add(trainMenuModel);
                }
            }
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainInquireFragment", "getMenuSettingFromJson", e);
            LogUtil.e("the menu Error");
            e.printStackTrace();
        }
        // Sorting uses TrainMenuModel's own ordering, so the config order matters only through
        // those fields; a partial list left after a failure is sorted as well.
        Collections.sort(menuModelList);
        return menuModelList;
    }


    /**
     * 创建底部菜单栏入口
     */
    private void creatMenu(ArrayList<TrainMenuModel> menus) {

        // An empty list leaves the container and modal untouched, so a failed parse shows no bar.
        if (menus.isEmpty() || mContext == null) return;
        bottomContainer.setVisibility(View.VISIBLE);
        bottomContainerModal.setVisibility(View.VISIBLE);
        for (int index = 0; index < menus.size(); index++) {
            View bottomMenu = TrainViewUtils.createMenuCrossBusiness(mContext, menus.get(index));
            bottomContainer.addView(bottomMenu, getMenuStyle());
        }
    }

    /**
     * 为每个菜单设置执行权重
     */
    private LinearLayout.LayoutParams getMenuStyle() {
        // Width 0 with weight 1 splits the row equally; with 4 entries in a 1080 px wide
        // container, each gets 270 px.
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        menuParams.weight = 1;
        return menuParams;
    }

    public void updateView(String type) {
        mType = type;
        if (bottomContainer != null) {
            // Old entries are removed before reloading; without this, every update would append a
            // second set of entries.
            bottomContainer.removeAllViews();
        }
        getMenuSetting();
    }
}
