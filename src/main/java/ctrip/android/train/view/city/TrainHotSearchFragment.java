/*
 * Provides a keyword hot-search screen with its own input box. Each text change cancels any
 * in-flight request by its token. A keyword that isValidKeyword accepts schedules searchRunnable
 * 200 ms later; an invalid keyword clears the list. doSearch picks the SOTP v2 sender with
 * sotpCallBack or the legacy sender dispatched through CtripServerManager with serverInterface.
 * Both paths pass mSearchData to the sender, and their success handlers copy that same list into
 * the adapter. A tapped row, or a confirmed keyword, goes to
 * actionListener.processHotSearchItemClick. searchType and hotSearchCancel decide whether the
 * right button confirms or cancels.
 */
package ctrip.android.train.view.city;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.android.train.sender.TrainHotSearchSender;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.fragment.TrainServiceFragment;
import ctrip.android.train.view.interfaces.CityListActionListener;
import ctrip.android.train.view.interfaces.TrainSOTPCallBack;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.comm.SOTPClient;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.UiHandler;

import java.util.ArrayList;
import java.util.List;

public class TrainHotSearchFragment extends TrainServiceFragment implements View.OnClickListener {

    private EditText searchEditText;

    private ProgressBar progressBar;

    private ImageView cleanButton;

    private TextView searchButton;

    private ListView resultList;

    private LinearLayout noDataLayout;
    /**
     * Handed to the sender and read back on success; the adapter keeps its own copy, so changes
     * here show only after setData.
     */
    protected List<TrainKeywordSearcInfoModel> mSearchData = new ArrayList<>();
    private HotSearchAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Latest input with spaces removed, stored even when invalid, so the runnable and the confirm
     * button re-check it with isValidKeyword.
     */
    private String searchText;
    View rootView;
    protected String mHintStr;
    private CityListActionListener actionListener;

    /**
     * Non-empty while a request is pending; afterTextChanged cancels that request through
     * ThreadStateManager, and the v2 callbacks reset it to "".
     */
    private String requestToken = "";
    private String searchType = "";
    /**
     * Read once in onCreate; together with searchType = "Ctrip" it selects confirm mode.
     */
    private boolean hotSearchCancel = false;


    public void setmActionListener(CityListActionListener mActionListener) {
        this.actionListener = mActionListener;
    }

