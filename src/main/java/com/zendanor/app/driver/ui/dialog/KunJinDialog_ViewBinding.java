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
 * Binds KunJinDialog's views and click handlers; unbind() reverses it. Every bound id must exist
 * in the layout, because the required-view lookups throw otherwise.
 */
public class KunJinDialog_ViewBinding implements Unbinder {
  private KunJinDialog target;

  /**
   * Keeps each clickable view so that unbind can detach its listener.
   */
  private View view2131624351;

  private View view2131624357;

  private View view2131624358;

  private View view2131624272;

  @UiThread
  public KunJinDialog_ViewBinding(KunJinDialog target) {
    // Resolves views from the window's decor view. It must run after setContentView, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KunJinDialog_ViewBinding(final KunJinDialog target, View source) {
    this.target = target;

    View view;
    target.mRepairImgType = Utils.findRequiredViewAsType(source, R.id.repair_img_type, "field 'mRepairImgType'", ImageView.class);
    target.mLookForStyle = Utils.findRequiredViewAsType(source, R.id.look_for_style, "field 'mLookForStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_for_cancle, "field 'mLookForCancle' and method 'onViewClicked'");
    target.mLookForCancle = Utils.castView(view, R.id.look_for_cancle, "field 'mLookForCancle'", ImageView.class);
    view2131624351 = view;
    // DebouncingOnClickListener drops further clicks until the next frame. This keeps a double tap
    // from sending two status checks.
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
    // Four views route to the single onViewClicked, which branches on the view id.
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
    KunJinDialog target = this.target;
    // A second unbind is rejected here. The target is cleared before the fields, so a repeated
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepairImgType = null;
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

    // Detaching the listeners drops their reference to the dialog, so clicks after unbinding never
    // reach it.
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
