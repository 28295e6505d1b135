/*
 * Hosts a loading indicator: onCreateView inflates the layout and finds its CtripLoadingLayout,
 * and onActivityCreated, which runs after the view exists, starts the progress display.
 * setProcessVisable lets the owner show or hide that indicator later.
 */
package ctrip.android.train.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.deviceid.R;

import ctrip.base.component.CtripBaseFragment;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;

public class TrainCommonLoadingFragment extends CtripBaseFragment{
	View mView;
    CtripLoadingLayout processLayout;
	  
	 
	 public static TrainCommonLoadingFragment newInstance() {
		 TrainCommonLoadingFragment f = new TrainCommonLoadingFragment();
	     return f;
	 }

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	 }
	 
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);
		 // Null only if the view was never created, so the check avoids starting the indicator
		 // without a layout.
		 if(processLayout != null){
			 processLayout.showProcess();
		 }
	 }
	 
	/**
	 * Takes a View visibility constant; before onCreateView has run the call has no effect.
	 */
	public void setProcessVisable(int state){
		if(processLayout != null)
			processLayout.setVisibility(state);
	}
		 
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			mView = inflater.inflate(R.layout.train_fragment_train_recommend,null);
			processLayout = (CtripLoadingLayout) mView.findViewById(R.id.recomment_hotel_part_processlayout);
			return mView;
		 }
	
}
