/*
 * A callback with no arguments; each implementer defines what callBack does.
 */
package ctrip.android.train.utils;

public interface TrainCommonCallBack {
	/*
	 * 定义一个不需要任何参数实现不同方法回调的接口
	 * 若有需要，该接口实现类自己完善
	 */
	public void callBack();
}
