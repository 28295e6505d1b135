/*
 * Shows a test screen that lists train page links, one row per TrainUrlModel, and opens the one
 * tapped. onCreate works out the next date, fills models through initTestModels, then hands the
 * list to TrainUrlAdapter, which shows each title. Tapping a row whose cloums is 0 jumps straight
 * to its url through TrainUrlUtil.jumpByUrl. Any other row opens TrainUrlTestingDetailActivity
 * with the model under the extra key "model", and parameters are typed in there. The adapter and
 * the click handler both index models by row position.
 */
package ctrip.android.train.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.model.TrainUrlModel;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;

/**
 * 测试用跳转界面
 */
public class TrainUrlSchameTestingActivity extends CtripBaseActivity{
	
	/**
	 * Filled once by initTestModels and only added to during onCreate, so a row position is always
	 * a valid index here.
	 */
	private ArrayList<TrainUrlModel> models = new ArrayList<TrainUrlModel>();
	/**
	 * Embedded in the query, list and booking defaultUrls; it must be set before initTestModels
	 * runs, or those URLs would carry an empty c3.
	 */
	String nextDate  = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ListView lv = new ListView(this);
		lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		nextDate = DateUtil.getNextDate();
		
		// Runs after nextDate is set because the defaultUrls join the date in here, when each
		// model is built, not later when the URL is used.
		initTestModels();
		
