/*
 * Resolves home-screen skin values from a JSON array of dated entries held under the
 * TrainHomeSkin/skin_config config key. The chosen entry is cached in companion state and reused
 * until the config text or the current yyyyMMdd day changes. Then it is parsed again. Callers get
 * an empty string when there is no config, no matching entry, or no value for the requested key.
 */
package ctrip.android.train.view.util

import ctrip.android.train.view.util.TrainDateUtil
import ctrip.foundation.util.StringUtil
import org.json.JSONArray
import org.json.JSONObject

class TrainHomeSkinConfigManager {
    /**
     * configKey is the field name read from the matching config entry.
     */
    enum class TrainSkinType(var configKey: String) {
        SearchBtnBackground("search_btn_background"),
        SearchBtnTextColor("search_btn_textcolor"),
        CityChangeBtnBackground("city_change_icon"),
        HomeBottomMenu("home_bottom_menu"),
        HomeBottomBg("home_bottom_bg")
        ;
    }

    companion object {
        private var inited = false
        var skinConfigValid: JSONObject? = null
        var oldConfig: String = ""
        var nowDate: String = ""
        @JvmStatic
        fun getSkinConfig(type: TrainSkinType): String {
            val skinConfig = TrainCommonConfigUtil.getConfigFromCtrip(
                "TrainHomeSkin",
                "skin_config",
                ""
            )

            // The cache is rebuilt on the first call, when the config text changes, or when the
            // day rolls over. This lets a new date range take effect without a restart.
            if (!inited || (oldConfig != skinConfig) ||
                (nowDate != TrainDateUtil.getCurrentDateByFormat("yyyyMMdd"))) {
                nowDate = TrainDateUtil.getCurrentDateByFormat("yyyyMMdd")
                oldConfig = skinConfig
                // This is cleared before parsing, so a parse failure or a day with no matching
                // entry returns empty strings.
                skinConfigValid = null
                inited = true

                if (!StringUtil.emptyOrNull(skinConfig)) {
                    // Malformed JSON, or any entry lacking start_date or end_date, throws before
                    // forEach runs. skinConfigValid then stays null, so one bad entry disables
                    // every skin.
                    try {
                        var configArray = JSONArray(skinConfig)

                        // the last entry whose date range contains today wins
                        (0 until configArray.length())
                            .map { JSONObject(configArray.get(it).toString()) }
                            .filter {
                                // These are string comparisons. For same-length yyyyMMdd strings
                                // they follow calendar order, and both bounds are inclusive.
                                nowDate <= it.get("end_date").toString() &&
                                    nowDate >= it.get("start_date").toString()
                            }
                            .forEach { skinConfigValid = it }
                    } catch (e: Exception) {

                    }
                }

            }

            // optString returns an empty string when the chosen entry lacks the key.
            return skinConfigValid?.optString(type.configKey) ?: ""
        }
    }

}
