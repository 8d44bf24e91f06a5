/*
 * Connects ChangeBindingActivity to its layout with ButterKnife. It fills the account box and name
 * label fields and routes clicks on the next view to onViewClicked. unbind clears those fields and
 * the click listener.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ChangeBindingActivity_ViewBinding implements Unbinder {
  private ChangeBindingActivity target;

  /**
   * Kept so unbind can detach the click listener from the next view, which has no field in the
   * activity.
   */
  private View view2131624588;

  @UiThread
  public ChangeBindingActivity_ViewBinding(ChangeBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindingActivity_ViewBinding(final ChangeBindingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either view is missing from the layout or has another type.
    target.mBindingInput = Utils.findRequiredViewAsType(source, R.id.binding_input, "field 'mBindingInput'", EditText.class);
    target.mZhifubaoName = Utils.findRequiredViewAsType(source, R.id.zhifubao_name, "field 'mZhifubaoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_binding_next, "method 'onViewClicked'");
    view2131624588 = view;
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
    ChangeBindingActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindingInput = null;
    target.mZhifubaoName = null;

    view2131624588.setOnClickListener(null);
    view2131624588 = null;
  }
}
