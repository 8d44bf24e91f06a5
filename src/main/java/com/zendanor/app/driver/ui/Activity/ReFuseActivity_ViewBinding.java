package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ReFuseActivity_ViewBinding implements Unbinder {
  private ReFuseActivity target;

  private View chooseReGetSerasonView;
  private View refuseNextView;

  @UiThread
  public ReFuseActivity_ViewBinding(ReFuseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReFuseActivity_ViewBinding(final ReFuseActivity target, View source) {
    this.target = target;

    View view;
    target.mRefuseOrderNumber = Utils.findRequiredViewAsType(source, R.id.refuse_order_number, "field 'mRefuseOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_re_get_serason, "field 'mChooseReGetSerason' and method 'onViewClicked'");
    target.mChooseReGetSerason = Utils.castView(view, R.id.choose_re_get_serason, "field 'mChooseReGetSerason'", TextView.class);
    chooseReGetSerasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse_next, "field 'mRefuseNext' and method 'onViewClicked'");
    target.mRefuseNext = Utils.castView(view, R.id.refuse_next, "field 'mRefuseNext'", Button.class);
    refuseNextView = view;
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
    ReFuseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefuseOrderNumber = null;
    target.mChooseReGetSerason = null;
    target.mRefuseNext = null;

    chooseReGetSerasonView.setOnClickListener(null);
    chooseReGetSerasonView = null;
    refuseNextView.setOnClickListener(null);
    refuseNextView = null;
  }
}
