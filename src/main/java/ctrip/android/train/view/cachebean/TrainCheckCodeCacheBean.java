/*
 * Page state for an order verification-code step: the code image as a string or bytes, its key,
 * the entered value, the order id, a retry flag, and a display offset of 30 by default.
 */
package ctrip.android.train.view.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;

public class TrainCheckCodeCacheBean extends PageCacheBean{

	public static final String CACHEBEAN_NAMEKEY = "TrainOrderCheckCodeCacheBean";

	public boolean isFromOrderDetail;//是否来自订单详情
	public String errorMessage;
	public String checkCodeImage = "";
	public String checkCodeKey = "";
	public String checkCodeValue = "";
	public String orderCheckCode = "";
	
	public boolean isRetry = false;
	
	public byte[] byteCheckCodeImage;
	public int offsetY = 30;//校验图片显示的偏移量
	public long orderId;
}
