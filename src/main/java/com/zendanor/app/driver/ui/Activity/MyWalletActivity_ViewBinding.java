package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View getmoneyView;
  private View getmoneyMethodView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mMywalletRecy = Utils.findRequiredViewAsType(source, R.id.mywallet_recy, "field 'mMywalletRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.getmoney, "field 'mGetmoney' and method 'onViewClicked'");
    target.mGetmoney = Utils.castView(view, R.id.getmoney, "field 'mGetmoney'", Button.class);
    getmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getmoney_method, "field 'mGetmoneyMethod' and method 'onViewClicked'");
    target.mGetmoneyMethod = Utils.castView(view, R.id.getmoney_method, "field 'mGetmoneyMethod'", TextView.class);
    getmoneyMethodView = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMywalletRecy = null;
    target.mGetmoney = null;
    target.mGetmoneyMethod = null;

    getmoneyView.setOnClickListener(null);
    getmoneyView = null;
    getmoneyMethodView.setOnClickListener(null);
    getmoneyMethodView = null;
  }
}
