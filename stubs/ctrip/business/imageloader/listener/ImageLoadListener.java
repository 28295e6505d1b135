// Host stand-in: the callback of the host's image loader.
package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, ImageView view);

    void onLoadingFailed(String imageUri, ImageView view, Throwable throwable);

    void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap);
}
