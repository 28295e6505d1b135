// Host stand-in: the host's async image loader; no image server is here, so a view shows the options' placeholder image.
package com.ctrip.android.asyncimageloader.core;

import android.widget.ImageView;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /** Shows the loading image, or the empty-uri image when uri is empty. */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        if (imageView == null || options == null) {
            return;
        }
        int resId = (uri == null || uri.isEmpty()) ? options.imageForEmptyUri : options.imageOnLoading;
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }
}
