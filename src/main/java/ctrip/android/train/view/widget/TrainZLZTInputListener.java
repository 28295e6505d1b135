package ctrip.android.train.view.widget;

/**
 * ZT控件输入监听器.
 */
public interface TrainZLZTInputListener {

	/** 当值改变时触发事件.
	 * @param target 当前发生改变的控件对象视图
	 */
	public void onValueChange(TrainZLBaseView target);
}
