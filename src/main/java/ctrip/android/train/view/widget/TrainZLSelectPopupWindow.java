/*
 * Shows a full-screen popup with a stack of buttons, one for each label in n, and a separate close
 * button. Each row is inflated from a row layout and gets the label n[i] and the listener
 * actions.get(i). The actions list therefore needs at least n.length entries. Row buttons run only
 * their given action; only the close button dismisses the popup here. A semi-transparent black
 * background fills the rest of the screen, and the popup takes focus and accepts outside touches.
 */
package ctrip.android.train.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * 
 * 自定义按钮列表框：从屏幕下方弹出.
 */
public class TrainZLSelectPopupWindow extends PopupWindow{

	// 弹窗视图
	private View mMenuView = null;
	
	// 关闭按钮
	private Button btn_cancel = null;
	
	// 按钮列表
	private LinearLayout ly_list = null;
	
	public TrainZLSelectPopupWindow(Activity context , String[] n , ArrayList<View.OnClickListener> actions)
	{
        super(context);
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(1359151213, null);
        
        ly_list = (LinearLayout) mMenuView.findViewById(1359675977);
        // Clears any child views the layout contains, so that the list holds only the generated
        // rows.
        ly_list.removeAllViews();
        for(int i = 0 ; i < n.length ; i ++)
        {
        	View view = inflater.inflate(1359151221, null);
        	Button btn = (Button) view.findViewById(1359675993);
        	View line = (View) view.findViewById(1359675992);
        	// 第一项不显示分隔线
        	if(i == 0)
    		{
        		line.setVisibility(View.GONE);
    		}
        	btn.setText(n[i]);
        	// The label and the action are matched by the same index i.
        	btn.setOnClickListener(actions.get(i));
        	ly_list.addView(view);
        }
        
       mMenuView.startAnimation(AnimationUtils.loadAnimation(context , 2130968635));
        
       btn_cancel = (Button) mMenuView.findViewById(2131624792);
        
       btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable must be set for outside touches to reach the popup; this one dims
        // the screen behind the list.
        ColorDrawable dw = new ColorDrawable(0xA0000000);
        this.setBackgroundDrawable(dw);

    }
}
