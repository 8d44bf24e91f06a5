/*
 * Binds ForGotPwdActivity's eight view fields and its handlers to views found under a source view.
 * Clicks on the send-code, save and call-phone views all go to onViewClicked, and the two check
 * boxes route their checked state to new_pwd and new_pwd2. Each view that gets a listener is kept
 * in a field so unbind can detach it. unbind clears the target's fields and those listeners, and
 * throws if it is called twice.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ForGotPwdActivity_ViewBinding implements Unbinder {
  private ForGotPwdActivity target;

  /**
   * The five view fields keep only the views that carry listeners, so unbind can remove those
   * listeners later.
   */
  private View view2131624200;

  private View view2131624292;

  private View view2131624242;

  private View view2131624295;

  private View view2131624197;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public ForGotPwdActivity_ViewBinding(ForGotPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGotPwdActivity_ViewBinding(final ForGotPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mChangPhoneNumber = Utils.findRequiredViewAsType(source, R.id.chang_phone_number, "field 'mChangPhoneNumber'", EditText.class);
    target.mChangCodeNumber = Utils.findRequiredViewAsType(source, R.id.chang_code_number, "field 'mChangCodeNumber'", EditText.class);
    // One lookup serves both the field and the click handler; the message names both, so a missing
    // id is reported for both.
    view = Utils.findRequiredView(source, R.id.chang_send_code, "field 'mChangSendCode' and method 'onViewClicked'");
    target.mChangSendCode = Utils.castView(view, R.id.chang_send_code, "field 'mChangSendCode'", TextView.class);
    view2131624292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener are not kept for unbind.
    target.mChangOnePwd = Utils.findRequiredViewAsType(source, R.id.chang_one_pwd, "field 'mChangOnePwd'", EditText.class);
    target.mChangTwoPwd = Utils.findRequiredViewAsType(source, R.id.chang_two_pwd, "field 'mChangTwoPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chang_pwd_save, "field 'mChangPwdSave' and method 'onViewClicked'");
    target.mChangPwdSave = Utils.castView(view, R.id.chang_pwd_save, "field 'mChangPwdSave'", TextView.class);
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box's checked state is passed to new_pwd, so toggling it switches how the first
    // password is shown.
    view = Utils.findRequiredView(source, R.id.new_pwd, "field 'mNewPwd' and method 'new_pwd'");
    target.mNewPwd = Utils.castView(view, R.id.new_pwd, "field 'mNewPwd'", CheckBox.class);
    view2131624197 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.new_pwd(p1);
      }
    });
    // The second check box drives new_pwd2 in the same way for the confirmation field.
    view = Utils.findRequiredView(source, R.id.new_pwd2, "field 'mNewPwd2' and method 'new_pwd2'");
    target.mNewPwd2 = Utils.castView(view, R.id.new_pwd2, "field 'mNewPwd2'", CheckBox.class);
    view2131624295 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.new_pwd2(p1);
      }
    });
    // The call-phone view only has a handler and no field in the activity, so only its listener is
    // stored.
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
    view2131624242 = view;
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
    ForGotPwdActivity target = this.target;
    // Nulling target right after this check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangPhoneNumber = null;
    target.mChangCodeNumber = null;
    target.mChangSendCode = null;
    target.mChangOnePwd = null;
    target.mChangTwoPwd = null;
    target.mChangPwdSave = null;
    target.mNewPwd = null;
    target.mNewPwd2 = null;

    // The check-box listeners are cleared through CompoundButton, since those views were given
    // check listeners rather than click listeners.
    view2131624292.setOnClickListener(null);
    view2131624292 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    ((CompoundButton) view2131624197).setOnCheckedChangeListener(null);
    view2131624197 = null;
    ((CompoundButton) view2131624295).setOnCheckedChangeListener(null);
    view2131624295 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
  }
}
