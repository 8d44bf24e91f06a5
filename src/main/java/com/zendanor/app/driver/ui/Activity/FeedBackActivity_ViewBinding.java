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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View feedBackNextView;
  private View payPhoneView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mFeedBackInput = Utils.findRequiredViewAsType(source, R.id.feed_back_input, "field 'mFeedBackInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feed_back_next, "field 'mFeedBackNext' and method 'onViewClicked'");
    target.mFeedBackNext = Utils.castView(view, R.id.feed_back_next, "field 'mFeedBackNext'", TextView.class);
    feedBackNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_phone, "field 'mPayPhone' and method 'ClickPay'");
    target.mPayPhone = Utils.castView(view, R.id.pay_phone, "field 'mPayPhone'", TextView.class);
    payPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedBackInput = null;
    target.mFeedBackNext = null;
    target.mPayPhone = null;

    feedBackNextView.setOnClickListener(null);
    feedBackNextView = null;
    payPhoneView.setOnClickListener(null);
    payPhoneView = null;
  }
}
