/*
 * Abstract city/station picker screen that reads its settings from the fragment arguments, shows a
 * TrainCityView list and returns the chosen entry to the calling activity. onCreate fills the
 * fields and then calls the subclass's initBusinessData. Each onResume runs readDataFromDB on a
 * worker thread, then refreshLayout on the UI thread, which calls updatePageData and computeIndex
 * and pushes mListData and mIndexData into the view. A pick goes through finishActivity, which may
 * write query history, sets the activity result, optionally calls back to CRN and finishes the
 * activity.
 */
package ctrip.android.train.view.city;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.train6.model.CityListEntity;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.interfaces.CityListActionListener;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrainCityListFragment extends CtripServiceFragment
		implements CityListActionListener, CtripHandleDialogFragmentEvent {
	
	protected TrainCityView mCityView;
	protected CityListEntity mEntity = new CityListEntity();

	protected int mCurrentType;
	protected boolean mIsDepartCity;
	/**
	 * The same list instance is handed to the view on every refreshLayout, so subclasses fill it
	 * in place rather than replacing it.
	 */
	public ArrayList<CityModelForCityList> mListData = new ArrayList<>();
	protected ArrayList<CityModelForCityList> mHistoryData = new ArrayList<>();
	protected ArrayList<String> mIndexData = new ArrayList<>();

	protected CityModelForCityList mCurrentCityModel;

	protected boolean mShowGpsView;
	protected boolean isTrafficProcess;
	/**
	 * Turned false when the user dismisses the increment tip with the negative button; onDestroy
	 * then resets the increment state for mCurrentType and sets it back to true.
	 */
	protected boolean mIsIncrementUpdate = true;

	protected CityModel currentLocation;
	
	private NotificationManager notificationManager;

	// when set, the selected station is also passed back to CRN
	private boolean isFromCrn;

	protected String searchType = "";
	private String selectCityCode;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();

		if (bundle != null) {
			// When a "CtripBussinessExchangeModel" parcelable is present, every value below is
			// read from the inherited mExtraData instead of from the raw arguments.
			Bundle data = bundle.getParcelable("CtripBussinessExchangeModel") == null ? bundle : mExtraData;
			mCurrentType = data.getInt("SELECT_CITY_TYPE", -1);
			mCurrentCityModel = (CityModelForCityList) data.getSerializable("SELECT_CITY_SINGLE");
			mIsDepartCity = data.getBoolean("SELECT_CITY_TYPE_LEFT", false);
			isFromCrn = data.getBoolean("isFromCRN", false);
			searchType = data.getString("searchType", "");
			isTrafficProcess = data.getBoolean("train.traffic.process", false);
			// Used as the callback key when the selection is sent to CRN; it defaults to
			// "selectCity".
			selectCityCode = data.getString("selectCityCode", "selectCity");
		}

		// Runs after all argument fields are set, so subclass implementations can read
		// mCurrentType, mIsDepartCity and the other fields.
		initBusinessData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageCode = "train_widget_city_list";
		View view = inflater.inflate(R.layout.train_city_list_layout, null);
		CtripTitleView titleView = (CtripTitleView)view.findViewById(R.id.title_view);

		// The title bar stays hidden, although its text is still set from mEntity below.
		titleView.setVisibility(View.GONE);
		
		mCityView = (TrainCityView)view.findViewById(R.id.citylist_view);
		mCityView.setmActionListener(this);
		mCityView.setCurrentModel(mCurrentCityModel);
		mCityView.setmEntity(mEntity);
		// Called only after the listener, current model and entity are set on the view.
		mCityView.initTopLayout();

		titleView.setTitleText(mEntity.getmTitle());
		return view;
	}

	protected int getHotCityOffsetIndex() {
		return mCityView.getHotCityOffsetIndex();
	}
	@Override
	public void onResume() {
		super.onResume();
		reloadDataInBackground();
	}

	@Override
	public void onDestroy() {
		cancelNotification();
		if (!mIsIncrementUpdate) {
			CityHistoryManager.getInstance().resetIncrementUpdate(mCurrentType);
			mIsIncrementUpdate = true;
		}
		super.onDestroy();
	}
	/**
	 * Must run on the UI thread because it updates the list and index layout; it is reached from
	 * reloadDataInBackground's UI callback and from the increment-tip dialog.
	 */
	public void refreshLayout() {
		updatePageData(false);
		mCityView.setmListData(mListData);
		mCityView.setmIndexData(mIndexData);
		mCityView.setmCurrentIndexs(computeIndex());
		mCityView.updateListLayout();
		mCityView.initIndexLayout();
	}

	@Override
	public BaseAdapter getListAdapter() {
		return mCityView.getmAdapter();
	}

	@Override
	public void onPositiveBtnClick(String dialogId) {
		if ("tag_dialog_increment_tip".equals(dialogId)) {
			mIsIncrementUpdate = true;
			CityHistoryManager.getInstance().resetIncrementUpdate(mCurrentType);
			refreshLayout();
			if (mCityView != null) {
				mCityView.setSelection(0);
			}
		}
	}

	@Override
	public void onNegtiveBtnClick(String dialogId) {
		if ("tag_dialog_increment_tip".equals(dialogId)) {
			mIsIncrementUpdate = false;
		}
	}

	protected void regLocationListener(){
		
	}
	
	protected void finishActivity(int type, CityModelForCityList data) {
		finishActivity(type, data, false);
	}

	protected void finishActivity(int type, CityModelForCityList data, boolean ishistory) {
		// The airport code is captured before the database lookup below can swap in a different
		// cityModel, and it is restored onto the returned model so the caller gets back its
		// original code.
		String code = data.cityModel.airportCode;
		if (type == -1 || data == null || data.cityModel == null) {

		} else if (ishistory) {
			boolean isInsert = true;
			// History entries match on city name, ignoring case, so picking "Beijing" when
			// "beijing" is already listed writes no new row.
			for (CityModelForCityList city : mHistoryData) {
				if (city != null && city.cityModel != null) {
					if (data.cityModel.cityName.equalsIgnoreCase(city.cityModel.cityName)) {
						isInsert = false;
						break;
					}
				}
			}
			if (isInsert) {
				TrainDBUtil.insertQueryHistoryOfCity(type, data);
			}

		} else {
			// Entries whose cityID is 0 are still returned to the caller but never written to
			// history.
			if (data.cityModel.cityID != 0) {
				CityModel _cityModel = TrainDBUtil.getTrainStationByStationName(data.cityModel.cityName);
				if (_cityModel != null) {
					data.cityModel = _cityModel;
				}
				TrainDBUtil.insertQueryHistoryOfCity(type, data);
			}
		}

		if (getActivity() != null) {
			Intent intent = new Intent();
			data.cityModel.airportCode = code;
			intent.putExtra("key_city_data", data);
			// The result carries mCurrentType from the arguments, not the type parameter.
			intent.putExtra("key_city_type", mCurrentType);
			getActivity().setResult(Activity.RESULT_OK, intent);
			if (isFromCrn) {
				try {
					CityModel model = data.cityModel;
					JSONObject station = new JSONObject();
					station.put("cityCode", model.cityCode);
					station.put("stationID", model.cityID);
					station.put("stationName", model.cityName);
					station.put("teleCode", model.airportName);
					station.put("pinyin", model.cityNameEn);
					station.put("pinyinHead", model.airportNameEn);
					station.put("ctripCityId", model.districtID);
					station.put("isScenicPage", model.isScenicPage);
					JSONObject call2CRNData = new JSONObject();
					call2CRNData.put("data", station);
					call2CRNData.put("code", 1);
					call2CRNData.put("messenger", "");
					JSONObject callBackObj = new JSONObject();
					// Resulting shape is {"trainBusinessObj": {"data": station, "code": 1,
					// "messenger": ""}}, keyed by selectCityCode.
					callBackObj.put("trainBusinessObj", call2CRNData);
					HuocheService.getInstance().callBackToCRN(selectCityCode, callBackObj);
				} catch (JSONException e) {
					// A JSON failure is logged, and the activity is still finished with its result
					// already set.
					TrainExceptionLogUtil.logException(this.getClass().getName(), "finishActivity", e);
					e.printStackTrace();
				}
			}
			getActivity().finish();
		}
	}

	/**
	 * Reads the data from the database off the UI thread, then refreshes the layout.
	 */
	private void reloadDataInBackground() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Locking the fragment keeps two overlapping reloads, such as after rapid resumes,
				// from running readDataFromDB at the same time.
				synchronized (TrainCityListFragment.this) {
					readDataFromDB();
				}
				Activity activity = getActivity();
				// If the activity is gone by the time the read finishes, no refresh is posted.
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							refreshLayout();
						}
					});

				}

			}
		}).start();
	}

	private void cancelNotification() {
		if (notificationManager != null) {
			notificationManager.cancel(90474023);
		}
	}

	protected abstract void initBusinessData();

	/**
	 * Called on a worker thread while holding the fragment's lock.
	 */
	protected abstract void readDataFromDB();

	protected abstract void updatePageData(boolean isIncrementUpdate);

	protected abstract List<Integer> computeIndex();
	
}
