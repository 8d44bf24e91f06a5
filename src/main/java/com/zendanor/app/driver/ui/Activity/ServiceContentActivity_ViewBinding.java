/*
 * Binds the spinner, the grid list and the save button of ServiceContentActivity from a root view,
 * and sends save-button clicks to its parameterless onViewClicked. unbind clears the three fields
 * and the button's listener, and it throws if the binding was already cleared.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ServiceContentActivity_ViewBinding implements Unbinder {
  private ServiceContentActivity target;

  private View view2131624489;

  @UiThread
  public ServiceContentActivity_ViewBinding(ServiceContentActivity target) {
    // Without an explicit root, the lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceContentActivity_ViewBinding(final ServiceContentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given field description if the id is absent or the view
    // has another type.
    target.mServiceSpinner = Utils.findRequiredViewAsType(source, R.id.service_spinner, "field 'mServiceSpinner'", Spinner.class);
    target.mServiceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'mServiceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.service_save, "field 'mServiceSave' and method 'onViewClicked'");
    target.mServiceSave = Utils.castView(view, R.id.service_save, "field 'mServiceSave'", Button.class);
    view2131624489 = view;
    // Debouncing drops a tap that arrives within its window after another, which keeps a quick
    // double tap from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceContentActivity target = this.target;
    // The cleared target marks this binding as spent, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceSpinner = null;
    target.mServiceList = null;
    target.mServiceSave = null;

    view2131624489.setOnClickListener(null);
    view2131624489 = null;
  }
}
