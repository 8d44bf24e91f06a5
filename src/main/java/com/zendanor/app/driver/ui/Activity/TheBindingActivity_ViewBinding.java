/*
 * Connects TheBindingActivity's name label, next button and account input by id. Button clicks go
 * to ZhiFuBao_Binding, which takes no view argument. unbind clears those fields and the button
 * listener, and throws if called a second time.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class TheBindingActivity_ViewBinding implements Unbinder {
  private TheBindingActivity target;

  private View view2131624588;

  @UiThread
  public TheBindingActivity_ViewBinding(TheBindingActivity target) {
    // Views are searched from the decor view, so binding must follow setting the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheBindingActivity_ViewBinding(final TheBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mzhifubao_name = Utils.findRequiredViewAsType(source, R.id.zhifubao_name, "field 'mzhifubao_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_binding_next, "field 'mzhifubao_binding_next' and method 'ZhiFuBao_Binding'");
    target.mzhifubao_binding_next = Utils.castView(view, R.id.zhifubao_binding_next, "field 'mzhifubao_binding_next'", Button.class);
    view2131624588 = view;
    // This listener drops a click that arrives while the previous click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ZhiFuBao_Binding();
      }
    });
    // The input needs no listener, so it is only found and cast, and unbind has nothing to remove
    // from it.
    target.mBindingInput = Utils.findRequiredViewAsType(source, R.id.binding_input, "field 'mBindingInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzhifubao_name = null;
    target.mzhifubao_binding_next = null;
    target.mBindingInput = null;

    view2131624588.setOnClickListener(null);
    view2131624588 = null;
  }
}
