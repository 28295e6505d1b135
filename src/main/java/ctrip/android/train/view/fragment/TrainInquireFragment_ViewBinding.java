/*
 * Binds the inquiry screen's views to fields of TrainInquireFragment and later clears them. The
 * constructor looks up each view by resource id under the source view and assigns it directly to a
 * field of the target, so those fields must be reachable from this package and the layout must
 * contain every required id. Lookups use three modes: required lookups throw IllegalStateException
 * when the id is absent or the view has the wrong class; optional lookups yield null when the id
 * is absent; plain findViewById also yields null and does no type check. unbind nulls the same set
 * of fields and drops the target, and a second call throws.
 */
package ctrip.android.train.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alipay.deviceid.R;

import ctrip.android.train.view.widget.TrainCRNLayout;
import ctrip.android.train.view.widget.TrainCityChangeView;
import ctrip.android.train.view.widget.TrainIconFont;
import ctrip.android.train.view.widget.TrainTabLayout;
import ctrip.android.train.view.widget.TrainVerticalScrollTextView;

public class TrainInquireFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private TrainInquireFragment target;

  /**
   * Must run on the main thread after the fragment's layout exists; source is the root that every
   * lookup searches under.
   */
  @UiThread
  public TrainInquireFragment_ViewBinding(TrainInquireFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message that is thrown when this required
    // view is missing or has another class.
    target.mDepartDateLayout = Utils.findRequiredViewAsType(source, R.id.train_depart_date_layout, "field 'mDepartDateLayout'", RelativeLayout.class);
    target.threeTabSwitchLayout = Utils.findRequiredViewAsType(source, R.id.train_inquire_switch_three_tab_layout, "field 'threeTabSwitchLayout'", LinearLayout.class);
    target.trainTabTxv3 = Utils.findRequiredViewAsType(source, R.id.train_inquire_tab3, "field 'trainTabTxv3'", TextView.class);
    // An untyped required lookup, so the field receives a plain View with no cast.
    target.trainTabTxv3Layout = Utils.findRequiredView(source, R.id.train_inquire_move_label3_layout, "field 'trainTabTxv3Layout'");
    // A direct findViewById lookup with no error and no cast check: when the layout has no sixth
    // label layout, the field is simply null, and callers must check for that.
    target.trainTabTxv6Layout = source.findViewById(R.id.train_inquire_move_label6_layout);
    target.trainTabTxv3Tag = Utils.findRequiredViewAsType(source, R.id.train_inquire_tab3_tag, "field 'trainTabTxv3Tag'", TextView.class);
    target.trainTabTxv4 = Utils.findRequiredViewAsType(source, R.id.train_inquire_tab4, "field 'trainTabTxv4'", TextView.class);
    target.trainTabTxv5 = Utils.findRequiredViewAsType(source, R.id.train_inquire_tab5, "field 'trainTabTxv5'", TextView.class);
    // An optional lookup: when the id is absent the field is null instead of throwing, but a
    // present view of the wrong class still fails the cast.
    target.trainTabTxv6 = Utils.findOptionalViewAsType(source, R.id.train_inquire_tab6, "field 'trainTabTxv6'", TextView.class);
    target.trainTab3 = Utils.findRequiredView(source, R.id.train_inquire_move_label3, "field 'trainTab3'");
    target.trainTab4 = Utils.findRequiredView(source, R.id.train_inquire_move_label4, "field 'trainTab4'");
    target.trainTab5 = Utils.findRequiredView(source, R.id.train_inquire_move_label5, "field 'trainTab5'");
    // Like the sixth label layout, the sixth tab is looked up directly, so the whole sixth tab can
    // be missing from the layout without an error.
    target.trainTab6 = source.findViewById(R.id.train_inquire_move_label6);
    // The subtitle views and the bus tab line are optional, so layouts without them still bind;
    // code in the fragment that uses them has to handle null.
    target.trainTab3SubTitle = Utils.findOptionalViewAsType(source, R.id.train_inquire_tab3_subtitle, "field 'trainTab3SubTitle'", TextView.class);
    target.trainTab3SubTitleLayout = Utils.findOptionalViewAsType(source, R.id.train_inquire_tab3_subtitle_layout, "field 'trainTab3SubTitleLayout'", LinearLayout.class);
    target.trainTab4SubTitle = Utils.findOptionalViewAsType(source, R.id.train_inquire_tab4_subtitle, "field 'trainTab4SubTitle'", TextView.class);
    target.trainTab6SubTitle = Utils.findOptionalViewAsType(source, R.id.train_inquire_tab6_subtitle, "field 'trainTab6SubTitle'", TextView.class);
    target.trainBusTabLineLayout = Utils.findOptionalViewAsType(source, R.id.train_bus_tab_line_layout, "field 'trainBusTabLineLayout'", LinearLayout.class);
    // The moving tab indicator is required and bound as a plain View.
    target.trainTabMove = Utils.findRequiredView(source, R.id.train_inquire_move_label_move, "field 'trainTabMove'");
    // The cast is checked against the project's own widget classes, so the layout element must be
    // that class or a subclass of it.
    target.mScheduleTabLayout = Utils.findRequiredViewAsType(source, R.id.train_inqure_scheduletype, "field 'mScheduleTabLayout'", TrainTabLayout.class);
    target.commonTitleViewBar = Utils.findRequiredViewAsType(source, R.id.common_titleview_bar, "field 'commonTitleViewBar'", RelativeLayout.class);
    target.titleLeftView = Utils.findRequiredViewAsType(source, R.id.common_titleview_btn_left, "field 'titleLeftView'", RelativeLayout.class);
    target.titleRightView = Utils.findRequiredViewAsType(source, R.id.common_titleview_btn_right, "field 'titleRightView'", RelativeLayout.class);
    target.mInquireBtn = Utils.findRequiredViewAsType(source, R.id.train_inquire_btn, "field 'mInquireBtn'", Button.class);
    target.mInquireView = Utils.findRequiredViewAsType(source, R.id.train_inquire_btn_bg, "field 'mInquireView'", ImageView.class);
    target.mTransferScheduleBtn = Utils.findRequiredViewAsType(source, R.id.train_schedule_btn, "field 'mTransferScheduleBtn'", TextView.class);
    target.mTransferScheduleLayout = Utils.findRequiredViewAsType(source, R.id.train_schedule_layout, "field 'mTransferScheduleLayout'", LinearLayout.class);
    target.mDepartDate = Utils.findRequiredViewAsType(source, R.id.train_inquire_depart_date, "field 'mDepartDate'", TextView.class);
    target.mDepartWeek = Utils.findRequiredViewAsType(source, R.id.train_inquire_depart_weekday, "field 'mDepartWeek'", TextView.class);
    // The three checkbox views are icon-font widgets rather than CheckBox, so the fragment shows
    // their state some other way than through a checked flag.
    target.mStudentCheck = Utils.findRequiredViewAsType(source, R.id.train_inquire_student_checkbox, "field 'mStudentCheck'", TrainIconFont.class);
    target.mGDOnlyCheck = Utils.findRequiredViewAsType(source, R.id.train_inquire_gdonly_checkbox, "field 'mGDOnlyCheck'", TrainIconFont.class);
    target.mTravelCheck = Utils.findRequiredViewAsType(source, R.id.train_inquire_travel_checkbox, "field 'mTravelCheck'", TrainIconFont.class);
    target.mStudentLayout = Utils.findRequiredViewAsType(source, R.id.train_inquire_student, "field 'mStudentLayout'", RelativeLayout.class);
    target.mGDOnlyLayout = Utils.findRequiredViewAsType(source, R.id.train_inquire_gdonly, "field 'mGDOnlyLayout'", RelativeLayout.class);
    target.mTravelLayout = Utils.findRequiredViewAsType(source, R.id.train_inquire_travel, "field 'mTravelLayout'", RelativeLayout.class);
    target.mTravelTxv = Utils.findRequiredViewAsType(source, R.id.train_inquire_travel_txv, "field 'mTravelTxv'", TextView.class);
    target.mTravelWeight = Utils.findRequiredView(source, R.id.train_inquire_travel_weight, "field 'mTravelWeight'");
    // The city picker must be a TrainCityChangeView, or binding fails on the cast.
    target.mCitySelectView = Utils.findRequiredViewAsType(source, R.id.train_city_view, "field 'mCitySelectView'", TrainCityChangeView.class);
    target.mTrainInquireBottomLayout = Utils.findRequiredViewAsType(source, R.id.train_inquire_bottom_notice_layout, "field 'mTrainInquireBottomLayout'", RelativeLayout.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.train_inquire_bottom_message_view, "field 'mNoticeView'", TrainVerticalScrollTextView.class);
    target.mMoreEnteranceLayout = Utils.findRequiredViewAsType(source, R.id.train_inquire_more_enterance_container, "field 'mMoreEnteranceLayout'", LinearLayout.class);
    // Both the native container and the CRN container are required for the more-entrance area and
    // for the bottom buttons, so the layout must hold all four of these views at once.
    target.mMoreEnteranceLayoutRN = Utils.findRequiredViewAsType(source, R.id.train_inquire_more_enterance_container_crn, "field 'mMoreEnteranceLayoutRN'", TrainCRNLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.train_inquire_bottom_btns_container, "field 'bottomContainer'", LinearLayout.class);
    target.bottomContainerCRN = Utils.findRequiredViewAsType(source, R.id.train_inquire_bottom_btns_container_crn, "field 'bottomContainerCRN'", TrainCRNLayout.class);
    target.mReturnDate = Utils.findRequiredViewAsType(source, R.id.train_inquire_return_date, "field 'mReturnDate'", TextView.class);
    target.mReturnWeek = Utils.findRequiredViewAsType(source, R.id.train_inquire_return_week, "field 'mReturnWeek'", TextView.class);
    target.mReturnDateLayout = Utils.findRequiredViewAsType(source, R.id.train_return_date, "field 'mReturnDateLayout'", RelativeLayout.class);
    // A required plain View with no cast.
    target.dateMidDiver = Utils.findRequiredView(source, R.id.train_inquire_mid_div, "field 'dateMidDiver'");
    // The history area is a horizontal scroller wrapping a LinearLayout; both are required.
    target.historyTripContainer = Utils.findRequiredViewAsType(source, R.id.train_inquire_history_container, "field 'historyTripContainer'", HorizontalScrollView.class);
    target.historyTrip = Utils.findRequiredViewAsType(source, R.id.train_inquire_history, "field 'historyTrip'", LinearLayout.class);
    // The festival-related views are all required, so they must exist in the layout even when they
    // are not shown.
    target.layoutCancelFestivalTag = Utils.findRequiredViewAsType(source, R.id.layout_cancel_festival_tag, "field 'layoutCancelFestivalTag'", LinearLayout.class);
    target.layoutGotoFestivalCalendar = Utils.findRequiredViewAsType(source, R.id.layout_goto_spring_festival_calendar, "field 'layoutGotoFestivalCalendar'", LinearLayout.class);
    target.layoutSpringFestivalTag = Utils.findRequiredViewAsType(source, R.id.spring_festival_tag, "field 'layoutSpringFestivalTag'", LinearLayout.class);
    target.tvShowOrderFestivalTicketDate = Utils.findRequiredViewAsType(source, R.id.tv_spring_festival_date, "field 'tvShowOrderFestivalTicketDate'", TextView.class);
    target.tvOrderTicketNotice = Utils.findRequiredViewAsType(source, R.id.tv_order_ticket_notice, "field 'tvOrderTicketNotice'", TextView.class);
    target.redPacketImageView = Utils.findRequiredViewAsType(source, R.id.train_title_red_packet_view, "field 'redPacketImageView'", ImageView.class);
    // The last binding; any earlier missing required view has already thrown before this point,
    // leaving the fields after it unassigned.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.train_home_banner_view, "field 'mBannerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so its fields can still be cleared after the instance field
    // is nulled below.
    TrainInquireFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, including optional and directly looked-up
    // ones, so after unbind the fragment holds no reference to these views and any later use of
    // them must check for null.
    target.mDepartDateLayout = null;
    target.threeTabSwitchLayout = null;
    target.trainTabTxv3 = null;
    target.trainTabTxv3Layout = null;
    target.trainTabTxv6Layout = null;
    target.trainTabTxv3Tag = null;
    target.trainTabTxv4 = null;
    target.trainTabTxv5 = null;
    target.trainTabTxv6 = null;
    target.trainTab3 = null;
    target.trainTab4 = null;
    target.trainTab5 = null;
    target.trainTab6 = null;
    target.trainTab3SubTitle = null;
    target.trainTab3SubTitleLayout = null;
    target.trainTab4SubTitle = null;
    target.trainTab6SubTitle = null;
    target.trainBusTabLineLayout = null;
    target.trainTabMove = null;
    target.mScheduleTabLayout = null;
    target.commonTitleViewBar = null;
    target.titleLeftView = null;
    target.titleRightView = null;
    target.mInquireBtn = null;
    target.mInquireView = null;
    target.mTransferScheduleBtn = null;
    target.mTransferScheduleLayout = null;
    target.mDepartDate = null;
    target.mDepartWeek = null;
    target.mStudentCheck = null;
    target.mGDOnlyCheck = null;
    target.mTravelCheck = null;
    target.mStudentLayout = null;
    target.mGDOnlyLayout = null;
    target.mTravelLayout = null;
    target.mTravelTxv = null;
    target.mTravelWeight = null;
    target.mCitySelectView = null;
    target.mTrainInquireBottomLayout = null;
    target.mNoticeView = null;
    target.mMoreEnteranceLayout = null;
    target.mMoreEnteranceLayoutRN = null;
    target.bottomContainer = null;
    target.bottomContainerCRN = null;
    target.mReturnDate = null;
    target.mReturnWeek = null;
    target.mReturnDateLayout = null;
    target.dateMidDiver = null;
    target.historyTripContainer = null;
    target.historyTrip = null;
    target.layoutCancelFestivalTag = null;
    target.layoutGotoFestivalCalendar = null;
    target.layoutSpringFestivalTag = null;
    target.tvShowOrderFestivalTicketDate = null;
    target.tvOrderTicketNotice = null;
    target.redPacketImageView = null;
    // Clearing ends here; after this the binding holds no references at all and cannot be reused.
    target.mBannerView = null;
  }
}
