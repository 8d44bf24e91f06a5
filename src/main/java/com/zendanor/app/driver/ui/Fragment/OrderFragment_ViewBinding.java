/*
 * Binds the OrderFragment's views, including a map view and an AutoScrollView, into its fields and
 * routes user input back to it. Six clickable views, order_next, order_no_phone, arriver_at_next,
 * task_detail_tell_phone, go_here and task_detail_check_content, all call the same
 * onViewClicked(View) and pass the tapped view. task_detail_isshow_check instead forwards its
 * checked state to IsShow(boolean). Each view with a listener is kept in a field so unbind() can
 * clear the fragment's fields and then detach all seven listeners. Lookups throw
 * IllegalStateException on a missing id or a wrong type.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.weight.AutoScrollView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Each of the seven view fields below holds one view that received a listener, so unbind() can
   * remove it after the fragment's own fields are nulled.
   */
  private View view2131624581;

  private View view2131624570;

  private View view2131624582;

  private View view2131624583;

  private View view2131624474;

  private View view2131624572;

  private View view2131624568;

  /**
   * Must run on the UI thread, and source is the root the ids are searched in. Lookups run in
   * order, so if one fails, the earlier fields stay assigned and the earlier listeners stay
   * attached.
   */
  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for every field-plus-listener pair, so each one is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.order_next, "field 'mOrderNext' and method 'onViewClicked'");
    target.mOrderNext = Utils.castView(view, R.id.order_next, "field 'mOrderNext'", TextView.class);
    view2131624581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through unchanged; five more listeners below forward to this same
        // method, so p0 is how the fragment knows which view fired.
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    target.mlinear_scroll = Utils.findRequiredViewAsType(source, R.id.linear_scroll, "field 'mlinear_scroll'", LinearLayout.class);
    // task_detail_check is bound as a field only; unlike task_detail_isshow_check below, it gets
    // no listener here.
    target.mTaskDetailCheck = Utils.findRequiredViewAsType(source, R.id.task_detail_check, "field 'mTaskDetailCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.task_detail_isshow_check, "field 'mTaskDetailIsshowCheck' and method 'IsShow'");
    target.mTaskDetailIsshowCheck = Utils.castView(view, R.id.task_detail_isshow_check, "field 'mTaskDetailIsshowCheck'", CheckBox.class);
    view2131624570 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.IsShow(p1);
      }
    });
    target.mTaskDetailMsg = Utils.findRequiredViewAsType(source, R.id.task_detail_msg, "field 'mTaskDetailMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_no_phone, "field 'mOrderNoPhone' and method 'onViewClicked'");
    target.mOrderNoPhone = Utils.castView(view, R.id.order_no_phone, "field 'mOrderNoPhone'", TextView.class);
    view2131624582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arriver_at_next, "field 'mArriverAtNext' and method 'onViewClicked'");
    target.mArriverAtNext = Utils.castView(view, R.id.arriver_at_next, "field 'mArriverAtNext'", TextView.class);
    view2131624583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_detail_tell_phone, "field 'mTaskDetailTellPhone' and method 'onViewClicked'");
    target.mTaskDetailTellPhone = Utils.castView(view, R.id.task_detail_tell_phone, "field 'mTaskDetailTellPhone'", ImageView.class);
    view2131624474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through show_time are plain fields, with no listeners attached.
    target.mTaskDetailHeadPortrait = Utils.findRequiredViewAsType(source, R.id.task_detail_head_portrait, "field 'mTaskDetailHeadPortrait'", ImageView.class);
    target.mTaskDetailName = Utils.findRequiredViewAsType(source, R.id.task_detail_name, "field 'mTaskDetailName'", TextView.class);
    target.mTaskDetailLicensePlate = Utils.findRequiredViewAsType(source, R.id.task_detail_license_plate, "field 'mTaskDetailLicensePlate'", TextView.class);
    target.mTaskDetailCustFromContent = Utils.findRequiredViewAsType(source, R.id.task_detail_cust_from_content, "field 'mTaskDetailCustFromContent'", TextView.class);
    target.mTaskDetailCarColor = Utils.findRequiredViewAsType(source, R.id.task_detail_car_color, "field 'mTaskDetailCarColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_here, "field 'mGoHere' and method 'onViewClicked'");
    target.mGoHere = Utils.castView(view, R.id.go_here, "field 'mGoHere'", TextView.class);
    view2131624572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAidToContent = Utils.findRequiredViewAsType(source, R.id.aid_to_content, "field 'mAidToContent'", TextView.class);
    target.mAidTo = Utils.findRequiredViewAsType(source, R.id.aid_to, "field 'mAidTo'", TextView.class);
    target.mPositionType = Utils.findRequiredViewAsType(source, R.id.position_type, "field 'mPositionType'", TextView.class);
    target.mPositionTypeContent = Utils.findRequiredViewAsType(source, R.id.position_type_content, "field 'mPositionTypeContent'", TextView.class);
    target.mReliefTypeContent = Utils.findRequiredViewAsType(source, R.id.relief_type_content, "field 'mReliefTypeContent'", TextView.class);
    target.mReliefType = Utils.findRequiredViewAsType(source, R.id.relief_type, "field 'mReliefType'", TextView.class);
    target.mCaseTimeContent = Utils.findRequiredViewAsType(source, R.id.case_time_content, "field 'mCaseTimeContent'", TextView.class);
    target.mNoGongLayout = Utils.findRequiredViewAsType(source, R.id.no_gong_layout, "field 'mNoGongLayout'", RelativeLayout.class);
    target.mPositionLayout = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'mPositionLayout'", LinearLayout.class);
    target.mAutoScroll = Utils.findRequiredViewAsType(source, R.id.auto_scroll, "field 'mAutoScroll'", AutoScrollView.class);
    target.mShowTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'mShowTime'", Chronometer.class);
    // task_detail_check_content is bound only for its click; the fragment has no field for it, so
    // view2131624568 is the sole reference unbind() uses.
    view = Utils.findRequiredView(source, R.id.task_detail_check_content, "method 'onViewClicked'");
    view2131624568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw instead of clearing the fields again.
    this.target = null;

    target.mOrderNext = null;
    target.mMapView = null;
    target.mlinear_scroll = null;
    target.mTaskDetailCheck = null;
    target.mTaskDetailIsshowCheck = null;
    target.mTaskDetailMsg = null;
    target.mOrderNoPhone = null;
    target.mArriverAtNext = null;
    target.mTaskDetailTellPhone = null;
    target.mTaskDetailHeadPortrait = null;
    target.mTaskDetailName = null;
    target.mTaskDetailLicensePlate = null;
    target.mTaskDetailCustFromContent = null;
    target.mTaskDetailCarColor = null;
    target.mGoHere = null;
    target.mAidToContent = null;
    target.mAidTo = null;
    target.mPositionType = null;
    target.mPositionTypeContent = null;
    target.mReliefTypeContent = null;
    target.mReliefType = null;
    target.mCaseTimeContent = null;
    target.mNoGongLayout = null;
    target.mPositionLayout = null;
    target.mAutoScroll = null;
    target.mShowTime = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable from its views after unbinding.
    view2131624581.setOnClickListener(null);
    view2131624581 = null;
    ((CompoundButton) view2131624570).setOnCheckedChangeListener(null);
    view2131624570 = null;
    view2131624582.setOnClickListener(null);
    view2131624582 = null;
    view2131624583.setOnClickListener(null);
    view2131624583 = null;
    view2131624474.setOnClickListener(null);
    view2131624474 = null;
    view2131624572.setOnClickListener(null);
    view2131624572 = null;
    view2131624568.setOnClickListener(null);
    view2131624568 = null;

  }
}
