/*
 * Builds a bottom tab bar from remote configuration. getMenuSetting reads a JSON array of tabs,
 * falling back to a string from getMyString when the config is empty. getMenuSettingFromJson turns
 * the array into sorted TrainMenuModel items, lets skin icons replace the tab icons, and may
 * insert an image item in the middle. initView then adds one equally weighted view per item.
 * hasSkinConfig is set during parsing and read afterwards in initView, so parsing must run before
 * the skin layout branch.
 */
package ctrip.android.train.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import ctrip.android.train.R
import ctrip.android.train.utils.TrainExceptionLogUtil
import ctrip.android.train.utils.TrainJsonUtil
import ctrip.android.train.view.util.TrainViewUtils
import ctrip.android.train.view.model.TrainMenuModel
import ctrip.android.train.view.util.TrainCommonConfigUtil
import ctrip.android.train.view.util.TrainHomeSkinConfigManager
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil
import java.util.ArrayList
import java.util.Collections
import kotterknife.bindView
import org.json.JSONArray
import org.json.JSONObject

class TrainInquireBottomTabDemoFragment : TrainServiceFragment() {

    /**
     * These lazy bindings resolve only once the view exists, which is why initView is called from
     * onViewCreated.
     */
    private val bottomContainer: LinearLayout by bindView(R.id.bottom_container)
    private val bottomContainerModal: ImageView by bindView(R.id.bottom_container_modal)
    private val bottomContainerShadow: View by bindView(R.id.bottom_container_shadow)
    /**
     * Set to true by getMenuSettingFromJson whenever a skin menu config string is present, even if
     * it later fails to parse; nothing resets it.
     */
    private var hasSkinConfig = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.train_inquire_bottom_view_new, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun getMenuSetting(): ArrayList<TrainMenuModel> {
        // The regex matches a backslash followed by a quote, so escaped quotes in the config value
        // become plain quotes before JSON parsing.
        var datas = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeBottomConfig", "tab_list", "").replace("\\\\\"".toRegex(), "\"")
        if (StringUtil.emptyOrNull(datas)) {
            datas = getMyString(1359544423)
        }
        return getMenuSettingFromJson(datas)
    }

    fun getMenuSettingFromJson(datas: String): ArrayList<TrainMenuModel> {
        val menuSetting = ArrayList<TrainMenuModel>()
        try {
            val menuIcons = ArrayList<String?>()
            val skinHomeBottomMenuConfig: String = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.HomeBottomMenu)
            if (!StringUtil.emptyOrNull(skinHomeBottomMenuConfig)) {
                hasSkinConfig = true
                try {
                    // If the skin array cannot be parsed, the error is logged and every tab keeps
                    // its own icon.
                    menuIcons.addAll(TrainJsonUtil.jsonArray2StringList(JSONArray(skinHomeBottomMenuConfig)))
                } catch (e: Exception) {
                    TrainExceptionLogUtil.logException("TrainInquireTabDemoFragment", "getMenuSettingFromJson", e)
                }
            }
            val menuJSON = JSONArray(datas)
            val count = menuJSON.length()
            var h = 0
            while (h < count) {
                val menu = TrainMenuModel()
                val obj = menuJSON.optJSONObject(h)
                // skin icons, when configured, take the place of the menu's own icons
                menu.icon_a = if (menuIcons.size > h) menuIcons[h] else obj.optString("icon_a")
                menu.groupIndex = obj.optInt("groupindex")
                menu.title = obj.optString("title")
                menu.url = obj.optString("url")
                menu.tag = obj.optString("tag")
                menu.index = obj.optInt("index")
                menu.keyPath = obj.optString("keyPath")
                menu.action_code = obj.optString("action_code")
                menuSetting.add(menu)
                h++
            }
        } catch (e: Exception) {
            TrainExceptionLogUtil.logException("TrainInquireTabDemoFragment", "getMenuSettingFromJson", e)
            LogUtil.e("the menu Error")
            e.printStackTrace()
        }
        // Uses TrainMenuModel's natural ordering, so sorting happens before the middle item is
        // inserted and does not move it.
        Collections.sort<TrainMenuModel>(menuSetting)
        try {
            // Optional centre item shown as an image; it is built separately from the tab array.
            val config: String = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeBottomConfig", "middle_config", "")
            if (!StringUtil.emptyOrNull(config)) {
                val json = JSONObject(config)
                val menuModel = TrainMenuModel()
                menuModel.imageStyle = true
                menuModel.icon_a = json.optString("image")
                menuModel.action_code = json.optString("actionCode")
                menuModel.url = json.optString("url")
                // The item is added only when isShow equals "1", ignoring case, and the
                // emptyOrNull check on url and image passes.
                if ("1".equals(json.optString("isShow"), ignoreCase = true) && !StringUtil.emptyOrNull(menuModel.url, menuModel.icon_a)) {
                    // Inserted at size / 2. Example: with 4 tabs it goes to index 2, between the
                    // second and third tabs; with 5 tabs it also goes to index 2, leaving 2 tabs
                    // before it and 3 after.
                    menuSetting.add(menuSetting.size / 2, menuModel)
                }
            }
        } catch (e: Exception) {
        }
        return menuSetting
    }

    fun initView() {
        val menuSetting: ArrayList<TrainMenuModel> = getMenuSetting()
        // With no items, the container and modal keep the visibility set in the layout.
        if (!menuSetting.isEmpty()) {
            bottomContainer.visibility = View.VISIBLE
            bottomContainerModal.visibility = View.VISIBLE
            // With a skin, the shadow is hidden and the modal becomes a 38dp strip aligned to the
            // container's bottom, showing the skin background image.
            if (hasSkinConfig) {
                bottomContainerShadow.visibility = View.GONE
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(38f))
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.bottom_container)
                TrainViewUtils.displayImage(context, bottomContainerModal, TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.HomeBottomBg))
                bottomContainerModal.layoutParams = params
            }
            var i = 0
            val size = menuSetting.size
            while (i < size) {
                // Zero width with weight 1 gives every menu view an equal share of the container
                // width.
                bottomContainer.addView(TrainViewUtils.creatMenu(activity, menuSetting[i]), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                i++
            }
        }
    }
}
