/*
 * Static helpers for train screens. They fill text and backgrounds while hiding views with nothing
 * to show, and display images through the async ImageLoader for web URLs or through drawable names
 * resolved by Train6Util.getResourceId. They also measure lists, convert dimensions, build menu
 * entries, render views to bitmaps for sharing, and set up the side tool box from mobile config.
 * The loader and its options are static fields, created on first use and then shared by every
 * later call. createShareViewBitmap chains inflation, convertViewToBitmap and compressImage.
 * Methods that touch views belong on the UI thread.
 */
package ctrip.android.train.view.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.train.R;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.view.model.TrainMenuModel;
import ctrip.android.train.view.model.TrainOtherEnterModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.ui.sidetoolbox.CTSideToolBox;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxStyleType;
import ctrip.base.ui.sidetoolbox.data.CTSideToolBoxDataParser;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class TrainViewUtils {
	@SuppressWarnings("deprecation")
	public static void setViewBackground(Context context, View view, int id) {
		if (context == null || view == null || id <= 0)
			return;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			view.setBackgroundDrawable(context.getResources().getDrawable(id));
		} else {
			view.setBackground(context.getResources().getDrawable(id));
		}
	}

	@SuppressWarnings("deprecation")
	public static void setViewBackground(View view, Drawable drawable) {
		if (view == null || drawable == null)
			return;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			view.setBackgroundDrawable(drawable);
		} else {
			view.setBackground(drawable);
		}
	}

	/**
	 * A view hidden for an empty string is made visible again for a non-empty one, so recycled
	 * list rows switch back correctly.
	 */
	public static void fillTextView(TextView view, String str) {
		if (view == null)
			return;
		if (StringUtil.emptyOrNull(str)) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		view.setText(str);
	}

	/**
	 * Unlike the String overload, this one does not check the view for null.
	 */
	public static void fillTextView(TextView view, CharSequence str) {
		if (str == null || str.length() == 0) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		view.setText(str);
	}	

	public static void displayImage(Context context, ImageView imageView,
			String imgUri) {
		displayImage(context, imageView, imgUri, R.drawable.common_pic_loading_s);
	}

	public static void displayImage(Context context, ImageView imageView,
			String imgUri, int loadingResId) {
		if (context == null || imageView == null)
			return;
		// http图, 有可能是缓存图也有可能是网络图, 所以作此判断条件
		if (imgUri != null && imgUri.startsWith("http")) {
			// The "http" prefix also matches "https"; if the loader throws, the loading drawable
			// is set as the background instead.
			initImageLoader();
			try {
				mImageLoader.displayImage(imgUri, imageView, mDisplayOptions);
			} catch (Exception e) {
				imageView.setBackgroundResource(loadingResId);
			}
		} else if (!StringUtil.emptyOrNull(imgUri) && Train6Util.getResourceId(imgUri) != 0) {
			try{
				imageView.setBackgroundDrawable(context.getResources()
						.getDrawable(Train6Util.getResourceId(imgUri)));
			}catch(Exception e){}
		} else
			imageView.setBackgroundResource(loadingResId);
	}

	/**
	 * An empty or unresolvable name leaves the view's background unchanged; the red tag is used
	 * only when loading the drawable throws.
	 */
	public static void displayBackgroundForInquireTag(Context context, View imageView, String imgUri) {
		if (context == null || imageView == null)
			return;	
			if (imgUri != null && !StringUtil.emptyOrNull(imgUri)) {
				if(Train6Util.getResourceId(imgUri) != 0){
					try{
						imageView.setBackgroundDrawable(context.getResources()
								.getDrawable(Train6Util.getResourceId(imgUri)));
					}catch(Exception e){
						setViewBackground(context, imageView, R.drawable.train_inquire_tag_hong);
					}
				}
			}
	}

	/**
	 * Every failure path (empty name, unknown name, or an exception) falls back to the blue
	 * recommend tag.
	 */
	public static void displayBackgroundForRecommendTag(Context context, View imageView, String imgUri) {
		if (context == null || imageView == null)
			return;	
		if (!StringUtil.emptyOrNull(imgUri)) {
			if(Train6Util.getResourceId(imgUri) != 0){
				try{
					imageView.setBackgroundDrawable(context.getResources()
							.getDrawable(Train6Util.getResourceId(imgUri)));
				}catch(Exception e){
					setViewBackground(context, imageView, R.drawable.train_recommend_tag_blue);
				}
			}else{
				setViewBackground(context, imageView, R.drawable.train_recommend_tag_blue);
			}
		}else {
			setViewBackground(context, imageView, R.drawable.train_recommend_tag_blue);
		}
	}
	/**
	 * Unlike the Context overloads, this sets the image source. Only http, https and ftp go to the
	 * loader, an unknown name shows the default icon, and a null or empty string hides the view.
	 */
	public static void displayImage(ImageView imageView,
			String imgUri) {
		if (imageView == null)
			return;
		if (imgUri != null && !StringUtil.emptyOrNull(imgUri)) {
			// http图, 有可能是缓存图也有可能是网络图, 所以作此判断条件
			if (imgUri.startsWith("http://") || imgUri.startsWith("https://") || imgUri.startsWith("ftp://")) {
				imageView.setVisibility(View.VISIBLE);
				initImageLoader();
				mImageLoader.displayImage(imgUri, imageView, mDisplayOptions);
			} else {
				try {
					int id = Train6Util.getResourceId(imgUri);
					if(id != 0){
						imageView.setImageResource(id);
						imageView.setVisibility(View.VISIBLE);
					}else{
						imageView.setImageResource(R.drawable.train_zl_icon_defalt);
						imageView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					imageView.setImageResource(R.drawable.train_zl_icon_defalt);
					imageView.setVisibility(View.VISIBLE);
				}
			} 
		}else{
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Set by initImageLoader on the first web image; public, so other code shares the same
	 * instance.
	 */
	public static ImageLoader mImageLoader;

	public static DisplayImageOptions mDisplayOptions;

	/**
	 * The options show a loading drawable while fetching, a banner default for an empty URI, and
	 * cache in memory and on disk. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, at the
	 * cost of alpha.
	 */
	private static void initImageLoader() {
		if (mImageLoader == null)
			mImageLoader = ImageLoader.getInstance();
		if (mDisplayOptions == null)
			mDisplayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.common_pic_loading_s)
					.showImageForEmptyUri(R.drawable.common_home_banner_default)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static boolean isLastItemVisible(ListView listView) {
		final Adapter adapter = listView.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return false;
		}

		int lastItemPosition = adapter.getCount() - 1;
		final int lastVisiblePosition = listView.getLastVisiblePosition();

		/**
		 * Allows one position of slack before the last item; the bottom
		 * check below decides whether the last child is fully shown.
		 */
		if (lastVisiblePosition >= lastItemPosition - 1) {
			// With 10 items, last visible positions 8 or 9 pass. The child index is clamped to
			// childCount - 1 so getChildAt stays in range.
			final int childIndex = lastVisiblePosition - listView.getFirstVisiblePosition();
			final int childCount = listView.getChildCount();
			final int index = Math.min(childIndex, childCount - 1);
			final View lastVisibleChild = listView.getChildAt(index);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= listView.getBottom();
			}
		}

		return false;
	}

	/**
	 * measure(0, 0) passes size 0 in UNSPECIFIED mode, so each row reports its natural height.
	 * With 3 rows of 50 px and 2 px dividers, the height is 150 + 2*2 = 154. The divider count
	 * here uses list.getCount().
	 */
	public static void setListViewSelfHeight(ListView list) {
		ListAdapter adapter = list.getAdapter();
		int totalHeight = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = adapter.getView(i, null, list);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = totalHeight + (list.getDividerHeight() * (list.getCount() - 1));
		list.setLayoutParams(params);
	}

	/**
	 * Same as setListViewSelfHeight, but the divider count comes from the adapter's count.
	 */
	public static void setListViewSelfHeightBySame(ListView list) {
		ListAdapter adapter = list.getAdapter();
		int totalHeight = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = adapter.getView(i, null, list);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = totalHeight + (list.getDividerHeight() * (count - 1));
		list.setLayoutParams(params);
	}
	
	@SuppressWarnings("deprecation")
	public static LinearLayout.LayoutParams getRefreshCodeParams(Context context, int widthweight, int heigthweight){
		// The scale is screen width over widthweight, so the width becomes the full screen width
		// less 10 dp on each side, and the height keeps the weight ratio. With a 1080 px screen,
		// weights 750x200 and 30 px padding: ratio 1.44, width 1020, height 288.
		int weidth = DeviceInfoUtil.getScreenSize(context.getResources().getDisplayMetrics())[0];
		float bannerratio = (float) weidth / widthweight;
		int paddingLR = DeviceInfoUtil.getPixelFromDip(10f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( (int) (widthweight * bannerratio) - 2 * paddingLR, (int) (heigthweight * bannerratio));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		return params;
	}
				
	public static int px2dip(Context context, float pxValue) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    // Adding 0.5 before truncation rounds to nearest, e.g. 100 px at density 3 gives 33.33 +
	    // 0.5, which becomes 33.
	    return (int) (pxValue / scale + 0.5f);  
	} 	
	
	public static void avoidHintColor(View view) {
		if (view != null && view instanceof TextView && view.getResources() != null) {
			((TextView) view).setHighlightColor(view.getResources().getColor(android.R.color.transparent));
		}
	}
	public static View creatMenu(Context context, final TrainMenuModel model) {
		View itemHot = LayoutInflater.from(context).inflate(R.layout.fragment_train_common_menu, null);
		TextView popular = (TextView) itemHot.findViewById(R.id.menu_popular_tv);
		ImageView image = (ImageView) itemHot.findViewById(R.id.menu_icon);
		TextView itemTag = (TextView) itemHot.findViewById(R.id.menu_label_tv);
		TrainViewUtils.fillTextView(popular, model.title);
		TrainViewUtils.fillTextView(itemTag, model.tag);
		// icon_a must be non-null. Local drawables wrap their content to keep their natural size,
		// while web icons keep the layout's fixed size.
		if(!model.icon_a.startsWith("http")){
			image.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		TrainViewUtils.displayImage(context, image, model.icon_a);
		itemHot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				if(!StringUtil.emptyOrNull(model.action_code))
					CtripActionLogUtil.logCode(model.action_code);
				// The action code is logged whenever present; a URL takes precedence over keyPath,
				// and with neither the click only logs.
				if(!StringUtil.emptyOrNull(model.url))
					PubFun.jumpByUrl(model.url);
				else if(!StringUtil.emptyOrNull(model.keyPath))
					PubFun.keyPathCall(model.keyPath);
			}
		});
		return itemHot;		
	}
	public static View[] creatMenu(Context context, final TrainOtherEnterModel model) {
		View itemHot = LayoutInflater.from(context).inflate(R.layout.fragment_train_common_menu_other, null);
		TextView title = (TextView) itemHot.findViewById(R.id.menu_title);
		TextView tag = (TextView) itemHot.findViewById(R.id.menu_tag);
		ImageView image = (ImageView) itemHot.findViewById(R.id.menu_icon);
		RelativeLayout frame=(RelativeLayout)itemHot.findViewById(R.id.menu_root);
		// The model is stored as the view's tag because clickListener reads it back from the
		// clicked view.
		itemHot.setTag(model);
		TrainViewUtils.fillTextView(title, model.title);
		TrainViewUtils.displayImage(context, image, model.icon_a);
		if (!StringUtil.emptyOrNull(model.tag)) {
			TrainViewUtils.displayBackgroundForInquireTag(context, tag, model.icon_color);
		}
		// Width 0 with weight 1 makes entries in a horizontal LinearLayout share the row equally.
		itemHot.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if(StringUtil.emptyOrNull(model.tag))
			return new View[]{itemHot};
		else{
			// With a tag, the tag view is returned as a second element with its text set but
			// hidden; without one, the array holds only the entry.
			tag.setVisibility(View.GONE);
			tag.setText(model.tag);
			return new View[]{itemHot,tag};
		}
		 
	}
	
	/**
	 * Fast double clicks are ignored. A missing model or URL does nothing, and any exception
	 * during the jump is swallowed.
	 */
	static View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View clickedView) {
			if(!CheckDoubleClick.isFastDoubleClick())
			try{
			TrainOtherEnterModel model=(TrainOtherEnterModel)clickedView.getTag();
			if(model==null||StringUtil.emptyOrNull(model.url))
				return;
			if(!StringUtil.emptyOrNull(model.action_code))
				CtripActionLogUtil.logCode(model.action_code);
			PubFun.jumpByUrl(model.url);
			}catch (Exception e) {
				
			}
		}
	};

	/**
	 * 代码设置view的clipChileren和clipTopadding都false
	 */
    public static void disableClipOnParents(View v) {
        // Walks up through every View ancestor and turns off child and padding clipping, so
        // content can draw outside its bounds. The view itself is changed only if it is an
        // attached ViewGroup.
        if (v.getParent() == null) {
            return;
        }
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
            ((ViewGroup) v).setClipToPadding(false);
        }
        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }
    
	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getDisplayWidthRadio(Context context, float radio) {
		// Math.round gives the nearest pixel, e.g. 1080 * 0.333 = 359.64 gives 360.
		return Math.round(getDisplayWidth(context) * radio);
	}
	

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public static int getDisplayHeightRadio(Context context, float radio) {
		return Math.round(getDisplayHeight(context) * radio);
	}
	
	public static float getDipDimenById(final Context context, final int id) {
		// The id is used as a dp amount, not a resource id: 10 at density 3 gives 30.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, id, context.getResources().getDisplayMetrics());
	}

	public static int getViewHeight(View view) {
		// Both specs are UNSPECIFIED, so the view reports its wanted size, overwriting any earlier
		// measurement.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int height = view.getMeasuredHeight();
		return height;
	}
	
	public static int getViewWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int width = view.getMeasuredWidth();
		return width;
	}
	
	public static int getBarHeight(Context activity) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		// 38 px is returned if any reflective step fails; otherwise the internal status_bar_height
		// dimen id is read and resolved for this context.
		int x = 0, statusBarHeight = 38;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = activity.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
	
    public static Bitmap convertViewToBitmap(View view){
    	view.setDrawingCacheEnabled(true); 
    	// Measuring and laying out at natural size lets a detached, freshly inflated view be drawn
    	// into its cache.
    	view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    	view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

    	//启用DrawingCache并创建位图  
    	view.buildDrawingCache();
    	Bitmap bitmap = view.getDrawingCache();
    	return compressImage(bitmap);
    } 
    
    /**
     * Re-encodes as JPEG, lowering quality by 10 per pass until the integer KB count is at most
     * 100. A 150 KB first pass is redone at 100, then 90, and so on. Because the result is decoded
     * from JPEG, it has no alpha.
     */
    public static Bitmap compressImage(Bitmap image) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while ( baos.toByteArray().length / 1024>100) {   
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -=10;
        } 
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    public static Bitmap createShareViewBitmap(String title,String base64QRCode){
    	Bitmap bitmap = null;
    	// NO_WRAP decoding expects base64 without line breaks; malformed input makes Base64.decode
    	// throw IllegalArgumentException.
    	byte[] bitmapArray = Base64.decode(base64QRCode, Base64.NO_WRAP);
    	if(bitmapArray != null){
    		bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    		if(bitmap != null){
    			// The view is inflated with the application context, so no Activity is needed. A
    			// QR string that does not decode yields null.
    			View view = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.train_share_bitmap_layout, null);
    			((TextView)view.findViewById(R.id.activity_train_share_bitmap_tv_title)).setText(title);
    			((ImageView)view.findViewById(R.id.activity_train_share_bitmap_iv_qrcode)).setImageBitmap(bitmap);
    			bitmap = convertViewToBitmap(view);
    		}
    	}
    	return bitmap;
	}

    /** Shows an icon-font check box ticked (blue) or not (grey). */
    public static void handleFontCheckBox(Context context, ctrip.android.train.view.widget.TrainIconFont checkBox, boolean isChecked) {
        if (checkBox == null) {
            return;
        }
        checkBox.setText(isChecked ? "\u2611" : "\u2610");
        checkBox.setTextColor(isChecked ? 0xFF0086F6 : 0xFF999999);
    }

    /** Shows the hotel switch's icon-font check box ticked (orange) or not (grey). */
    public static void handleFontCheckBox2(Context context, ctrip.android.train.view.widget.TrainIconFont checkBox, boolean isChecked) {
        if (checkBox == null) {
            return;
        }
        checkBox.setText(isChecked ? "\u2611" : "\u2610");
        checkBox.setTextColor(isChecked ? 0xFFFF7700 : 0xFF999999);
    }

    /** first in the text style firstStyle, followed by second in secondStyle (as PubFun.getShortDateString). */
    public static CharSequence getShortDateString(Context context, String first, String second, int firstStyle, int secondStyle) {
        return PubFun.getShortDateString(context, first, second, firstStyle, secondStyle);
    }

    /** A bottom-bar entry of the cross-business home pages; built as the train menu entry. */
    public static View createMenuCrossBusiness(Context context, TrainMenuModel model) {
        return creatMenu(context, model);
    }

    /**
     * The side tool box of the page source, from the "TrainSideToolBox" mobile config (JSON under
     * the source's key); null when there is none, and the host's default is used.
     */
    public static CTSideToolBoxConfig getSideToolBoxConfig(Activity activity, String source) {
        // Config is read before the activity check; an empty value or a null activity gives null.
        String config = TrainCommonConfigUtil.getConfigFromCtrip("TrainSideToolBox", source, "");
        if (activity == null || StringUtil.emptyOrNull(config)) {
            return null;
        }
        try {
            // Parse or build errors return null, which makes initSideToolBox hide the box.
            return CTSideToolBoxDataParser.buildConfig(CTSideToolBoxDataParser.parseJsonObjectToConfig(new JSONObject(config)), activity);
        } catch (Exception e) {
            return null;
        }
    }

    /** Gives the tool box the page's config; without one the box is hidden. */
    public static void initSideToolBox(Activity activity, CTSideToolBox sideToolBox, String source) {
        if (sideToolBox == null) {
            return;
        }
        CTSideToolBoxConfig config = getSideToolBoxConfig(activity, source);
        if (config == null) {
            sideToolBox.setVisibility(View.GONE);
        } else {
            sideToolBox.setConfig(config);
        }
    }

    /** Gives the tool box the page's config in the style styleType. */
    public static void updateSideToolBox(Activity activity, CTSideToolBox sideToolBox, String source, CTSideToolBoxStyleType styleType) {
        if (sideToolBox == null) {
            return;
        }
        CTSideToolBoxConfig config = getSideToolBoxConfig(activity, source);
        // Unlike initSideToolBox, a missing config leaves the box as it is rather than hiding it.
        if (config != null) {
            config.styleType = styleType;
            sideToolBox.setConfig(config);
        }
    }
}
