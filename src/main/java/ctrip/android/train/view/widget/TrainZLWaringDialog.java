/*
 * Builds a single-button notice dialog through an inner Builder that inflates a layout, finds its
 * title, scrollable content and confirm button, and wraps it in a TrainZLCustomerDialog. create()
 * copies the stored content, button text and cancel flag into the new views. The title is shown
 * only if setTitle is called afterwards. setTitle, setContent, setOkString, setCancelable, show,
 * hide and setdismiss all use views or the dialog that create() assigns, so they must come after
 * it. Pressing the button dismisses the dialog first and then forwards the click to the optional
 * listener.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * 自定义提示对话框.
 */
public class TrainZLWaringDialog extends Dialog{

	public TrainZLWaringDialog(Context context, int theme) {
		super(context, theme);
	}

	public TrainZLWaringDialog(Context context) {
		super(context);
	}

	protected TrainZLWaringDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static class Builder{
		private Context context = null;												// 上下文

		/**
		 * Stored and returned by setContentText/getContextText only; it never reaches the views.
		 */
		private String data = null;																		
		
		private View layout = null;														// 对话框视图
		
		private TrainZLCustomerDialog dialog = null;										// 对话框对象
		
		private String title = null;													// 标题
		
		private TextView titleText = null;												// 标题输出框
		
		
		private TextView contentText = null;
		
		private String content = "";													// 提示内容
		
		private Button okBtn = null;													// 确定按钮
		
		private String okString = "确定";												// 确定字符串
		
		private boolean cancelable = true;
		
		private android.view.View.OnClickListener onClickListener;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * The listener receives the confirm button's own view when it is pressed.
		 */
		public Builder(Context context,android.view.View.OnClickListener onClickListener) {
			this.context = context;
			this.onClickListener=onClickListener;
		}
		
		
		public void setContentText(String dataStr){
			data = dataStr;
		}
		
		public String getContextText(){
			return data;
		}
		
		/**
		 * 设置标题
		 * @param text
		 */
		public void setTitle(String text)
		{
			title = text;
			titleText.setText(title);
		}
		
		/**
		 * 取得标题
		 * @return title
		 */
		public String getTitle()
		{
			return title;
		}
		
		public void setCancelable(boolean cancelable)
		{
			this.cancelable = cancelable;
			dialog.setCancelable(cancelable);
		}
		
		public void setContent(String content)
		{
			this.content = content;
			// Text longer than 12 characters is left-aligned and shorter text is centered; for
			// example, 20 characters go left and 8 stay centered.
			if(content.length() > 12){
				contentText.setGravity(Gravity.LEFT);
			}else{
				contentText.setGravity(Gravity.CENTER);
			}
			contentText.setText(content);
		}
		
		/**
		 * 取得内容
		 * @return content
		 */
		public String getContent()
		{
			return content;
		}
		
		/**
		 * 设置确定按钮字符串
		 * @param text
		 */
		public void setOkString(String text)
		{
			okString = text;
			okBtn.setText(okString);
		}
		
		/**
		 * 取得确定按钮字符串
		 * @return okString
		 */
		public String getOkString()
		{
			return okString;
		}
		
		/**
		 * 根据资源ID产生布局
		 * @param resourceId
		 */
		public View getLayout(int resourceId)
		{
			layout = LayoutInflater.from(this.context).inflate(resourceId, null);
			return layout;
		}
		
		/**
		 * 根据资源ID产生布局（带父窗口）
		 * @param resourceId
		 */
		public View getLayout(int resourceId , ViewGroup parent)
		{
			layout = LayoutInflater.from(this.context).inflate(resourceId , parent);
			return layout;
		}
		
		/**
		 * 产生对话框
		 * @return Dialog
		 */
		public TrainZLCustomerDialog create()
		{
			layout = getLayout(1359151220);
			dialog = new TrainZLCustomerDialog(context , 1359544449);
			titleText = (TextView) layout.findViewById(1359675982);
			
			contentText = (TextView) layout.findViewById(1359675980);
			// Lets long content scroll inside the text view instead of making the dialog grow.
			contentText.setMovementMethod(new ScrollingMovementMethod());
			okBtn = (Button) layout.findViewById(1359675981);
			okBtn.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is closed before the callback, so the listener runs with this
					// dialog already gone.
					setdismiss();
					if (onClickListener!=null) {
						onClickListener.onClick(v);
					}
					
				}
			});
			
			contentText.setText(content);
			okBtn.setText(okString);
			
			// Outside touches never close the dialog; the back key does so only when cancelable is
			// true.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cancelable);
			dialog.setContentView(layout);
	
			return dialog;
		}
		
		/**
		 * 关闭对话框
		 */
		public void setdismiss()
		{
			dialog.dismiss();
		}
		
		public TrainZLCustomerDialog getDialog()
		{
			return dialog;
		}
		
		/**
		 * 显示对话框
		 */
		public void show()
		{			
			dialog.show();
		}
		
		/**
		 * 隐藏对话框
		 */
		public void hide()
		{
			dialog.hide();
		}
	}
}
