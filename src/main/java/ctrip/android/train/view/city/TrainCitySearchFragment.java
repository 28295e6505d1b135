/*
 * Abstract search overlay that turns typed text into a list of matching cities. Each text change
 * strips spaces and, after 100 ms with no further change, runs searchRunnable, which asks the
 * subclass's getMatchResultList for results and refreshes SearchResultAdapter. The adapter reads
 * mSearchData each time it renders and toggles the no-data view from getCount. Tapping a row
 * forwards its cityModel to the CityListActionListener set through setmActionListener. The
 * keyboard opens once the enter animation ends, or at once if there is none, and closes on
 * scrolling and in onDestroyView, where any pending search is also dropped.
 */
package ctrip.android.train.view.city;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.fragment.TrainServiceFragment;
import ctrip.android.train.view.interfaces.CityListActionListener;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.UiHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class TrainCitySearchFragment extends TrainServiceFragment implements View.OnClickListener{


	private EditText searchEditText;
	View rootView;
	private ListView resultListView;
	private ImageView cleanButton;
	private TextView searchCancelButton;
	
	private LinearLayout noDataView;
	private SearchResultAdapter searchAdapter;
	private ProgressBar progressBar;

	protected String mHintStr;
	/**
	 * Replaced wholesale by searchRunnable but cleared in place elsewhere; the adapter reads the
	 * field on every call, so both kinds of update are seen.
	 */
	protected List<CityModelForCityList> mSearchData = new ArrayList<CityModelForCityList>();
	/**
	 * Bound to the thread that creates the fragment, so searchRunnable runs on that same thread
	 * alongside the adapter.
	 */
	private Handler handler = new Handler();
	private CityListActionListener actionListener;
	// latest keyword entered, consumed by searchRunnable
	private String searchKeyword;
	private int selectCityType;
	private boolean isDepartCity;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The search_btn view acts as the cancel button; its text is set to the cancel string in
		// onCreateView.
		if (id==R.id.search_btn) {
			CtripActionLogUtil.logCode("c_cancel");
			dismissSelf();
		} else if (id==R.id.clean_search_text) {
			// setText("") also fires afterTextChanged, which hides this button, cancels any
			// pending search and clears the results as well.
			searchEditText.setText("");
			if (mSearchData != null) {
				mSearchData.clear();
			}
			searchAdapter.notifyDataSetChanged();
		}
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageCode = "widget_city_search";
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			selectCityType = bundle.getInt("SELECT_CITY_TYPE", -1);
			// This screen reads the depart flag under the key "isDepartCity", not under the key
			// the list fragment uses.
			isDepartCity = bundle.getBoolean("isDepartCity", false);
		}
		// Runs before onCreateView, so a hint the subclass puts in mHintStr is in place when it is
		// applied to the edit text.
		initBusinessData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.train_city_search_layout,null);
		searchEditText = (EditText)rootView.findViewById(R.id.auto_fix_text);
		progressBar = (ProgressBar)rootView.findViewById(R.id.search_progress);
		cleanButton = (ImageView)rootView.findViewById(R.id.clean_search_text);
		searchCancelButton = (TextView)rootView.findViewById(R.id.search_btn);
		resultListView = (ListView)rootView.findViewById(R.id.auto_fix_result_list);
		noDataView = (LinearLayout) rootView.findViewById(R.id.train_city_search_layout_nodataview);
		// Tapping the backdrop outside the child views closes the overlay.
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissSelf();
			}
		});
		searchAdapter = new SearchResultAdapter();

		resultListView.setAdapter(searchAdapter);
		searchEditText.setHint(mHintStr);
		searchCancelButton.setText(CtripBaseApplication.getInstance().getString(R.string.citylist_search_btn_cancel));
		// Focus starts on the cancel button; the edit text is given focus later by showSoftInput.
		searchCancelButton.requestFocus();
		searchCancelButton.setOnClickListener(this);
		cleanButton.setOnClickListener(this);

		resultListView.setOnScrollListener(mOnScrollListener);
		resultListView.setOnItemClickListener(itemClickListener);

		searchEditText.addTextChangedListener(mTextWatcher);
		searchEditText.setOnFocusChangeListener(focusChangeListener);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// If an enter animation is attached, the keyboard waits for it to end; otherwise it is
		// shown right away.
		if (view != null && view.getAnimation() != null) {
			view.getAnimation().setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					showSoftInput();
				}
			});
		}else {
			showSoftInput();
		}
		
	}

	@Override
	public void onDestroyView() {
		CtripInputMethodManager.hideSoftInput(searchEditText);
		// Dropping the queued search keeps it from running against views that are being torn down.
		handler.removeCallbacks(searchRunnable);
		super.onDestroyView();
	}

	/**
	 * Schedules a search 100 ms after the text changes; clears the results when the text is empty.
	 */
	protected TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// All spaces are removed, so " bei jing " searches as "beijing" and text made only of
			// spaces counts as empty.
			String text = s.toString().replace(" ", "");

			// checkActivity is inherited; together with the rootView check, it ignores edits that
			// arrive when no view or activity is available.
			if (!checkActivity() || rootView == null) {
				return;
			}
			if ("".equals(text)) {
				cleanButton.setVisibility(View.GONE);
				handler.removeCallbacks(searchRunnable);
				TrainViewUtils.setViewBackground(getContext(), rootView, R.color.train_transparent_80);
				if (mSearchData != null) {
					mSearchData.clear();
				}
				searchAdapter.notifyDataSetChanged();
			}else {
				TrainViewUtils.setViewBackground(getContext(), rootView, R.color.main_bg);
				cleanButton.setVisibility(View.VISIBLE);
				searchKeyword = text;
				// Debounce: typing "b", "be" and "bei" less than 100 ms apart cancels the first
				// two posts, so only "bei" is searched.
				handler.removeCallbacks(searchRunnable);
				handler.postAtTime(searchRunnable, SystemClock.uptimeMillis() + 100);
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CtripActionLogUtil.logCode("c_item");
			if (actionListener != null) {
				// The position indexes mSearchData directly, the same list the adapter renders.
				actionListener.processSearchItemClick(mSearchData.get(position).cityModel);
			} 
		}
	};
	private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	};


	/**
	 * Hides the soft keyboard once the result list is scrolled.
	 */
	public AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Only touch scrolling and flinging hide the keyboard; a return to the idle state does
			// not.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				CtripInputMethodManager.hideSoftInput(searchEditText);
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, 
				int totalItemCount) {
		}
	};

	protected abstract void initBusinessData();

	/**
	 * May return null, which searchRunnable treats as an empty result.
	 */
	protected abstract List<CityModelForCityList> getMatchResultList(String word);

	private Runnable searchRunnable = new Runnable() {

		@Override
		public void run() {
			// searchKeyword holds the latest trimmed text, since each edit overwrites it before
			// reposting.
			mSearchData = getMatchResultList(searchKeyword);
			if (mSearchData == null ) {
				mSearchData = new ArrayList<CityModelForCityList>();
			}
			if (mSearchData.isEmpty()) {
				// Logged once for each search that finds nothing.
				CtripActionLogUtil.logCode("c_no_result");
			}
			searchAdapter.notifyDataSetChanged();
			
		}
	};
	
	public void setmActionListener(CityListActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	class SearchResultAdapter extends BaseAdapter {
		/**
		 * A row whose cityName equals this string is styled as a centered placeholder instead of a
		 * normal result.
		 */
		private String noResultHint = CtripBaseApplication.getInstance().getString(R.string.citylist_search_no_result_2);
		@Override
		public int getCount() {
			// Besides the count, this toggles the no-data view: it shows only when there are no
			// results and the edit text is not empty, for example after "xyz" matches nothing, and
			// hides again once the text is cleared.
			if(mSearchData.size()==0) {
				noDataView.setVisibility(StringUtil.emptyOrNull(searchEditText.getText().toString())?View.GONE:View.VISIBLE);
			}else{
				noDataView.setVisibility(View.GONE);
			}
			return mSearchData.size();
		}

		@Override
		public Object getItem(int position) {
			return mSearchData.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated once with the application context and a null parent, then
				// reused through convertView.
				convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.train_search_city_item_layout, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.train_city_search_info);
			CityModel model = mSearchData.get(position).cityModel;
			if (model != null) {
				tv.setText(model.cityName);
				// the "no result" placeholder is centered, real results are left-aligned
				if( noResultHint.equals(model.cityName)){
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(0, 0, 0, 0);
				}else{
					tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
					// Real results get a 15 dp left inset, converted to pixels for the current
					// display metrics.
					tv.setPadding(DeviceInfoUtil.getPixelFromDip(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 15), 0, 0, 0);
				}
				

				
			}
			return convertView;
		}
	}

	private void showSoftInput() {
		// toggleSoftInput flips the keyboard's current state, and the edit text takes focus 500 ms
		// later on the UI handler.
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		UiHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				searchEditText.requestFocus();
			}
		}, 500);
	}
}
