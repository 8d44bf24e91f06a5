/*
 * Connects the activity's annotated view fields to views in a layout. The constructor finds the
 * RecyclerView and SwipeRefreshLayout by id and assigns them, and the one-argument form uses the
 * window's decor view as the root. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class MyWorkOrderActivity_ViewBinding implements Unbinder {
  private MyWorkOrderActivity target;

  @UiThread
  public MyWorkOrderActivity_ViewBinding(MyWorkOrderActivity target) {
    // The decor view holds the whole window, so both ids are looked up across the inflated content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkOrderActivity_ViewBinding(MyWorkOrderActivity target, View source) {
    this.target = target;

    target.mMyWorkOrderRecy = Utils.findRequiredViewAsType(source, R.id.my_work_order_recy, "field 'mMyWorkOrderRecy'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_Layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkOrderActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyWorkOrderRecy = null;
    target.mSwipeLayout = null;
  }
}
