/*
 * Renders the inquiry page's bottom menu bar and an optional tip bubble over one of its entries.
 * Construction reads a remote config, or a bundled string when that is empty, and parses its
 * top-level JSON array into sorted menu models. If a festival skin config exists, its icons
 * replace the configured ones by position and the bar gets a skin background. showPopUpWindow
 * places a bubble with text info[1] above the 1-based entry given by info[0]. The window field
 * holds the bubble and blocks any further bubble until the view detaches. Closing the bubble
 * stores the current date.
 */
package ctrip.android.train.view.widget.inquirePlant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.android.train.utils.TrainCrnPageConst;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainJsonUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.utils.TrainUBTLogUtil;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.view.model.TrainMenuModel;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.util.TrainHomeSkinConfigManager;
import ctrip.android.train.view.widget.TrainIconFont;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainInquireBottomTabView extends RelativeLayout {
    LinearLayout bottomContainer;
    private Context mContext = null;
    private ImageView bottomContainerModal;
    private View bottomContainerShadow;
    private boolean isFestivalSkin = false;
    private PopupWindow window = null;
    private TrainInquireCacheBean cacheBean = new TrainInquireCacheBean();

    public TrainInquireBottomTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public TrainInquireBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View rootView = View.inflate(context, R.layout.train_inquire_plant_bottom_tab_view, this);
        bottomContainerModal = (ImageView) rootView.findViewById(R.id.train_inquire_bottom_copy_modal);
        bottomContainerShadow = rootView.findViewById(R.id.train_inquire_bottom_copy_shadow);
        bottomContainer = rootView.findViewById(R.id.train_inquire_bottom_container);
        getMenuSetting();
    }

    /**
     * 请求底部菜单数据
     */
    private void getMenuSetting() {
        // Unlike the cross-business bar, loading is not gated by a type key, so the menu is always
        // built at construction.
        String menuString = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeBottomConfig", "train_plant_tab_list", "");
        // Turns escaped quotes (backslash plus quote) back into plain quotes before parsing.
        menuString = menuString.replaceAll("\\\\\"", "\"");
        // The fallback casts the context to Activity, which requires an Activity context when the
        // remote config is empty.
        creatMenu(getMenuSettingFromJson(StringUtil.emptyOrNull(menuString) ? TrainStringUtil.getMyString((Activity) mContext, R.string.train_plant_tab_list) : menuString));
    }

    public ArrayList<TrainMenuModel> getMenuSettingFromJson(String jsonStr) {
        ArrayList<TrainMenuModel> menuModelList = new ArrayList<>();
        try {
            ArrayList<String> menuImageList = new ArrayList<>();
            // A non-empty skin config sets isFestivalSkin even if its JSON then fails to parse.
            // Nothing in this class resets the flag.
            String iconConfig = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.HomeBottomMenu);
            if (!StringUtil.emptyOrNull(iconConfig)) {
                isFestivalSkin = true;
                try {
                    JSONArray jsonArray = new JSONArray(iconConfig);
                    menuImageList.addAll(TrainJsonUtil.jsonArray2StringList(jsonArray));
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException("TrainInquireFragment", "getMenuSettingFromJson", e);
                }
            }
            // This bar expects a top-level JSON array; a malformed string is caught below and
            // gives an empty menu.
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int index = 0; index < jsonArray.length(); index++) {
                TrainMenuModel trainMenuModel = new TrainMenuModel();
                JSONObject itemJson = jsonArray.optJSONObject(index);
                // Skin icons override icons by array position before sorting. With 3 skin icons
                // and 5 entries, entries 0 to 2 take skin icons and entries 3 and 4 keep their own
                // icon_a; each icon then moves with its entry during the sort.
                trainMenuModel.icon_a = menuImageList.size() > index ? menuImageList.get(index) : itemJson.optString("icon_a");
                trainMenuModel.groupIndex = itemJson.optInt("groupindex");
                trainMenuModel.title = itemJson.optString("title");
                trainMenuModel.url = itemJson.optString("url");
                trainMenuModel.tag = itemJson.optString("tag");
                trainMenuModel.index = itemJson.optInt("index");
                trainMenuModel.keyPath = itemJson.optString("keyPath");
                trainMenuModel.action_code = itemJson.optString("action_code");
                menuModelList.add(trainMenuModel);
            }
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainInquireFragment", "getMenuSettingFromJson", e);
            LogUtil.e("the menu Error");
            e.printStackTrace();
        }
        // Orders entries by TrainMenuModel's own comparison; the list can be partial after a parse
        // failure.
        Collections.sort(menuModelList);
        return menuModelList;
    }

    /**
     * 创建底部菜单栏入口
     */
    private void creatMenu(ArrayList<TrainMenuModel> menus) {
        if (menus.isEmpty() || mContext == null) return;
        bottomContainer.setVisibility(View.VISIBLE);
        bottomContainerModal.setVisibility(View.VISIBLE);
        // With a festival skin, the shadow is hidden and the modal becomes a 38 dp strip aligned
        // to the container's bottom. The skin background image is loaded into it.
        if (isFestivalSkin) {
            bottomContainerShadow.setVisibility(GONE);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(38));
            layoutParams.addRule(ALIGN_BOTTOM, R.id.train_inquire_bottom_container);
            TrainViewUtils.displayImage(getContext(), bottomContainerModal, TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.HomeBottomBg));
            bottomContainerModal.setLayoutParams(layoutParams);
        }
        for (int index = 0; index < menus.size(); index++) {
            // Each entry view is built by TrainViewUtils; getMenuStyle gives it an equal share of
            // the row.
            View bottomMenu = TrainViewUtils.creatMenu(mContext, menus.get(index));
            bottomContainer.addView(bottomMenu, getMenuStyle());
        }
    }

    /**
     * 为每个菜单设置执行权重
     */
    private LinearLayout.LayoutParams getMenuStyle() {
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        menuParams.weight = 1;
        return menuParams;
    }

    /**
     * showPopUpWindow
     */
    public void showPopUpWindow(final String[] info, final String url) {
        // window is set back to null only when a detach dismisses the popup, so until then later
        // calls return here.
        if (mContext == null || window != null || bottomContainer == null || bottomContainer.getChildCount() == 0)
            return;
        // The entries must already exist, because the bubble is anchored to one of them and the
        // slot width uses their count.
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_inquire_plant_bottom_tab_view_bubble, null);
        window = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither focusable nor outside-touchable, so touches outside pass through and the popup
        // stays. Only the close icon or detaching the view dismisses it.
        window.setFocusable(false);
        window.setOutsideTouchable(false);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        CtripTextView tv = (CtripTextView) view.findViewById(R.id.train_inquire_plant_bubble_tv);
        tv.setText(info[1]);
        TrainIconFont icon_ =  view.findViewById(R.id.train_inquire_plant_bubble_icon);
        // Measuring with unspecified specs gives the bubble's natural size before it is shown,
        // which the offsets below need.
        window.getContentView().measure(0, 0);
        int width = window.getContentView().getMeasuredWidth();
        int height = window.getContentView().getMeasuredHeight();
        // The negative offset lifts the bubble above its anchor by its own height plus 57 dp. For
        // a 120 px bubble at density 3, y = -(120 + 171) = -291.
        int y = -(height + ResoucesUtils.dipToPixels(57));//距离顶部 57
        int screenWidth = TrainViewUtils.getDisplayWidth(mContext);
        // info[0] is a 1-based entry number; a non-numeric value throws NumberFormatException,
        // which this method does not catch.
        int index = Integer.parseInt(info[0]);
        int buffer = 0;
        int num = bottomContainer.getChildCount();
        // Any child tagged "Image" sets buffer to 1; the loop keeps scanning, but the result is
        // the same.
        for (int i = 0; i < bottomContainer.getChildCount(); i++) {
            if (bottomContainer.getChildAt(i).getTag() != null && "Image".equalsIgnoreCase(String.valueOf(bottomContainer.getChildAt(i).getTag()))) {
                buffer = 1;
            }
        }

        int buffLength = ResoucesUtils.dipToPixels(18); //菜单图标宽度的一半
        int triagleWidth = ResoucesUtils.dipToPixels(10);//小三角的宽度
        // screenWidth / (num * 2) is half an equal slot width, and buffLength is half an icon. On
        // a 1080 px screen with 5 entries at density 3, half a slot is 108 and buffLength is 54,
        // so rightX = 54: the bubble's left edge meets the icon's left edge.
        int rightX = (screenWidth / (num * 2)) - buffLength;
        // Puts the bubble's right edge at the icon's right edge: with the numbers above and a 400
        // px bubble, leftX = 108 + 54 - 400 = -238.
        int leftX = (screenWidth / (num * 2)) + buffLength - width;
        // Integer division decides the side: with 5 entries, entries 1 and 2 count as left, and 3
        // to 5 as right.
        boolean isLeft = index <= (num / 2);
        if (!isLeft && buffer != 0) {
            // On the right side, an Image-tagged child moves the anchor and click target one entry
            // further; when the index was already num, it becomes num + 1 and the range check
            // below skips showing.
            index++;
        }
        ImageView popAnchor = (ImageView) view.findViewById(R.id.train_inquire_plant_bubble_anchor);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) popAnchor.getLayoutParams();
        if (!isLeft) {
            layoutParams.addRule(ALIGN_RIGHT, 1359610026);
            // The arrow is inset so its centre sits under the icon's centre: 18 dp - 5 dp, about
            // 39 px at density 3. The left branch mirrors this.
            layoutParams.rightMargin = buffLength - triagleWidth / 2;
        } else {
            layoutParams.addRule(ALIGN_LEFT, 1359610026);
            layoutParams.leftMargin = buffLength - triagleWidth / 2;
        }
        popAnchor.setLayoutParams(layoutParams);

        // Only an index from 1 to num shows the bubble and wires its listeners.
        if (index <= num && index > 0) {
            final int targetIndex = index;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrainUBTLogUtil.logTrace("o_tra_click_content");
                    // Text containing the super-member marker opens the member detail page with
                    // fixed parameters; otherwise a given URL wins, and failing both, the tap is
                    // forwarded to the menu entry the bubble points at.
                    if(info[1].indexOf("超级会员")>=0){
                        //添加超级会员标识点击日志
                        TrainUBTLogUtil.logTrace("o_tra_click_sm");

                        //跳转到Crn-会员详情页
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("sellchannel", "homePageBottom");
                        hashMap.put("needShowPrompt", "1");
                        hashMap.put("type", "2");

                        TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.VIPDetail, hashMap);
                    }else if(!StringUtil.emptyOrNull(url)){
                        TrainUrlUtil.jumpByUrl(url);
                    }else {
                        // targetIndex is 1-based, so the entry view is at targetIndex - 1.
                        bottomContainer.getChildAt(targetIndex - 1).performClick();
                    }
                }
            });
            icon_.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After dismissal the window field stays non-null, so later showPopUpWindow
                    // calls return early for the rest of this view's attachment.
                    if (window != null && window.isShowing()) {
                        TrainUBTLogUtil.logTrace("o_tra_click_close");
                        window.dismiss();
                        //保存被关闭的日期
                        TrainDBUtil.saveKeyValue("inquire_bottom_menu_popup", DateUtil.getCalendarStrBySimpleDateFormat(Calendar.getInstance(), 6));
                    }
                }
            });
            // The anchor is the 0-based child for the chosen entry; the offsets computed above
            // shift the bubble sideways and lift it above that child.
            window.showAsDropDown(bottomContainer.getChildAt(index - 1 > 0 ? index - 1 :0),
                     isLeft ? rightX : leftX,
                     y);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // The window is dismissed and reset only while it is showing; a bubble already closed by
        // its icon keeps the field set.
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 公告点击，转到公告说明页
     *
     * @param title      公告标题
     * @param noticeDesc 公告内容
     */
    public void goCommonExplainPage(final String title, final String noticeDesc) {
        // Resolves the explain activity's class name through the bus and starts it with the title
        // and description extras. Any failure is caught and logged, and nothing opens.
        try {
            String targetClsName = (String) Bus.callData(mContext, "train_part/commonexplain", new Object[0]);
            Intent nIntent = new Intent(mContext, Class.forName(targetClsName));
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("description", noticeDesc);
            nIntent.putExtras(bundle);
            mContext.startActivity(nIntent);
        } catch (Exception ex) {
            TrainExceptionLogUtil.logException(getClass().getName(), "goCommonExplainPage", ex);
            LogUtil.e("goCommonExplainPage fail===");
            ex.printStackTrace();
        }
    }
}
