/*
 * Turns AB experiment codes into a yes/no "new version" switch, and can also return the raw
 * version string. Each public flag method passes a fixed experiment code to the private resolver.
 * In the test environment, the resolver may first honour a locally stored two-character override.
 * Otherwise it asks the AB testing manager, and only version B counts as new. Versions A, C and D
 * quietly give false; unknown versions, unselected experiments and missing experiments log
 * c_unfindAB and give false.
 */
package ctrip.android.train.view.util;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

public class TrainABTestUtil {

    public static boolean isShowRobSuccess(){
        return isNewVersionForABTest("170711_tra_qpcgl");
    }
    public static boolean isNewPrivateCutom() {
        return isNewVersionForABTest("170426_tra_srdz");
    }
    public static boolean is12306RNProcess(){
        return isNewVersionForABTest("170221_tra_rnzl");
    }
    public static boolean isTrafficList() {
        return isNewVersionForABTest("170323_tra_djt");
    }
    public static boolean isNewCtripOrderDetail() {
        return isNewVersionForABTest("170426_tra_dgxq");
    }
    public static boolean isNewUseCarMainPage() {
        return isNewVersionForABTest("170728_tra_jsgb");
    }
    public static boolean isWFAbTestCode() {
        return isNewVersionForABTest("170324_tra_wfp");
    }


    public static boolean isUseCarCRN() {
        return isNewVersionForABTest("170424_tra_thtj");
    }
    // 如果是新版本，则返回true
    private static boolean isNewVersionForABTest(String expCode) {
        boolean result = true;

        // The local override is read only in the test environment, and only when the dictionary
        // value ab.switch is not "0". A missing value also passes, because
        // "0".equalsIgnoreCase(null) is false.
        if (ctrip.android.basebusiness.env.Env.isTestEnv()) {
            String isSwitchStr = TrainDBUtil.getDictConfigValue("ctrip.config.train", "ab.switch");
            if (!"0".equalsIgnoreCase(isSwitchStr)) {
                // 测试环境下可通过本地设置强制指定AB版本
                String abStr = TrainDBUtil.getValueByKey("train_ab_set");
                // The override must be exactly two characters, and a first character of "1" turns
                // it on. The second character then decides the answer: "11" gives true and "10"
                // gives false. "01" or a one-character value falls through to the real experiment.
                if (!StringUtil.emptyOrNull(abStr) && abStr.length() == 2
                    && "1".equalsIgnoreCase(abStr.substring(0, 1))) {
                    return "1".equalsIgnoreCase(abStr.substring(1));
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel abTestResult = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(expCode,
                params);
        if (abTestResult != null) {
            if (abTestResult.state) {
                // Version B is the only new version.
                if (abTestResult.expVersion.equals("B")) {
                    result = true;
                } else if (abTestResult.expVersion.equals("A") || abTestResult.expVersion.equals("C") || abTestResult.expVersion.equals("D")) {
                    result = false;
                } else {
                    CtripActionLogUtil.logCode("c_unfindAB");
                    result = false;
                }
            } else { // 未被选中某版本
                CtripActionLogUtil.logCode("c_unfindAB");
                result = false;
            }
        } else { // 无该实验号
            CtripActionLogUtil.logCode("c_unfindAB");
            result = false;
        }

        return result;
    }

    /***
     * 获取AB实验结果
     * @param expCode
     * @return 返回版本号
     */
    public  static String getABTestVersion(String expCode){
        // Uses no test override. Gives the version string when the experiment has selected one,
        // and otherwise logs c_unfindAB and gives an empty string.
        String result = "";
        HashMap<String, String> params = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel abTestResult = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(expCode,
            params);
        if (abTestResult != null) {
            if (abTestResult.state) {
                result =  abTestResult.expVersion;
            } else { // 未被选中某版本
                CtripActionLogUtil.logCode("c_unfindAB");
            }
        } else { // 无该实验号
            CtripActionLogUtil.logCode("c_unfindAB");
        }

        return result;
    }
}