    public static TrainHotSearchFragment newInstance(Bundle bundle) {
        TrainHotSearchFragment fragment = new TrainHotSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run before onCreateView, which sets mHintStr as the hint; onCreate calls it for that
     * reason.
     */
    protected void initBusinessData() {
        mHintStr = CtripBaseApplication.getInstance().getString(R.string.train_citysearch_edit_hint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.PageCode = "widget_hot_search";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // "Ctrip" is used only when the key is missing.
            searchType = bundle.getString("searchType", "Ctrip");
        }
        hotSearchCancel = TrainCommonConfigUtil.getHotSearchIsCancle();
        initBusinessData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.train_city_search_layout, null);
        searchEditText = (EditText) rootView.findViewById(R.id.auto_fix_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.search_progress);
        cleanButton = (ImageView) rootView.findViewById(R.id.clean_search_text);
        searchButton = (TextView) rootView.findViewById(R.id.search_btn);
        resultList = (ListView) rootView.findViewById(R.id.auto_fix_result_list);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.train_city_search_layout_nodataview);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });

        adapter = new HotSearchAdapter();
        resultList.setAdapter(adapter);
        searchEditText.setHint(mHintStr);
        // Confirm mode shows "确定" plus a visible left cancel button; otherwise the button reads
        // "取消" and the left one is hidden. onClick tests the same condition.
        if (searchType.equalsIgnoreCase("Ctrip") && !hotSearchCancel) {
            searchButton.setText("确定");
            rootView.findViewById(R.id.train_btn_left).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.train_btn_left).setOnClickListener(this);
        } else {
            searchButton.setText("取消");
            rootView.findViewById(R.id.train_btn_left).setVisibility(View.GONE);
        }
        searchButton.requestFocus();
        searchButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        resultList.setOnScrollListener(mOnScrollListener);
        resultList.setOnItemClickListener(this.itemClickListener);
        searchEditText.addTextChangedListener(mTextWatcher);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If an enter animation is attached, the keyboard waits until it ends; otherwise it is
        // shown at once.
        if (view != null && view.getAnimation() != null) {
            view.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    showKeyboard();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            showKeyboard();

        }
    }

    /**
     * Accepts a non-empty key that passes TrainStringUtil.checkCN or has more than one character;
     * for example "b" is rejected and "bj" is accepted.
     */
    boolean isValidKeyword(String key) {
        boolean res = false;
        if (!StringUtil.emptyOrNull(key)) {
            if (TrainStringUtil.checkCN(key)) {
                res = true;
            } else if (key.length() > 1) {
                res = true;
            }
        }
        return res;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard and drops a pending search before the view is torn down.
        CtripInputMethodManager.hideSoftInput(searchEditText);
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    private void showKeyboard() {
        // Needs an attached activity; the input box takes focus 500 ms after the keyboard toggle.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
            }
        }, 500);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            //当前接口是确定
            if (searchType.equalsIgnoreCase("Ctrip") && !hotSearchCancel) {
                CtripActionLogUtil.logCode("c_confirm");
                // With no listener or an invalid keyword, nothing happens and the screen stays
                // open; the model carries only realName.
                if (actionListener != null && isValidKeyword(searchText)) {
                    TrainKeywordSearcInfoModel model = new TrainKeywordSearcInfoModel();
                    model.realName = searchText;
                    actionListener.processHotSearchItemClick(model);
                    dismissSelf();
                }
            } else {
                //当前接口是取消
                CtripActionLogUtil.logCode("c_cancle");
                dismissSelf();
            }
        } else if (v.getId() == R.id.clean_search_text) {
            // Setting empty text also fires afterTextChanged, which clears the list; this path
            // clears and refreshes it directly as well.
            searchEditText.setText("");
            if (mSearchData != null) {
                mSearchData.clear();
            }
            adapter.setData(mSearchData);

        } else if (v.getId() == R.id.train_btn_left) {
            CtripActionLogUtil.logCode("c_cancel");
            dismissSelf();
        }
    }

    protected TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String key = s.toString().replace(" ", "");
            if (!checkActivity() || rootView == null) {
                return;
            }
            // Cancels the previous request before handling the new text, so an older keyword's
            // request is marked cancelled; a failure is only logged.
            if (!StringUtil.emptyOrNull(requestToken)) {
                try {
                    ThreadStateManager.setThreadState(requestToken, ThreadStateEnum.cancel);
                    requestToken = "";
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(this.getClass().getName(), "afterTextChanged", e);
                }
            }

            if (isValidKeyword(key)) {
                searchText = key;
                TrainViewUtils.setViewBackground(getContext(), rootView, R.color.main_bg);
                cleanButton.setVisibility(View.VISIBLE);
                handler.removeCallbacks(searchRunnable);
                // Debounce: the search fires 200 ms after the last valid change.
                handler.postAtTime(searchRunnable, SystemClock.uptimeMillis() + 200);
            } else {
                searchText = key;
                // INVISIBLE keeps the clear button's space in the layout.
                cleanButton.setVisibility(View.INVISIBLE);
                //没有关键字
                TrainViewUtils.setViewBackground(getContext(), rootView, R.color.train_transparent_80);
                if (mSearchData != null) {
                    mSearchData.clear();
                }
                adapter.setData(mSearchData);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CtripActionLogUtil.logCode("c_item");
            // Rows come from the adapter's copy, so the position is checked against mSearchData
            // before it is used.
            if (position < mSearchData.size() && position >= 0 && actionListener != null) {
                actionListener.processHotSearchItemClick(mSearchData.get(position));
            }
        }
    };

    private Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            // searchText may have changed since scheduling, so validity is checked again when the
            // search runs.
            if (isValidKeyword(searchText)) {
                doSearch();
            }
        }
    };

    private TrainSOTPCallBack sotpCallBack = new TrainSOTPCallBack() {
        @Override
        public void onSuccess(Object o) {
            // Clearing the token marks that no request is in flight, so the next text change has
            // nothing to cancel.
            requestToken = "";
            progressBar.setVisibility(View.INVISIBLE);
            if (mSearchData != null) {
                adapter.setData(mSearchData);
            }
        }

        @Override
        public void onFailed(SOTPClient.SOTPError sotpError) {
            CtripActionLogUtil.logCode("c_fail");
            requestToken = "";
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    private void doSearch() {
        // The configuration picks the v2 sender or the legacy exchange path.
        if (TrainCommonConfigUtil.isSOTPV2()) {
            sendSearchV2();
        } else {
            // The legacy path keeps the token even if the activity check below stops dispatch; the
            // request runs without a progress dialog, and serverInterface drives the progress bar.
            SenderResultModel result = TrainHotSearchSender.getInstance().sendHotSearchService(searchText, searchType, mSearchData);
            requestToken = result.getToken();
            final CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
            builder.setJumpFirst(false).setbShowProcess(false);
            CtripBussinessExchangeModel model = builder.create();
            model.addServerInterface(serverInterface);
            if (checkActivity()) {
                CtripServerManager.getTargetNow(model, TrainHotSearchFragment.this, (CtripBaseActivity) getActivity());
            }
        }
    }

    private void sendSearchV2() {
        CtripActionLogUtil.logCode("c_sotp_new_search");
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar shows immediately; sotpCallBack hides it on success or failure.
        requestToken = TrainHotSearchSender.getInstance().sendHotSearchServiceV2(searchText, searchType, mSearchData, sotpCallBack);
    }

    private BaseServerInterface serverInterface = new BaseServerInterface() {

        @Override
        public void bussinessSuccess(String source, ResponseModel response, boolean success) {
            progressBar.setVisibility(View.INVISIBLE);
            if (mSearchData != null) {
                adapter.setData(mSearchData);
            }
        }

        @Override
        public void bussinessStar(SenderResultModel resultModel) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void bussinessFail(String source, ResponseModel response, boolean success) {
            CtripActionLogUtil.logCode("c_fail");
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void bussinessCancel(String source, ResponseModel response) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    class HotSearchAdapter extends BaseAdapter {

        private List<TrainKeywordSearcInfoModel> items = new ArrayList<>();

        public void setData(List<TrainKeywordSearcInfoModel> data) {
            // The no-data view shows only when the result is empty, the current keyword is valid
            // and the input box is non-empty.
            if (data.size() == 0 && isValidKeyword(searchText)) {
                noDataLayout.setVisibility(StringUtil.emptyOrNull(searchEditText.getText().toString()) ? View.GONE : View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            if (data == null) {
                items.clear();
                notifyDataSetChanged();
            } else {
                // Copies rather than holds the list, so later changes to mSearchData need another
                // setData call.
                items.clear();
                items.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.train_hot_search_city_item_layout, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.train_city_search_info);
                holder.tagView = (TextView) convertView.findViewById(R.id.train_city_search_tag);
                holder.dividerView = convertView.findViewById(R.id.train_city_search_div);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TrainKeywordSearcInfoModel data = null;
            try {
                // An out-of-range position is logged, and the recycled row keeps its previous
                // content.
                data = items.get(position);
            } catch (Exception e) {
                TrainExceptionLogUtil.logException(this.getClass().getName(), "getView", e);
            }
            if (data != null) {
                // showName is parsed as HTML.
                holder.nameView.setText(Html.fromHtml(data.showName));
                holder.tagView.setText(data.tag);
                int bgResId = -1;
                // tagColor "1" gives a green tag background, "2" a blue one, and any other value a
                // transparent one.
                if (data.tagColor.equalsIgnoreCase("1")) {
                    bgResId = ctrip.android.train.R.drawable.train_green_rect_corner_bg;
                } else if (data.tagColor.equalsIgnoreCase("2")) {
                    bgResId = ctrip.android.train.R.drawable.train_blue_rect_corner_bg;
                }
                if (bgResId != -1) {
                    TrainViewUtils.setViewBackground(getContext(), holder.tagView, bgResId);
                } else {
                    TrainViewUtils.setViewBackground(getContext(), holder.tagView, ctrip.android.train.R.drawable.common_bg_transparent);
                }
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) holder.dividerView.getLayoutParams();
                // The divider is indented 60 dp when the row has no tag and runs full width when
                // it has one.
                layout.setMargins(StringUtil.emptyOrNull(data.tag) ? DeviceInfoUtil.getPixelFromDip(60.0F) : 0, 0, 0, 0);
                holder.dividerView.setLayoutParams(layout);
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView nameView;
        TextView tagView;
        View dividerView;
    }

    public AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Dragging or flinging the list hides the keyboard.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                CtripInputMethodManager.hideSoftInput(searchEditText);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

}
