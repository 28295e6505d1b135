package ctrip.android.train.view.widget;

/**
 * ZT视图点击事件监听器.
 */
public interface TrainZLZTClickListener {

	/**
	 * 点击事件回调.
	 * @param view 当前被点击的ZT视图对象
	 */
	public void onZTViewClick(TrainZLBaseView view);
}
