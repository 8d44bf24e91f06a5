/*
 * Connects a ServiceFinishByNewDialog to its layout. The constructor looks up five TextViews by id
 * and stores them in the dialog's fields. It also hooks the customer-name and order-info views to
 * the dialog's onViewClicked through debouncing listeners, and unbind undoes all of it. Every
 * lookup is required, so the binding must be built after the dialog's content view is set.
 */
package com.zendanor.app.driver.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ServiceFinishByNewDialog_ViewBinding implements Unbinder {
  private ServiceFinishByNewDialog target;

  private View custNameView;
  private View orderInfoView;

  @UiThread
  public ServiceFinishByNewDialog_ViewBinding(ServiceFinishByNewDialog target) {
    // With no source given, lookups run against the dialog window's decor view, so the content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFinishByNewDialog_ViewBinding(final ServiceFinishByNewDialog target, View source) {
    this.target = target;

    View view;
    target.mCaseId = Utils.findRequiredViewAsType(source, R.id.case_id, "field 'mCaseId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cust_name, "field 'mCustName' and method 'onViewClicked'");
    target.mCustName = Utils.castView(view, R.id.cust_name, "field 'mCustName'", TextView.class);
    // Kept so that unbind can detach this listener later.
    custNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'mCarNumber'", TextView.class);
    target.mCaseUseTime = Utils.findRequiredViewAsType(source, R.id.case_use_time, "field 'mCaseUseTime'", TextView.class);
    target.mCaseUseDistance = Utils.findRequiredViewAsType(source, R.id.case_use_distance, "field 'mCaseUseDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_info, "method 'onViewClicked'");
    orderInfoView = view;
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
    ServiceFinishByNewDialog target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaseId = null;
    target.mCustName = null;
    target.mCarNumber = null;
    target.mCaseUseTime = null;
    target.mCaseUseDistance = null;

    // Listeners are removed so these views no longer call back into a dialog whose fields have
    // just been cleared.
    custNameView.setOnClickListener(null);
    custNameView = null;
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;
  }
}
