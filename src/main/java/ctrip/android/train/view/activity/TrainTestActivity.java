/*
 * Shows remote images on the train_gain_ticket_share1 layout: the background view is filled
 * through TrainViewUtils.displayImage and the QR-code view through a CtripImageLoader bitmap
 * callback.
 */
package ctrip.android.train.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.alipay.deviceid.R;

import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

public class TrainTestActivity extends TrainBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_gain_ticket_share1);
        final ImageView imgBg = (ImageView) findViewById(R.id.main_bg_1);
        final ImageView imgQRcode = (ImageView) findViewById(R.id.img_rq_code_1);
        final List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(imgBg);
        imageViews.add(imgQRcode);
        List<String> urls = new ArrayList<>();
        urls.add("https://upload-images.jianshu.io/upload_images/1243104-d390cc1fdd69a648.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
        urls.add("https://upload-images.jianshu.io/upload_images/1243104-d2d3361423238027.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
        TrainViewUtils.displayImage(imgBg, "https://upload-images.jianshu.io/upload_images/1243104-d390cc1fdd69a648.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
        // Only completion is handled: the loaded bitmap is set on the QR view, while the start and
        // failure callbacks leave that view as laid out.
        CtripImageLoader.getInstance().loadBitmap("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=137962843,2504247406&fm=26&gp=0.jpg", new ImageLoadListener() {

            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {

            }


            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable throwable) {

            }


            @Override
            public void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap) {
                // imgQRcode is declared final so the anonymous listener can capture it and set the
                // bitmap when loading completes.
                imgQRcode.setImageBitmap(bitmap);
            }
        });

    }
}
