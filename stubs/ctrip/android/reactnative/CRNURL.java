// stand-in for the host's CRN (React Native) page URL.
package ctrip.android.reactnative;

public class CRNURL {
    private final String url;

    public CRNURL(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The CRN bundle (product) that the URL names: "rn_train_main" for "/rn_train_main/main.js?...". */
    public String getProductName() {
        if (url == null || !url.startsWith("/")) return "";
        int end = url.indexOf('/', 1);
        return end < 0 ? "" : url.substring(1, end);
    }

    /** A CRN page URL names a CRN bundle: "/rn_..." with CRNModuleName, or CRNType=1. */
    public static boolean isCRNURL(String url) {
        return url != null && (url.contains("CRNModuleName=") || url.contains("CRNType=1"));
    }

    @Override
    public String toString() {
        return url;
    }
}
