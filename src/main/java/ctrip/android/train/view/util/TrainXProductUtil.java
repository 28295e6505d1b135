/*
 * Helpers for the add-on products of a train order: matching selected product ids to product
 * models, joining the ids of chosen combos for a page jump, adding up full and discount prices,
 * and parsing insurance entries from JSON. Ids travel as comma-separated text both ways. Null or
 * empty inputs give an empty list, empty text or a zero price, but getPackageModelFromIdsByOrder
 * needs both arguments non-null.
 */
package ctrip.android.train.view.util;

import android.util.SparseArray;

import ctrip.android.train.business.basic.model.TrainAppendProductTypeV3Model;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.view.model.TrainOrderComboModel;
import ctrip.business.handle.PriceType;
import ctrip.business.pay.bus.model.InsuranceInfoModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainXProductUtil {

    /**
     * 根据Id，获取所有选择了的产品
     */
    public static ArrayList<TrainAppendProductTypeV3Model> getPackageModelFromIds(String ids, ArrayList<TrainAppendProductTypeV3Model> appendProductTypeV3Models) {
        ArrayList<TrainAppendProductTypeV3Model> SelectModels = new ArrayList<>();
        if (StringUtil.emptyOrNull(ids) || appendProductTypeV3Models == null || appendProductTypeV3Models.isEmpty()) {
            return SelectModels;
        }
        // The result keeps the order of appendProductTypeV3Models, and each model appears at most
        // once however often its id repeats in ids. For example, ids "2,1," with models 1 and 2
        // gives 1 then 2.
        for (TrainAppendProductTypeV3Model model : appendProductTypeV3Models) {
            // A product counts as selected only when its whole id is followed by a comma in ids, so the
            // last id needs a trailing comma to match.
            if (("," + ids).contains("," + model.productID + ",")) {
                SelectModels.add(model);
            }
        }

        return SelectModels;
    }

    /**
     * 根据Id，获取所有选择了的产品
     */
    public static ArrayList<TrainAppendProductTypeV3Model> getPackageModelFromIdsByOrder(String ids, ArrayList<TrainAppendProductTypeV3Model> appendProductTypeV3Models) {
        ArrayList<TrainAppendProductTypeV3Model> SelectModels = new ArrayList<>();
        // Here the result follows the order of ids: "3,1" yields model 3 then model 1, and a
        // repeated id adds its model again. A trailing comma is harmless, since split drops the
        // empty last piece.
        String[] idAarrays = ids.split(",");

        if (idAarrays != null && idAarrays.length > 0) {
            for (String id : idAarrays) {
                for (TrainAppendProductTypeV3Model model : appendProductTypeV3Models) {
                    // The id is compared with productID as text, ignoring case.
                    if (id.equalsIgnoreCase(model.productID + "")) {
                        SelectModels.add(model);
                    }
                }
            }
        }

        return SelectModels;
    }

    /**
     * 将选中的产品ID提取出来用逗号分隔，用于页面跳转
     */
    public static String getPackageModelIds(SparseArray<TrainOrderComboModel> appendProductTypeV3Models) {
        if (appendProductTypeV3Models == null || appendProductTypeV3Models.size() == 0) {
            return "";
        }
        String ids = "";
        for (int i = 0; i < appendProductTypeV3Models.size(); i++) {
            // SparseArray.keyAt walks the keys in ascending order, so the ids come out in key
            // order. Keys 2 and 5 holding appendID 7 and 9 give "7,9".
            ids += appendProductTypeV3Models.get(appendProductTypeV3Models.keyAt(i)).appendID + ",";
        }
        // The final comma is cut off, so a caller passing this to getPackageModelFromIds must
        // append one for the last id to match.
        ids = ids.substring(0, ids.length() - 1);

        return ids;
    }

    /**
     * 计算全价
     */
    public static PriceType getPackageModelAllPrice(ArrayList<TrainAppendProductTypeV3Model> appendProductTypeV3Models) {
        long allPrice = 0;
        if (appendProductTypeV3Models != null && !appendProductTypeV3Models.isEmpty()) {
            for (TrainAppendProductTypeV3Model model : appendProductTypeV3Models) {
                // Adds up the raw priceValue of each showPrice; a null or empty list gives 0.
                allPrice += model.showPrice.priceValue;
            }
        }

        return new PriceType(allPrice);
    }

    /**
     * 计算优惠价
     */
    public static PriceType getPackageModelDiscountPrice(ArrayList<TrainAppendProductTypeV3Model> appendProductTypeV3Models) {
        long allPrice = 0;
        if (appendProductTypeV3Models != null && !appendProductTypeV3Models.isEmpty()) {
            for (TrainAppendProductTypeV3Model model : appendProductTypeV3Models) {
                // The same sum, taken over each discountPrice.
                allPrice += model.discountPrice.priceValue;
            }
        }
        return new PriceType(allPrice);
    }

    /**
     * Json String转换成保险信息
     */
    public static ArrayList<InsuranceInfoModel> getInsuranceInfoModels(String jsonString) {
        ArrayList<InsuranceInfoModel> models = new ArrayList<>();
        if (!StringUtil.emptyOrNull(jsonString)) {
            try {
                JSONArray array = new JSONArray(jsonString);
                for (int i = 0; i < array.length(); i++) {
                    // Each element is re-parsed from its text, so it must itself be a JSON object.
                    // A failure stops the loop, and the models read so far are returned after
                    // logging.
                    JSONObject insuranceObj = new JSONObject(array.get(i).toString());
                    InsuranceInfoModel model = new InsuranceInfoModel();
                    // The amount is scaled by 100 and rounded, so 12.5 becomes 1250. A missing
                    // amount is NaN, which rounds to 0.
                    model.amount = Math.round(insuranceObj.optDouble("amount") * 100);
                    // A missing provider reads as 0 and a missing currency as empty text.
                    model.provider = insuranceObj.optInt("provider");
                    model.currency = insuranceObj.optString("currency");
                    models.add(model);
                }
            } catch (Exception e) {
                TrainExceptionLogUtil.logException("TrainXProductUtil", "getInsuranceInfoModels", e);
                CtripActionLogUtil.logCode("c_extend_error");
            }
        }

        return models;
    }

}
