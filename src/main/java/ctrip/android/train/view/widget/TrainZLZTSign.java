package ctrip.android.train.view.widget;

/**
 * 	ZT相关操作及签名接口.
 */
public interface TrainZLZTSign {

	/**
	 * 取得签名的值.
	 * @return sign
	 */
	public String getSign();
	
	/** 刷新当前的视图.
	 */
	public void refresh();
}
