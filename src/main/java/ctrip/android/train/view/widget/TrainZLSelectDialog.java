/*
 * Builds a two-button confirm dialog whose inner Builder stores the title, content, button texts
 * and an OnSelectDialogListener. create() inflates either the layout passed to the constructor or
 * a default one. It finds the title, content and both buttons, copies the stored texts into them
 * and wraps the layout in a TrainZLCustomerDialog. The confirm button reports true and the cancel
 * button reports false to the listener, and each then dismisses the dialog. The text setters
 * always store the value and update a view only if it exists, so they work before or after
 * create(). setCancelable, hide and setdismiss need the dialog that create() builds.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * 自定义选择对话框（确定和取消两个按钮）.
 */
public class TrainZLSelectDialog extends Dialog{
	public TrainZLSelectDialog(Context context , int theme) {
		super(context, theme);
	}
	
	public TrainZLSelectDialog(Context context) {
		super(context);
	}
	
	protected TrainZLSelectDialog(Context context, boolean cancelable, OnCancelListener cancelListener){
		super(context, cancelable, cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static class Builder{
		private Context context = null;									// 上下文
		
		private TrainZLCustomerDialog dialog = null;							// 对话框对象
		
		private View layout = null;											// 对话框视图
		
		private TextView titleText = null;									// 标题输出框
		
		private TextView contentText = null;								// 内部输出框
		
		private Button okBtn = null;										// 确定按钮
		
		private Button cancelBtn = null;									// 取消按钮
		
		private String title = "";										// 标题
		
		private String content = "";										// 提示内容
		
		private String okString = "";										// 确定字符串
		
		private String cancelString = "";									// 取消字符串
		
		private OnSelectDialogListener listener = null;						// 选择监听器
		
		/**
		 * Zero means no layout was given, and create() then uses its default layout.
		 */
		private int resourceId = 0;
		
		private boolean isCancelable = true;
		
		public Builder(Context context){
			this.context = context;
		}
		
		public Builder(Context context ,int resId){
			this.context = context;
			this.resourceId = resId;
		}
		
		public TextView getTitleText() {
			return titleText;
		}
		
		/**
		 * Any view set here is replaced by the view that create() finds in the inflated layout.
		 */
		public void setTitleText(TextView titleText) {
			this.titleText = titleText;
		}
		
		public TextView getContentText() {
			return contentText;
		}

		public void setContentText(TextView contentText) {
			this.contentText = contentText;
		}

		public Button getOkBtn() {
			return okBtn;
		}

		public void setOkBtn(Button okBtn) {
			this.okBtn = okBtn;
		}

		public Button getCancelBtn() {
			return cancelBtn;
		}

		public void setCancelBtn(Button cancelBtn) {
			this.cancelBtn = cancelBtn;
		}
		
		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			if(titleText != null){
				titleText.setText(title);
			}
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		/** 设置内容，超过12个字符时左对齐，否则居中.
		 * @param content
		 */
		public void setContent(String content) {
			if(contentText != null){
				if(content.length() > 12){
					contentText.setGravity(Gravity.LEFT);
				}else{
					contentText.setGravity(Gravity.CENTER);
				}
				contentText.setText(content);
			}
			this.content = content;
		}

		public String getOkString() {
			return okString;
		}

		public void setOkString(String okString) {
			if(okBtn != null){
				okBtn.setText(okString);
			}
			this.okString = okString;
		}

		public String getCancelString() {
			return cancelString;
		}

		public void setCancelString(String cancelString) {
			if(cancelBtn != null){
				cancelBtn.setText(cancelString);
			}
			this.cancelString = cancelString;
		}

		public OnSelectDialogListener getListener() {
			return listener;
		}

		public void setListener(OnSelectDialogListener listener) {
			this.listener = listener;
		}

		/**
		 * Uses the dialog directly, so it must be called after create().
		 */
		public void setCancelable(boolean cancelable)
		{
			this.dialog.setCancelable(cancelable);
		}
		/**
		 * 根据资源ID产生布局
		 * @param resourceId
		 */
		public View getLayout(int resourceId){
			layout = LayoutInflater.from(context).inflate(resourceId, null);
			return layout;
		}

		/**
		 * 根据资源ID产生布局（带父窗口）
		 * @param resourceId
		 */
		public View getLayout(int resourceId , ViewGroup parent){
			layout = LayoutInflater.from(context).inflate(resourceId , parent);
			return layout;
		}

		/**
		 * 产生对话框
		 * @return Dialog
		 */
		public TrainZLCustomerDialog create(){
			// Every view lookup below expects these IDs to exist in whichever layout is inflated
			// here.
			layout = getLayout(resourceId == 0 ? 1359151219 : resourceId);
			dialog = new TrainZLCustomerDialog(context , 1359544449);
			
			titleText = (TextView) layout.findViewById(1359675982);
			
			contentText = (TextView) layout.findViewById(1359675980);
			
			okBtn = (Button) layout.findViewById(1359675981);
			
			cancelBtn = (Button) layout.findViewById(1359675990);
			
			// The listener runs before the dismiss, so it sees the dialog still open.
			okBtn.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null)
					{
						listener.onSelect(true);
					}
					
					setdismiss();
				}
			});
			
			cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null)
					{
						listener.onSelect(false);
					}
					setdismiss();
				}
			});
			
			// Copies the values stored by earlier setter calls, which had no views to update yet.
			titleText.setText(title);
			contentText.setText(content);
			
			okBtn.setText(okString);
			
			cancelBtn.setText(cancelString);
			
			// Outside touches are ignored, so only the two buttons or the back key close the
			// dialog.
			dialog.setCanceledOnTouchOutside(false);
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
			// Calling show before create() does nothing instead of failing.
			if(dialog != null){
				dialog.show();
			}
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
