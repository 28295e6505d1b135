/*
 * Connects the TrainInquirePlantFragment to its layout. The constructor looks up each of 27 views
 * in the source hierarchy by resource id and assigns it to the matching fragment field. unbind
 * releases them again by setting the same 27 fields to null. The constructor must run before the
 * fragment reads any of these fields, and unbind may run only once per binding.
 */
package ctrip.android.train.view.fragment.inquirePlant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ctrip.android.train.view.widget.TrainCityChangeView;
import ctrip.android.train.view.widget.TrainHistoryScrollView;
import ctrip.android.train.view.widget.TrainIconFont;
import ctrip.android.train.view.widget.TrainPreTicketCalendarView;
import ctrip.android.train.view.widget.TrainScrollView;
import ctrip.android.train.view.widget.TrainSpringFestivalView;
import ctrip.android.train.view.widget.TrainTabLayout;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release all bindings with
 * one unbind call.
 */
public class TrainInquirePlantFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null state to detect a
   * second call.
   */
  private TrainInquirePlantFragment target;

  @UiThread
  public TrainInquirePlantFragment_ViewBinding(TrainInquirePlantFragment target, View source) {
    this.target = target;

    // Layout and scroll containers first, then the date, tab, inquire, transfer, student and
    // high-speed-only controls, each cast to the declared widget class.
    target.mParentLayout = Utils.findRequiredViewAsType(source, 1359609858, "field 'mParentLayout'", RelativeLayout.class);
    target.mParentScroll = Utils.findRequiredViewAsType(source, 1359609928, "field 'mParentScroll'", TrainScrollView.class);
    target.mDepartDateLayout = Utils.findRequiredViewAsType(source, 1359609952, "field 'mDepartDateLayout'", RelativeLayout.class);
    target.mScheduleTabLayout = Utils.findRequiredViewAsType(source, 1359609947, "field 'mScheduleTabLayout'", TrainTabLayout.class);
    target.mInquireBtn = Utils.findRequiredViewAsType(source, 1359609971, "field 'mInquireBtn'", Button.class);
    target.mInquireView = Utils.findRequiredViewAsType(source, 1359609970, "field 'mInquireView'", ImageView.class);
    target.mTransferScheduleBtn = Utils.findRequiredViewAsType(source, 1359609975, "field 'mTransferScheduleBtn'", TextView.class);
    target.mTransferScheduleLayout = Utils.findRequiredViewAsType(source, 1359609974, "field 'mTransferScheduleLayout'", LinearLayout.class);
    target.mDepartDate = Utils.findRequiredViewAsType(source, 1359609953, "field 'mDepartDate'", TextView.class);
    target.mDepartWeek = Utils.findRequiredViewAsType(source, 1359609954, "field 'mDepartWeek'", TextView.class);
    target.mStudentCheck = Utils.findRequiredViewAsType(source, 1359609965, "field 'mStudentCheck'", TrainIconFont.class);
    target.mGDOnlyCheck = Utils.findRequiredViewAsType(source, 1359609968, "field 'mGDOnlyCheck'", TrainIconFont.class);
    target.mStudentLayout = Utils.findRequiredViewAsType(source, 1359609964, "field 'mStudentLayout'", RelativeLayout.class);
    target.mGDOnlyLayout = Utils.findRequiredViewAsType(source, 1359609967, "field 'mGDOnlyLayout'", RelativeLayout.class);
    // City selection, more-entrances row, return date views and the history trip list follow the
    // same required-lookup pattern.
    target.mCitySelectView = Utils.findRequiredViewAsType(source, 1359609948, "field 'mCitySelectView'", TrainCityChangeView.class);
    target.mMoreEnteranceLayout = Utils.findRequiredViewAsType(source, 1359609977, "field 'mMoreEnteranceLayout'", LinearLayout.class);
    target.mReturnDate = Utils.findRequiredViewAsType(source, 1359609958, "field 'mReturnDate'", TextView.class);
    target.mReturnWeek = Utils.findRequiredViewAsType(source, 1359609957, "field 'mReturnWeek'", TextView.class);
    target.mReturnDateLayout = Utils.findRequiredViewAsType(source, 1359609956, "field 'mReturnDateLayout'", RelativeLayout.class);
    target.historyTripContainer = Utils.findRequiredViewAsType(source, 1359609972, "field 'historyTripContainer'", TrainHistoryScrollView.class);
    // The pre-ticket calendar, festival view and the hotel switch group (layout, icon, title, tag
    // layout and tag) complete the bindings.
    target.trainPreTicketCalendarView = Utils.findRequiredViewAsType(source, 1359609997, "field 'trainPreTicketCalendarView'", TrainPreTicketCalendarView.class);
    target.trainSpringFestivalView = Utils.findRequiredViewAsType(source, 1359609996, "field 'trainSpringFestivalView'", TrainSpringFestivalView.class);
    target.trainHotelSwitchLayout = Utils.findRequiredViewAsType(source, 1359609998, "field 'trainHotelSwitchLayout'", LinearLayout.class);
    target.trainHotelSwitchIcon = Utils.findRequiredViewAsType(source, 1359610002, "field 'trainHotelSwitchIcon'", TrainIconFont.class);
    target.trainHotelSwitchTitle = Utils.findRequiredViewAsType(source, 1359609999, "field 'trainHotelSwitchTitle'", TextView.class);
    target.trainHotelSwitchTagLayout = Utils.findRequiredViewAsType(source, 1359610000, "field 'trainHotelSwitchTagLayout'", LinearLayout.class);
    target.trainHotelSwitchTag = Utils.findRequiredViewAsType(source, 1359610001, "field 'trainHotelSwitchTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainInquirePlantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding no longer holds the fragment even though
    // the fields are then cleared through the local copy.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding views of a destroyed layout. Any
    // fragment code that reads these fields after unbind sees null.
    target.mParentLayout = null;
    target.mParentScroll = null;
    target.mDepartDateLayout = null;
    target.mScheduleTabLayout = null;
    target.mInquireBtn = null;
    target.mInquireView = null;
    target.mTransferScheduleBtn = null;
    target.mTransferScheduleLayout = null;
    target.mDepartDate = null;
    target.mDepartWeek = null;
    target.mStudentCheck = null;
    target.mGDOnlyCheck = null;
    target.mStudentLayout = null;
    target.mGDOnlyLayout = null;
    target.mCitySelectView = null;
    target.mMoreEnteranceLayout = null;
    target.mReturnDate = null;
    target.mReturnWeek = null;
    target.mReturnDateLayout = null;
    target.historyTripContainer = null;
    target.trainPreTicketCalendarView = null;
    target.trainSpringFestivalView = null;
    target.trainHotelSwitchLayout = null;
    target.trainHotelSwitchIcon = null;
    target.trainHotelSwitchTitle = null;
    target.trainHotelSwitchTagLayout = null;
    target.trainHotelSwitchTag = null;
  }
}
