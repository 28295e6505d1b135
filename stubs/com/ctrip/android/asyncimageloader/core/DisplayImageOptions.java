// Host stand-in: display options of the host's async image loader (placeholder images and cache flags).
package com.ctrip.android.asyncimageloader.core;

import android.graphics.Bitmap;

public class DisplayImageOptions {
    final int imageOnLoading;
    final int imageForEmptyUri;

    private DisplayImageOptions(Builder builder) {
        imageOnLoading = builder.imageOnLoading;
        imageForEmptyUri = builder.imageForEmptyUri;
    }

    public static class Builder {
        private int imageOnLoading;
        private int imageForEmptyUri;

        public Builder showImageOnLoading(int resId) {
            imageOnLoading = resId;
            return this;
        }

        public Builder showImageForEmptyUri(int resId) {
            imageForEmptyUri = resId;
            return this;
        }

        /**
         * In this stub, cacheInMemory, cacheOnDisc and bitmapConfig ignore their argument, so the
         * options keep only the two placeholder ids.
         */
        public Builder cacheInMemory(boolean cache) {
            return this;
        }

        public Builder cacheOnDisc(boolean cache) {
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
