/*
 * Connects a ServiceFinishDialog to its layout. The constructor fills all seven of the dialog's
 * bound view fields by id. It routes clicks on the customer name, order info and close icon to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and can run
 * only once; ButterKnife.bind in the dialog's onCreate builds this object after setContentView,
 * and the dialog's onStop releases it.
 */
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

public class ServiceFinishDialog_ViewBinding implements Unbinder {
  private ServiceFinishDialog target;

  private View custNameView;
  private View orderInfoView;
  private View searviceFinshCloseView;

  @UiThread
  public ServiceFinishDialog_ViewBinding(ServiceFinishDialog target) {
    // Uses the window's decor view as the lookup root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFinishDialog_ViewBinding(final ServiceFinishDialog target, View source) {
    this.target = target;

    View view;
    target.mCaseId = Utils.findRequiredViewAsType(source, R.id.case_id, "field 'mCaseId'", TextView.class);
    // The description text names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.cust_name, "field 'mCustName' and method 'onViewClicked'");
    target.mCustName = Utils.castView(view, R.id.cust_name, "field 'mCustName'", TextView.class);
    custNameView = view;
    // The debouncing listener filters rapid repeat taps, which keeps a double tap from firing
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'mCarNumber'", TextView.class);
    target.mCaseUseTime = Utils.findRequiredViewAsType(source, R.id.case_use_time, "field 'mCaseUseTime'", TextView.class);
    target.mCaseUseDistance = Utils.findRequiredViewAsType(source, R.id.case_use_distance, "field 'mCaseUseDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_info, "field 'mOrderInfo' and method 'onViewClicked'");
    // The same view is both stored as mOrderInfo and wired for clicks, so one lookup serves both.
    target.mOrderInfo = Utils.castView(view, R.id.order_info, "field 'mOrderInfo'", TextView.class);
    orderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searvice_finsh_close, "field 'mSearviceFinshClose' and method 'onViewClicked'");
    target.mSearviceFinshClose = Utils.castView(view, R.id.searvice_finsh_close, "field 'mSearviceFinshClose'", ImageView.class);
    searviceFinshCloseView = view;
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
    ServiceFinishDialog target = this.target;
    // Nulling target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaseId = null;
    target.mCustName = null;
    target.mCarNumber = null;
    target.mCaseUseTime = null;
    target.mCaseUseDistance = null;
    target.mOrderInfo = null;
    target.mSearviceFinshClose = null;

    // Detaching listeners stops late taps from calling onViewClicked on a dialog whose fields are
    // now null.
    custNameView.setOnClickListener(null);
    custNameView = null;
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;
    searviceFinshCloseView.setOnClickListener(null);
    searviceFinshCloseView = null;
  }
}
