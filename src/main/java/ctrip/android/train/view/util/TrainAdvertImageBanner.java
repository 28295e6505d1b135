/*
 * Builds an ad banner fragment's view in code. newInstances stores the page code and the arguments
 * bundle, and onCreateView reads the ad model, source page code and close-button flag from that
 * bundle. Each displayed content becomes a full-width image in a vertical layout. It is logged as
 * shown when added, and as clicked before its link opens. An optional "关闭" text dismisses the
 * fragment.
 */
package ctrip.android.train.view.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.train.sender.train.model.TrainADItemViewModel;
import ctrip.android.train.sender.train.model.TrainAdContextViewModel;
import ctrip.android.train.utils.PubFun;
import ctrip.base.component.CtripBaseFragment;

/**
 * 广告图片 banner：每帧一张图，点击打开链接；展示与点击都记入广告埋点
 */
public class TrainAdvertImageBanner extends CtripBaseFragment {

    public static TrainAdvertImageBanner newInstances(Bundle extraData, String sourcePageCode) {
        TrainAdvertImageBanner banner = new TrainAdvertImageBanner();
        // This PageCode is separate from the page code read from the arguments, and only the
        // latter goes into the ad tracking.
        banner.PageCode = sourcePageCode;
        banner.setArguments(extraData);
        return banner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments an empty Bundle is used, so the model is null and an empty layout is
        // returned.
        final Bundle extra = getArguments() == null ? new Bundle() : getArguments();
        TrainADItemViewModel model = (TrainADItemViewModel) extra.getSerializable(TrainAdvertProxy.ADVERTMENT_IMAGE_MODEL);
        final String pageCode = extra.getString(TrainAdvertProxy.ADVERTMENT_SOURCE_PAGECODE, "");
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null model still yields an empty layout, not null, so the fragment has a view on every
        // path.
        if (model == null) {
            return layout;
        }
        for (int i = 0; i < model.contents.size(); i++) {
            final TrainAdContextViewModel content = model.contents.get(i);
            if (!content.isDisplay) {
                continue;
            }
            // sequence is the index in model.contents, counting hidden items. With contents
            // [hidden, shown], the shown image is tracked as 1.
            final int sequence = i;
            ImageView image = new ImageView(inflater.getContext());
            image.setContentDescription(content.aDtitle);
            image.setMinimumHeight((int) model.height);
            ImageLoader.getInstance().displayImage(content.aDImgUrl, image, null);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrainADUtil.addAdvTrack(pageCode, sequence, content.linkedUrl, content.aDImgUrl, true);
                    PubFun.jumpByUrl(content.linkedUrl);
                }
            });
            layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The impression is logged on each view creation, so recreating the view logs it
            // again.
            TrainADUtil.addAdvTrack(pageCode, sequence, content.linkedUrl, content.aDImgUrl, false);
        }
        if (extra.getBoolean(TrainAdvertProxy.ADVERTMENT_IS_SHOW_CLOSEBTN, false)) {
            TextView close = new TextView(inflater.getContext());
            close.setText("关闭");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSelf();
                }
            });
            layout.addView(close);
        }
        return layout;
    }
}
