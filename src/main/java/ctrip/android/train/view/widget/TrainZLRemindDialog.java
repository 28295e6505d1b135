/*
 * Builds a dialog that asks for a number of minutes before a train ticket sale starts and checks
 * the entry before passing it on. The inner Builder inflates the layout, finds its title, input
 * and confirm views, and wraps them in a TrainZLCustomerDialog. create() must run before setHint,
 * setTitle, setOkString, setCancelable, show, hide or setdismiss, because those methods use views
 * or the dialog that only create() assigns. The confirm button accepts an entry only if it is
 * non-empty, passes PubFun.isInteger and is smaller than the minutes left until startSaleTime. It
 * then dismisses the dialog and gives the raw text to the listener.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.android.train.utils.PubFun;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 自定义提示对话框.
 */
public class TrainZLRemindDialog extends Dialog{

	public TrainZLRemindDialog(Context context, int theme) {
		super(context, theme);
	}

	public TrainZLRemindDialog(Context context) {
		super(context);
	}

	protected TrainZLRemindDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static class Builder{
		private Context context = null;												// 上下文

		private String data = null;																		
		
		private View layout = null;														// 对话框视图
		
		private TrainZLCustomerDialog dialog = null;										// 对话框对象
		
		private String title = null;													// 标题
		
		private TextView titleText = null;												// 标题输出框
		
		private String content = "";													// 提示内容
		
		private Button okBtn = null;													// 确定按钮
		
		private String okString = "确定";												// 确定字符串
		
		private String hint = "";
		
		private boolean cancelable = true;
		
		/**
		 * Sale start in milliseconds, because it is compared directly with Date.getTime() of the
		 * current time.
		 */
		private long startSaleTime;

		private EditText editCode = null;
		
		public interface OnClickListener{
			public void onClick(String code);
		}
		
		public OnClickListener onClickListener;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * Without a listener, a valid integer entry is ignored: the dialog stays open and nothing
		 * is reported.
		 */
		public Builder(Context context,long startTime,OnClickListener onClickListener) {
			this.context = context;
			this.startSaleTime=startTime;
			this.onClickListener=onClickListener;
		}
		
		public String getHint() {
			return hint;
		}

		/**
		 * The hint also serves as the error text shown when the confirm button is pressed with an
		 * empty field.
		 */
		public void setHint(String hint) {
				this.hint = hint;
				editCode.setHint(hint);
		}
		
		public void setContentText(String dataStr){
			data = dataStr;
		}
		
		public void setCancelable(boolean cancelable)
		{
			this.cancelable = cancelable;
			dialog.setCancelable(cancelable);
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
			// Used to parse the string from DateUtil.getCurrentTime() into a Date, so that string
			// must follow this pattern.
			final SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
			layout = getLayout(1359151225);
			dialog = new TrainZLCustomerDialog(context , 1359544449);
			titleText = (TextView) layout.findViewById(1359675989);
			editCode = (EditText) layout.findViewById(1359675983);
			okBtn = (Button) layout.findViewById(1359675981);
			
			okBtn.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String searchCode=editCode.getText().toString();
					if (StringUtil.emptyOrNull(searchCode)) {
						editCode.setError(hint);
						return;
					}
					// Non-numeric text gets a format error below; numeric text is checked only
					// when a listener exists.
					if (PubFun.isInteger(searchCode)) {
						if (onClickListener!=null) {
							long advancetime=Long.parseLong(searchCode);
							// 距开售时间的分钟数
							long startAdvance=0;
							try {
								// Whole minutes until the sale, truncated by integer division; for
								// example, a sale 90.5 minutes away gives 90, so entries of 90 or
								// more are rejected and 89 passes.
								startAdvance=(startSaleTime-sdf.parse(DateUtil.getCurrentTime()).getTime())/(1000*60);
							} catch (ParseException e) {
								// If parsing fails, startAdvance stays 0, so any entry of 0 or
								// more is rejected.
								e.printStackTrace();
							}
							if (advancetime>=startAdvance) {
								editCode.setError("提醒时间不能早于开售时间");
								return;
							}
							// The dialog is closed before the callback runs, so the listener may
							// open another dialog without this one on top.
							setdismiss();
							onClickListener.onClick(searchCode);
						}
					}else {
						editCode.setError("输入格式错误");
						return;
					}
					
				}
			});
			
			// Copies the stored hint, button text and cancel flag into the newly created views and
			// dialog.
			editCode.setHint(hint);
			okBtn.setText(okString);
			
			// Touches outside the window never close it; only the back key can, and only if
			// cancelable is true.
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
