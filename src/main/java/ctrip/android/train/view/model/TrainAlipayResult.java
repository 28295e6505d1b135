/*
 * Parses an Alipay answer into its three fields by splitting the text on ";". Each part shaped
 * key={value} whose key is resultStatus, memo or result fills that field, and every other part is
 * skipped. A field stays "" when its part is absent or raw is null.
 */
package ctrip.android.train.view.model;

/**
 * The answer of an Alipay payment, "resultStatus={9000};memo={...};result={...}".
 */
public class TrainAlipayResult {
    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    public TrainAlipayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int eq = part.indexOf("={");
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            // For the part "memo={ok}", eq is 4, so value is "ok" and key is "memo".
            String value = part.substring(eq + 2, part.length() - 1);
            String key = part.substring(0, eq);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
