/*
 * Binds WelActivity's view pager and start button to its fields. Start-button clicks go through a
 * debouncing listener to the no-argument onViewClicked. unbind clears both fields and the
 * listener, and throws IllegalStateException if called again after the bindings are cleared.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class WelActivity_ViewBinding implements Unbinder {
  private WelActivity target;

  private View mStartUsingView;

  @UiThread
  public WelActivity_ViewBinding(WelActivity target) {
    // Binding against the decor view means both ids are looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelActivity_ViewBinding(final WelActivity target, View source) {
    this.target = target;

    View view;
    target.mWelViewpager = Utils.findRequiredViewAsType(source, R.id.wel_viewpager, "field 'mWelViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.start_using, "field 'mStartUsing' and method 'onViewClicked'");
    target.mStartUsing = Utils.castView(view, R.id.start_using, "field 'mStartUsing'", TextView.class);
    mStartUsingView = view;
    // The clicked view p0 is not passed on, because onViewClicked here takes no argument.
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
    WelActivity target = this.target;
    // Nulling target before clearing fields makes any later unbind fail at once instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelViewpager = null;
    target.mStartUsing = null;

    mStartUsingView.setOnClickListener(null);
    mStartUsingView = null;
  }
}
