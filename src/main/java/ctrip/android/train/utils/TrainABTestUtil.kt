/*
 * Answers train A/B test questions from CtripABTestingManager results, which entries in a local
 * store can override. getABTestingInfo builds a JSON view of one experiment and prefers a matching
 * entry from the local store saved under STORE_KEY. isNewVersionForABTest and getABTestVersion
 * read the state and expVersion of that view. Each public flag method wraps one fixed experiment
 * code. getTrainABTestResultList exports all train experiments, highest code number first.
 */
package ctrip.android.train.utils

import ctrip.foundation.util.StringUtil
import ctrip.android.service.abtest.CtripABTestingManager
import ctrip.android.train.sender.database.TrainDBUtil
import ctrip.business.ubt.CtripActionLogUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

class TrainABTestUtil {
    companion object {

        /**
         * Key of the array inside the stored JSON whose objects override server results when their
         * expCode matches.
         */
        private const val LOCAL_AB_TEST_LIST = "abTestDataList"

        /**
         * TrainDBUtil key. When its value is not empty, it must be a JSON object string, and
         * getABTestingInfo parses it again on each lookup.
         */
        private const val STORE_KEY = "dev_local_store_values"

        @JvmStatic
        fun isNewCtripXProcess(): Boolean {
            return isNewVersionForABTest("180413_tra_xrn")
        }

        @JvmStatic
        fun isSaveUserBehavior(): Boolean {
            return isNewVersionForABTest("180408_tra_gmxw")
        }

        @JvmStatic
        fun isSaveUserPackageBehavior(): Boolean {
            return isNewVersionForABTest("180508_tra_mrjy")
        }

        @JvmStatic
        fun isOPenBuPiaoOrNearByRecommend(): Boolean {
            return isNewVersionForABTest("180619_tra_scb")
        }

        @JvmStatic
        fun isNativeScanTicket(): Boolean = isNewVersionForABTest("180508_tra_xqab")

        @JvmStatic
        fun isKotlinTransferVersion(): Boolean {
            return isNewVersionForABTest("190123_tra_djtlb")
        }

        @JvmStatic
        fun isShowTravelRecommend(): Boolean {
            return isNewVersionForABTest("190320_tra_syzyx")
        }

        // The home fragment's tab layout flag; the tree doesn't give its experiment code.
        @JvmStatic
        fun isNewTabStyle(): Boolean {
            return isNewVersionForABTest("190409_tra_sytab")
        }

        /**
         * Returns an empty array when the manager has no results or none of them match. Each
         * object has the same fields that getABTestingInfo builds, but local overrides are not
         * applied here.
         */
        @JvmStatic
        fun getTrainABTestResultList(): JSONArray {
            val dataArrays = JSONArray()
            val abTestResultModels = arrayListOf<CtripABTestingManager.CtripABTestResultModel>()
            val abInfo = CtripABTestingManager.getInstance().abtestResultList
            abInfo?.forEach {
                // Only codes that contain "_tra_" count as train experiments.
                if (it.expCode.contains("_tra_"))
                    abTestResultModels.add(it)
            }
            if (abTestResultModels.isNotEmpty()) {
                // Sorting needs every kept code to begin with a number before its first
                // underscore, or the comparator throws.
                Collections.sort(abTestResultModels, ExpCodeVersionComparator)
                abTestResultModels.forEach {
                    val obj = JSONObject().apply {
                        put("expCode", it.expCode)
                        put("expVersion", it.expVersion)
                        put("state", it.state)
                        put("expResult", it.expResult)
                        put("beginTime", it.beginTime)
                        put("endTime", it.endTime)
                        put("expDefaultVersion", it.expDefaultVersion)
                        put("attrs", it.attrs)
                        put("isLocal", false)
                    }
                    dataArrays.put(obj)
                }
            }
            return dataArrays
        }

        /**
         * Returns true only when state is true and expVersion is "B". A, C and D return false
         * without logging. A false state, an unknown experiment or any other version, such as "E",
         * logs c_unfindAB and then returns false.
         */
        private fun isNewVersionForABTest(abTestCode: String): Boolean {
            val abTestInfoJSON = getABTestingInfo(abTestCode)
            if (abTestInfoJSON.optBoolean("state")) {
                abTestInfoJSON.optString("expVersion")?.let {
                    when (it) {
                        "B" -> return true
                        "A", "C", "D" -> return false
                    }
                }
            }
            CtripActionLogUtil.logCode("c_unfindAB")
            return false
        }

        /**
         * 返回测试信息
         */
        @JvmStatic
        fun getABTestingInfo(abTestCode: String): JSONObject {
            // Stays empty when the manager has no model for the code, so callers read state as
            // false and expVersion as an empty string.
            val obj = JSONObject()
            val map = hashMapOf<String, Any?>()
            val abTestModel = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(abTestCode, map)
            if (abTestModel != null) {
                // Local overrides are checked only when the server knows the experiment. A
                // malformed stored string makes JSONObject throw.
                val localStoreStr = TrainDBUtil.getValueByKey(STORE_KEY)
                if (!StringUtil.emptyOrNull(localStoreStr)) {
                    val localStoreObj = JSONObject(localStoreStr)
                    val localTestList = localStoreObj.optJSONArray(LOCAL_AB_TEST_LIST)
                    localTestList?.let { array ->
                        val filterList = (0 until array.length()).map { index -> array.optJSONObject(index) }.filter {
                            it.optString("expCode") == abTestCode
                        }
                        // Returns the first matching local object unchanged, whatever its isLocal
                        // value, and skips the server fields below.
                        filterList.forEach {
                            return it
                        }
                    }
                }
                // With no local match, the fields of the server model are copied one by one and
                // isLocal is set to false.
                obj.put("expCode", abTestModel.expCode)
                obj.put("expVersion", abTestModel.expVersion)
                obj.put("state", abTestModel.state)
                obj.put("expResult", abTestModel.expResult)
                obj.put("beginTime", abTestModel.beginTime)
                obj.put("endTime", abTestModel.endTime)
                obj.put("expDefaultVersion", abTestModel.expDefaultVersion)
                obj.put("attrs", abTestModel.attrs)
                obj.put("isLocal", false)
            }
            return obj
        }

        @JvmStatic
        fun getABTestVersion(abTestCode: String): String {
            var result = ""
            val abTestInfoJSON = getABTestingInfo(abTestCode)
            if (abTestInfoJSON.optBoolean("state"))
                result = abTestInfoJSON.optString("expVersion")
            else
                CtripActionLogUtil.logCode("c_unfindAB")
            return result
        }
    }
}
