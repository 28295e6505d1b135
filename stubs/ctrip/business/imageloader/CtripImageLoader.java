// Host stand-in: the host's image loader; no image server is here, so every load reports failure.
package ctrip.business.imageloader;

import java.io.FileNotFoundException;

import ctrip.business.imageloader.listener.ImageLoadListener;

public class CtripImageLoader {
    private static final CtripImageLoader instance = new CtripImageLoader();

    public static CtripImageLoader getInstance() {
        return instance;
    }

    public void loadBitmap(String url, ImageLoadListener listener) {
        if (listener == null) return;
        listener.onLoadingStarted(url, null);
        listener.onLoadingFailed(url, null, new FileNotFoundException(url));
    }
}
