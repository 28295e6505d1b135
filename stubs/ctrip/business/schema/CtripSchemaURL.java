// stand-in for the host's parsed schema URL (ctrip://wireless/<page>?...): the page name the host routes to a bundle.
package ctrip.business.schema;

import android.net.Uri;

public class CtripSchemaURL {
    private final Uri uri;

    public CtripSchemaURL(Uri uri) {
        this.uri = uri;
    }

    /** The page name of the URL in lower case, e.g. "train_inquire" for ctrip://wireless/train_inquire?a=1. */
    public String getFormatedPageName() {
        String page = uri.getLastPathSegment();
        if (page == null) page = uri.getHost();
        return page == null ? "" : page.toLowerCase();
    }
}
