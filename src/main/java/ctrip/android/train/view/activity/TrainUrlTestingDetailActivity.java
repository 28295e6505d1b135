/*
 * Lets a tester fill in the parameters of one train page URL and open it. onCreate takes the
 * TrainUrlModel passed under "model", shows its fields through showDetail and wires up the submit
 * button; for the RN entry the input box is filled in beforehand. On submit the URL is the model's
 * url, its defaultUrl, or url with the comma-separated input put in. A URL that contains the debug
 * host goes to the RN launcher, and any other goes to TrainUrlUtil.jumpByUrl. Separately,
 * setupClickableTexts turns the test view into three clickable labels.
 */
package ctrip.android.train.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.model.TrainUrlModel;
import ctrip.android.train.view.widget.TrainUrlClickSpan;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 点击列表中的Model后要进入的页面
 */
public class TrainUrlTestingDetailActivity extends CtripBaseActivity {
	TextView detailView;
	TextView testView;
	EditText paramInput;
	Button submitButton;
	LinearLayout bodyLayout;
	
	TrainUrlModel model = null;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.train_urltest_detail_layout);
		model = (TrainUrlModel) getIntent().getSerializableExtra("model");
		// Returning here leaves the views unbound and the submit button without a listener, so
		// nothing on the screen can launch a page.
		if(null == model){
			CommonUtil.showToast("错误，请重试");
			return;
		}
		
		detailView = (TextView) findViewById(R.id.detail);
		testView = (TextView) findViewById(R.id.test);
		setupClickableTexts(testView);
		paramInput = (EditText) findViewById(R.id.canshu);
		submitButton = (Button) findViewById(R.id.submit);
		// Pre-fills the host for the RN entry, so submitting unchanged hits that server: the system
		// property train.debug.host, by default 10.32.120.12.
		final String debugHost = debugHost();
		// This matches the title set for the RN entry in the list screen; renaming it there stops
		// this pre-fill.
		if(model.title.equalsIgnoreCase("RN测试直达页")){
			paramInput.setText(debugHost);
		}
		bodyLayout = (LinearLayout) findViewById(R.id.testbody);
		showDetail();
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "";
				if(0 == model.cloums){
					url = model.url;
				}else{
					String param = paramInput.getText().toString();
					// Empty input falls back to defaultUrl; without one it counts as too few parts.
					if(StringUtil.emptyOrNull(param) && model.defaultUrl != null){
						url = model.defaultUrl;
					}else{
						try {
							// Each comma-separated part fills the next %s. For example, "A,B"
							// gives orderId=A&goTrainHome=B. Too few parts throws, which leads to
							// the toast below and stops there. Extra parts are ignored by
							// String.format. split drops trailing empties, so "A," counts as one
							// part.
							String params []= param.split(",");
							for(String s : params){
								LogUtil.e("hm---参数为 ："+s);
							}
							url = String.format(model.url, (Object[])params);
						} catch (Exception e) {
							e.printStackTrace();
							CommonUtil.showToast("参数出错，请重试");
							paramInput.setText("");
							return;
						}
					}
				}
				LogUtil.e("hm-----the url : " + url);
				//RN直达
				if(url.indexOf(debugHost) >= 0){
					// This adds a fresh random UUID as aa, so the URL differs on each launch; the
					// leading & relies on the URL already having a query string, as the RN entry's
					// does.
					CRNURL crnurl = new CRNURL(url + "&aa=" + UUID.randomUUID().toString());
					Bus.callData(CtripBaseApplication.getInstance(), "reactnative/START_CRN_ACTIVITY",
							new Object[] { crnurl });
				//Schame类直达
				}else{
					TrainUrlUtil.jumpByUrl(url);
				}
				
			}
		});
		
	}
	
	
	/** The host of the RN debug server. */
	static String debugHost(){
		// The property is read again on each call, so the list screen and this one agree only
		// while it stays unchanged.
		return System.getProperty("train.debug.host", "10.32.120.12");
	}

	private void showDetail(){
		// A missing defaultUrl prints as null, and cloums goes in through %s as its decimal text.
		detailView.setText(String.format("标题为 ：%s\n 实际跳转url ：%s \n 无参跳转的url ：%s \n 参数个数 ：%s\n 参数描述 ：%s", 
				model.title,
				model.url,
				model.defaultUrl,
				model.cloums,
				model.argoDesc));
		
	}
	
	 /**
	  * Joins the three labels with " / " between them, and each label is covered by a
	  * TrainUrlClickSpan built from the URL at the same index.
	  */
	 private void setupClickableTexts(TextView textView) {  
	        disableHighlight(textView);  
	  
	        final ArrayList<String> clickableString = new ArrayList<String>();  
	        clickableString.add("酒店券");
	        clickableString.add("意外险");
	        clickableString.add("用车券");
	  
	        final ArrayList<String> urlsParam = new ArrayList<String>();  
	        urlsParam.add("www.baidu.com");  
	        urlsParam.add("www.travel.example");  
	        urlsParam.add("www.china.com");  
	  
	        SpannableStringBuilder spannableString = new SpannableStringBuilder();
	        // count rises in step with i, so label i always pairs with urlsParam entry i; the two
	        // lists must stay the same length.
	        int count = 0;  
	        for(int i = 0; i < clickableString.size(); ++i) {  
	            SpannableString span = new SpannableString(clickableString.get(i));  
	            span.setSpan(new TrainUrlClickSpan(  
	                    urlsParam.get(count)),   
	                    0, clickableString.get(i).length(),  
	                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	  
	            ++count;  
	  
	            spannableString.append(span);  
	  
	            if(i != clickableString.size() -1 )  
	                spannableString.append(" / ");  
	        }  
	  
	        // Without LinkMovementMethod the spans would not receive taps.
	        textView.setMovementMethod(LinkMovementMethod.getInstance());  
	        textView.setText(spannableString);  
	    }  
	      
	    /**
	     * A transparent highlight stops a tapped span from showing a coloured background; any view
	     * that is not a TextView is left as it is.
	     */
	    private void disableHighlight(View view) {  
	        if( view instanceof TextView ) {  
	            TextView tv = (TextView)view;  
	            tv.setHighlightColor( view.getResources().getColor(android.R.color.transparent));  
	        }  
	    } 

}
