package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class UpLoadOtherImageActivity_ViewBinding implements Unbinder {
  private UpLoadOtherImageActivity target;

  private View view2131296502;

  @UiThread
  public UpLoadOtherImageActivity_ViewBinding(UpLoadOtherImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadOtherImageActivity_ViewBinding(final UpLoadOtherImageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.completed_task, "method 'onViewClicked'");
    view2131296502 = view;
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
    UpLoadOtherImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;

    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
