/*
 * Base fragment for train screens that adds shared helpers on top of CtripServiceFragment. It
 * provides resource strings that fall back to empty text, a bottom dropdown dialog, an
 * explain-page launcher, a new-guest check, and bridging of native handlers to React Native.
 * Handlers registered through registerNativeMethod4RN are recorded in a list and unregistered in
 * onDestroy, so they last only as long as the fragment. The new-guest check writes its outcome
 * into static fields on Train6Util. It first short-circuits on login state, a config flag and a
 * locally stored marker, and only then makes a network request.
 */
package ctrip.android.train.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alipay.deviceid.R;
import com.facebook.react.bridge.Callback;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CtripSpannableUtil;
import ctrip.android.bus.Bus;
import ctrip.android.train.jsc.JSDownLoadManager;
import ctrip.android.train.otsmobile.net.TrainSOACallBackV2;
import ctrip.android.train.otsmobile.net.TrainSOARequestUtilV2;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainEnDecryptUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainRNMethodManager;
import ctrip.android.train.view.interfaces.RNCallHandler;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainUserRecordUtil;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the dialog callbacks so that dialogs using this fragment as their callback target
 * send their button presses and custom view lookups here.
 */
public class TrainServiceFragment extends CtripServiceFragment
         implements CtripCustomerFragmentCallBack, CtripHandleDialogFragmentEvent {

    /**
     * Returned by getCustomerView for every tag.
     */
    private View mCustomDialogView;

    /**
     * Names passed to registerNativeMethod4RN, kept so onDestroy can unregister them; duplicates
     * are kept, and remove drops only the first match.
     */
    private ArrayList<String> registeredMethod = new ArrayList<>();

    /** Version of the installed JS rule bundle. */
    protected String bundleTrainVersion = JSDownLoadManager.getInstance().getJSVersion();

	@Override
    public void onPositiveBtnClick(String tag) {
        // Only the dialog tagged "error dialog with call" reacts. Its positive button places a
        // call to the number from the "call/getChannelNumber" bus key and then finishes the
        // activity, which is cast to CtripBaseActivity.
        if (!StringUtil.emptyOrNull(tag) && tag.equalsIgnoreCase("error dialog with call") && getActivity() != null) {
            Bus.callData((CtripBaseActivity)getActivity(),"call/goCall", (CtripBaseActivity)getActivity(), (String) Bus.callData(FoundationContextHolder.context, "call/getChannelNumber"), null, null);
            ((CtripBaseActivity)getActivity()).finishCurrentActivity();
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // The negative button on the same dialog only closes the host activity, without calling.
        if (!StringUtil.emptyOrNull(tag) && tag.equalsIgnoreCase("error dialog with call") && getActivity() != null && getActivity() instanceof CtripBaseActivity) {
            ((CtripBaseActivity)getActivity()).finishCurrentActivity();
        }
    }


    @Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		 // Runs after the base setup so that an override of the hook sees the created view.
		 changeStatusBar();
	}

	/**
	 * Empty hook for subclasses, called once per onViewCreated.
	 */
	protected void changeStatusBar() {
    }

	protected String getMyString(int resId) {
		String temp = "";
		// The do/while(false) lets each guard break straight to the return. A detached fragment,
		// null resources, a negative id or a lookup exception all yield "" rather than null.
		do {
			if (!checkActivity())
				break;
			Resources res = getResources();
			if (res == null)
				break;
			if (resId >= 0)
				try {
					temp = res.getString(resId);
				}
				catch (Exception e) {
					TrainExceptionLogUtil.logException(getClass().getName(),"getMyString",e);				
				}

		} while (false);
		return temp;
	}

	/**
	 * Same as the single-argument form, but formats the resource with args; a formatting exception
	 * is logged and "" is returned.
	 */
	protected String getMyString(int resId, Object ... args) {
		String temp = "";
		do {
			if (!checkActivity())
				break;
			Resources res = getResources();
			if (res == null)
				break;
			if (resId >= 0)
				try {
					temp = res.getString(resId,args);
				}
				catch (Exception e) {
					TrainExceptionLogUtil.logException(getClass().getName(),"getMyString",e);				
				}

		} while (false);
		return temp;
	}

	protected boolean checkActivity() {
		// True only when attached to a CtripBaseActivity; the helpers check it before casting or
		// reading resources.
		return (getActivity() != null && getActivity() instanceof CtripBaseActivity);
	}

	public void goCommonExplainPage(String mTitle, String mInnerText) {
		try {
			// The activity class name comes from the "train_part/commonexplain" bus key and is
			// loaded by reflection. A null name, an unknown class or a detached fragment throws,
			// and the exception is logged so nothing is started.
			String mCommonExplainPage = (String) Bus.callData(getActivity(),"train_part/commonexplain");
			Intent intent = new Intent(getActivity(),Class.forName(mCommonExplainPage));
			Bundle b = new Bundle();
			b.putString("title", mTitle);
			b.putString("description", mInnerText);
			intent.putExtras(b);
			getActivity().startActivity(intent);
		}
		catch (Exception e) {
			TrainExceptionLogUtil.logException(getClass().getName(),"goCommonExplainPage",e);
			LogUtil.e("goCommonExplainPage fail===");
			e.printStackTrace();
		}
	}

	protected  void showBottomListDialog(String[] textArr, String beSelTextRes,TrainDropdownListFragment.OnDropdownItemClickListener listener) {
		if (checkActivity()) {
			ArrayList<CharSequence> temp = new ArrayList<>();
			CtripSpannableUtil spnUtil = new CtripSpannableUtil(getActivity());
			// Every plain string gets the same text style, and the delegate is then called with
			// needSubTitleColor set to true.
			for (String str : textArr) {
				temp.add(spnUtil.getSpannableString(str, R.style.train_text_15_bb));
			}
			showBottomListDialog(temp, beSelTextRes, true, listener);
		}
	}

	protected  void showBottomListDialog(ArrayList<CharSequence> textArr, String beSelText,boolean needSubTitleColor,
												TrainDropdownListFragment.OnDropdownItemClickListener listener) {
		if (checkActivity()) {
			// The keys "dataAll", "dataSel" and "changeColor" carry the entries, the selected text
			// and the color flag into TrainDropdownListFragment.
			Bundle bundle = new Bundle();
			bundle.putCharSequenceArrayList("dataAll", textArr);
			bundle.putString("dataSel", beSelText);
			bundle.putBoolean("changeColor", needSubTitleColor);
			TrainDropdownListFragment fDropdownList = TrainDropdownListFragment.newInstance(bundle);
			fDropdownList.setOnDropdownItemClickListener(listener);
			// The dropdown is added to the activity's fragment manager under its own tag name.
			CtripFragmentExchangeController.initFragment(this.getActivity().getSupportFragmentManager(), fDropdownList,
					fDropdownList.getTagName());
		}
	}

	/**
	 * Default of no order type; subclasses may override it.
	 */
	public String getOrderType() {
		return null;
	}

    protected boolean isLoginCtrip() {
        return CtripLoginManager.isMemberLogin();
    }

    /**
     * The checks run cheapest first, and each one sets isNewGuest false and returns: a user who is
     * not logged in, a config flag of "0", or a stored marker that decrypts to "true". Only when
     * all three pass is the remote check made. Its answer arrives asynchronously, so isNewGuest
     * keeps its earlier value until the callback runs.
     */
    protected void getIsNewGuest() {
        if (!CtripLoginManager.isMemberLogin()) {
            Train6Util.isNewGuest = false;
            return;
        }
        String flag = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.newguest.check");
        if ("0".equalsIgnoreCase(flag)) {
            Train6Util.isNewGuest = false;
            return;
        }
        // The key is built from the saved uid plus "_old", so each account has its own marker, and
        // the stored value is encrypted.
        String tag = TrainEnDecryptUtil.encryptBase64(TrainUserRecordUtil.getUidForSave()+"_old");
        String source = TrainDBUtil.getValueByKey(tag);
        flag = TrainEnDecryptUtil.decryptPub(source);
        if ("true".equalsIgnoreCase(flag)) {
            Train6Util.isNewGuest = false;
            return;
        }
        TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/CheckNewGuest",new TrainSOACallBackV2() {
            @Override
            public void onBack(int code, Object result) {
                handleNewGuestResponse(code, (JSONObject) result);
            }

            public void handleNewGuestResponse(int code,JSONObject result) {
                try {
                    if (code == 0) {
                        // A RetCode of -1 counts as not new and leaves needShowCount untouched.
                        if (-1 == result.optInt("RetCode")) {
                            Train6Util.isNewGuest = false;
                            return;
                        }
                        Train6Util.isNewGuest = result.optBoolean("IsNewGuest");
                        Train6Util.needShowCount = result.optBoolean("needShowCount");
                        // When the server says the user is not new, the marker is saved so later
                        // calls skip the request.
                        if (!Train6Util.isNewGuest) {
                            String tag = TrainEnDecryptUtil.encryptBase64(TrainUserRecordUtil.getUidForSave()+"_old");
                            String value = TrainEnDecryptUtil.encryptPub("true");
                            TrainDBUtil.saveKeyValue(tag, value);
                        }
                    }else {
                        // A non-zero code is treated as not new.
                        Train6Util.isNewGuest = false;
                    }
                }
               catch (Exception exception){
                   // A null result with code 0 throws at optInt and ends up here, which also
                   // counts as not new.
                   TrainExceptionLogUtil.logException(getClass().getName(),"getIsNewGuest",exception);
                   LogUtil.e("get IsNewGuest err "+exception.getMessage());
                   Train6Util.isNewGuest = false;
               }
            }
        });
    }



    public View getCustomerView(String tag) {
        return mCustomDialogView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every handler this fragment registered so the shared TrainRNMethodManager no
        // longer holds them after destruction.
        unRegisterAllMethod();
    }

    public void registerNativeMethod4RN(String methodName,RNCallHandler methodCall) {
        // The name is recorded locally and registered in the shared manager; unregistering works
        // by the same name.
        registeredMethod.add(methodName);
        TrainRNMethodManager.Companion.getInstance().registerMethod(methodName, methodCall);
    }

    public void unregisterNativeMethod4RN(String methodName) {
        registeredMethod.remove(methodName);
        TrainRNMethodManager.Companion.getInstance().unregisterMethod(methodName);
    }

    private void unRegisterAllMethod() {
        if (registeredMethod == null || registeredMethod.isEmpty()) {
            return;
        }
        // A name registered twice is unregistered twice.
        for (String methodName : registeredMethod) {
            TrainRNMethodManager.Companion.getInstance().unregisterMethod(methodName);
        }
    }

    /**
     * Wraps dataObj as {"trainBusinessObj":{"data":dataObj}} and invokes the callback with 1 and
     * that string. A null callback does nothing, and a null dataObj gives {"trainBusinessObj":{}}
     * because org.json's put removes the key for a null value.
     */
    protected void callBack2RN(JSONObject dataObj,Callback callback) {
        try {
            if (null != callback) {
                JSONObject result = new JSONObject();
                JSONObject temp = new JSONObject();
                temp.put("data",dataObj);
                result.put("trainBusinessObj",temp);
                callback.invoke(1,result.toString());
            }
        }catch (Exception exception){
            TrainExceptionLogUtil.logException(getClass().getName(),"callBack2RN",exception);
        }
    }

}
