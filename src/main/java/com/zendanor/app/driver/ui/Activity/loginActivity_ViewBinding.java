/*
 * Connects the login activity's view fields and click handlers to its layout and later releases
 * them. The constructors look up each view by id and fail, naming the field, if a required view is
 * missing or of the wrong type. They then wire the next and forgot_pwd views to onViewClicked and
 * forgot_pwd. unbind clears the activity's fields and both listeners and may run once; a second
 * call throws IllegalStateException.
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

public class loginActivity_ViewBinding implements Unbinder {
  private loginActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View nextView;
  private View forgotPwdView;

  @UiThread
  public loginActivity_ViewBinding(loginActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public loginActivity_ViewBinding(final loginActivity target, View source) {
    this.target = target;

    View view;
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mInputName'", EditText.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'mInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    // The debouncing listener ignores a second click in the same frame, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pwd, "field 'mForgotPwd' and method 'forgot_pwd'");
    target.mForgotPwd = Utils.castView(view, R.id.forgot_pwd, "field 'mForgotPwd'", TextView.class);
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot_pwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    loginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    target.mInputName = null;
    target.mInputPwd = null;
    target.mNext = null;
    target.mForgotPwd = null;

    nextView.setOnClickListener(null);
    nextView = null;
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
  }
}
