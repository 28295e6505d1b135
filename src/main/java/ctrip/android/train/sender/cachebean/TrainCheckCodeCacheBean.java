/*
 * Holds the captcha page state: the image as bytes or link, its key, the entered value, order
 * linkage and retry flag, registered under the name in CACHEBEAN_NAMEKEY.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;

/**
 * 
 * 验证码页面
 *
 */

public class TrainCheckCodeCacheBean extends PageCacheBean {
   public byte[] byteCheckCodeImage;
   public String errorMessage;
   public boolean isFromOrderDetail;
   public long orderId;
   public String checkCodeImage = "";//验证码图片链接
   public String checkCodeKey = "";  //验证码key
   public String checkCodeValue = "";//验证码结果
   public String orderCheckCode = "";
   public boolean isRetry = false;
   public int offsetY = 30;
   
   public static final String CACHEBEAN_NAMEKEY="TrainOrderCheckCodeCacheBean";

}