		TrainUrlAdapter adapter = new TrainUrlAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The list has no header rows, so position maps straight onto models.
				TrainUrlModel model = models.get(position);
				// cloums counts the %s slots in url; 0 means the url is already complete and opens
				// without any input.
				if(0 == model.cloums){
					TrainUrlUtil.jumpByUrl(model.url);
				}else{
					Intent intent = new Intent(TrainUrlSchameTestingActivity.this,TrainUrlTestingDetailActivity.class);
					// The detail screen reads this back with getSerializableExtra under the same
					// key and shows an error toast if it is absent.
					intent.putExtra("model", model);
					startActivity(intent);
				}
				
			}
		});
		lv.setBackgroundColor(getResources().getColor(R.color.white));
		setContentView(lv);
		
	}
	
	
	/**
	 * Each entry's cloums equals the number of %s in its url; for example, train_list has %s only
	 * in c1, c2, c3 and c6, hence 4, while c4, c5, c7 and c8 stay empty. When defaultUrl is set,
	 * it is the ready-made URL used if the parameter box is left empty.
	 */
	void initTestModels(){
		TrainUrlModel model = null;
		//测试直达页
		model = new TrainUrlModel();
		model.title = "RN测试直达页";
		model.argoDesc = "IP";
		model.cloums = 1;
		model.url = "http://%s:5389/index.android.bundle?CRNModuleName=TrainCRN&CRNType=1&isHideNavBar=yes&initialPage=RnRedirectTestPage";
		// Because the RN default contains the debug host, the detail screen's host check sends it
		// to the RN launcher rather than TrainUrlUtil.
		model.defaultUrl = String.format(model.url, TrainUrlTestingDetailActivity.debugHost());
		models.add(model);
		//查询页
		model = new TrainUrlModel();
		model.title = "查询页（train_inquire）";
		model.argoDesc = "出发站，到达站，出发日期，是否返回大首页(1/0)";
		model.cloums = 4;
		model.url = "ctrip://wireless/train_inquire?c1=%s&c2=%s&c3=%s&c4=%s&t=x";
		model.defaultUrl = "ctrip://wireless/train_inquire?c1=上海&c2=北京&c3="+nextDate+"&c4=1&t=x";
		models.add(model);
		//列表页
		model = new TrainUrlModel();
		model.title = "列表页（train_list）";
		model.argoDesc = "出发城市，到达城市，出发日期，是否高铁(1/0)";
		model.cloums = 4;
		model.url = "ctrip://wireless/train_list?c1=%s&c2=%s&c3=%s&c4=&c5=&c6=%s&c7=&c8=";
		model.defaultUrl = "ctrip://wireless/train_list?c1=上海&c2=北京&c3="+nextDate+"&c4=&c5=&c6=1&c7=&c8=";
		models.add(model);
		//代购订单详情页
		model = new TrainUrlModel();
		model.title = "代购订单详情（train_orderdetail）";
		model.argoDesc = "订单号（orderId），是否返回火车票首页(goTrainHome 1是)" ;
		// Neither this entry nor train_orderdetail6 has a defaultUrl, so both need their two
		// values typed in.
		model.cloums = 2;
		model.url = "ctrip://wireless/train_orderdetail?orderId=%s&goTrainHome=%s";
		models.add(model);
		//直连订单详情页
		model = new TrainUrlModel();
		model.title = "直连订单详情页（train_orderdetail6）";
		model.argoDesc = "取票号(带E)，该订单12306帐号" ;
		model.cloums = 2;
		model.url = "ctrip://wireless/train_orderdetail6?enumber=%s&eaccount=%s";
		models.add(model);
		//直连订单列表页
		model = new TrainUrlModel();
		model.title = "直连订单列表页（train_12306orderlist）";
		model.argoDesc = "" ;
		model.cloums = 0;
		model.url = "ctrip://wireless/train_12306orderlist";
		models.add(model);
		//私人订制
		model = new TrainUrlModel();
		model.title = "私人订制首页（train_delivery_home）";
		model.argoDesc = "" ;
		model.cloums = 0;
		model.url = "ctrip://wireless/train_delivery_home";
		models.add(model);
		//抢票
		model = new TrainUrlModel();
		model.title = "抢票页（train_qiangpiao）";
		model.argoDesc = "" ;
		model.cloums = 0;
		model.url = "ctrip://wireless/train_qiangpiao";
		models.add(model);
		//book页
		model = new TrainUrlModel();
		model.title = "X页（train_book）";
		model.argoDesc = "出发站，到达站，出发日期，车次号，坐席类别，预定类型" ;
		model.cloums = 6;
		model.url = "ctrip://wireless/train_book?" +
				"c1=%s&" +
				"c2=%s&" +
				"c3=%s&" +
				"c4=%s&" +
				"c5=%s&" +
				"c6=%s";
		model.defaultUrl = "ctrip://wireless/train_book?c1=上海&c2=北京&c3="+nextDate+"&c4=G102&c5=二等座&c6=1";
		models.add(model);
		//火车服务
		model = new TrainUrlModel();
		model.title = "火车服务页（train_more_service）";
		model.argoDesc = "" ;
		model.cloums = 0;
		model.url = "ctrip://wireless/train_more_service";
		models.add(model);
		//12306帐号管理
		model = new TrainUrlModel();
		model.title = "12306帐号管理页（train_12306account）";
		model.argoDesc = "" ;
		model.cloums = 0;
		model.url = "ctrip://wireless/train_12306account";
		models.add(model);
		//车次查询
		model = new TrainUrlModel();
		model.title = "车次查询页（train_number_query）";
		model.argoDesc = "" ;
		model.cloums = 0;
		model.url = "ctrip://wireless/train_number_query";
		models.add(model);
		//订单结果
		model = new TrainUrlModel();
		model.title = "订单结果页（train_orderresult）";
		model.argoDesc = "" ;
		model.cloums = 0;
		// The query values are fixed in the url, so cloums is 0 and the row opens it directly.
		model.url = "ctrip://wireless/train_orderresult?orderId=123123&title=支付成功&subTitle=lalallaalala";
		models.add(model);
		//12306登录页
		model = new TrainUrlModel();
		model.title = "12306登陆页（train_12306login）";
		model.argoDesc = "帐号,密码,是否可变更(1不可变更，否则可变更)" ;
		model.cloums = 3;
		model.defaultUrl = "ctrip://wireless/train_12306login?eAccountName=testuser01&eAccountPwd=YOUR_PASSWORD&canChageAccount=2";
		model.url = "ctrip://wireless/train_12306login?eAccountName=%s&eAccountPwd=%s&canChageAccount=%s";
		models.add(model);
	}
	
	
	/**
	 * Shows each model as a single centred TextView holding its title.
	 */
	class TrainUrlAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return models.size();
		}

		@Override
		public Object getItem(int position) {
			return models.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions can serve as ids because models is never reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			TextView v = null;
			// A recycled row is reused as it is; only a new one gets the 100-pixel height and
			// centring, while text, size and colour are set again on every call.
			if(null == convertView){
				v = new TextView(TrainUrlSchameTestingActivity.this);
				v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
				v.setGravity(Gravity.CENTER);
			}else{
				v = (TextView) convertView;
			}
			TrainUrlModel model = models.get(position);
			v.setText(model.title);
			v.setTextSize(17);
			v.setTextColor(getResources().getColor(R.color.train_CB));
			return v;
		}
		
	}
	
}
