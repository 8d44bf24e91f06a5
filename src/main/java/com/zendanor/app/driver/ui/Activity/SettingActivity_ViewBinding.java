package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View serviceContentView;
  private View changPwdView;
  private View aboutUsView;
  private View loginOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.service_content, "field 'mServiceContent' and method 'onViewClicked'");
    target.mServiceContent = Utils.castView(view, R.id.service_content, "field 'mServiceContent'", TextView.class);
    serviceContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_pwd, "field 'mChangPwd' and method 'onViewClicked'");
    target.mChangPwd = Utils.castView(view, R.id.chang_pwd, "field 'mChangPwd'", TextView.class);
    changPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onViewClicked'");
    target.mAboutUs = Utils.castView(view, R.id.about_us, "field 'mAboutUs'", TextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'mLoginOut' and method 'onViewClicked'");
    target.mLoginOut = Utils.castView(view, R.id.login_out, "field 'mLoginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVersiontext = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'mVersiontext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceContent = null;
    target.mChangPwd = null;
    target.mAboutUs = null;
    target.mLoginOut = null;
    target.mVersiontext = null;

    serviceContentView.setOnClickListener(null);
    serviceContentView = null;
    changPwdView.setOnClickListener(null);
    changPwdView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
