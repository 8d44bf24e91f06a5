package com.zendanor.app.driver.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

/**
 * Binds RepairNowDialog's views. Every view is required: a missing id or a different view type
 * throws while binding.
 */
public class RepairNowDialog_ViewBinding implements Unbinder {
  private RepairNowDialog target;

  private View view2131624351;

  private View view2131624357;

  private View view2131624358;

  private View view2131624272;

  @UiThread
  public RepairNowDialog_ViewBinding(RepairNowDialog target) {
    // Binds against the dialog window's decor view, so setContentView must run before bind, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairNowDialog_ViewBinding(final RepairNowDialog target, View source) {
    this.target = target;

    View view;
    target.mLookForStyle = Utils.findRequiredViewAsType(source, R.id.look_for_style, "field 'mLookForStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_for_cancle, "field 'mLookForCancle' and method 'onViewClicked'");
    target.mLookForCancle = Utils.castView(view, R.id.look_for_cancle, "field 'mLookForCancle'", ImageView.class);
    view2131624351 = view;
    // The debouncing listener drops a click that arrives too soon after another, which adds to the
    // button disabling in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLookForDiatance = Utils.findRequiredViewAsType(source, R.id.look_for_diatance, "field 'mLookForDiatance'", TextView.class);
    target.mLookForType = Utils.findRequiredViewAsType(source, R.id.look_for_type, "field 'mLookForType'", TextView.class);
    target.mLookForServiceType = Utils.findRequiredViewAsType(source, R.id.look_for_service_type, "field 'mLookForServiceType'", TextView.class);
    target.mLookForServiceAddress = Utils.findRequiredViewAsType(source, R.id.look_for_service_address, "field 'mLookForServiceAddress'", TextView.class);
    target.mLookForPosition = Utils.findRequiredViewAsType(source, R.id.look_for_position, "field 'mLookForPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_refuse, "field 'mDialogRefuse' and method 'onViewClicked'");
    target.mDialogRefuse = Utils.castView(view, R.id.dialog_refuse, "field 'mDialogRefuse'", TextView.class);
    view2131624357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_meet_car, "field 'mDialogMeetCar' and method 'onViewClicked'");
    target.mDialogMeetCar = Utils.castView(view, R.id.dialog_meet_car, "field 'mDialogMeetCar'", TextView.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_task, "field 'mGetTask' and method 'onViewClicked'");
    target.mGetTask = Utils.castView(view, R.id.get_task, "field 'mGetTask'", TextView.class);
    view2131624272 = view;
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
    RepairNowDialog target = this.target;
    // Unbinding twice throws. target is cleared first, so a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLookForStyle = null;
    target.mLookForCancle = null;
    target.mLookForDiatance = null;
    target.mLookForType = null;
    target.mLookForServiceType = null;
    target.mLookForServiceAddress = null;
    target.mLookForPosition = null;
    target.mDialogRefuse = null;
    target.mDialogMeetCar = null;
    target.mGetTask = null;

    // Removes the click listeners so the views no longer call back into the dialog.
    view2131624351.setOnClickListener(null);
    view2131624351 = null;
    view2131624357.setOnClickListener(null);
    view2131624357 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624272.setOnClickListener(null);
    view2131624272 = null;
  }
}
