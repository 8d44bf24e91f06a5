package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class AdditionalServicesActivity_ViewBinding implements Unbinder {
  private AdditionalServicesActivity target;

  private View otherSaveView;

  @UiThread
  public AdditionalServicesActivity_ViewBinding(AdditionalServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionalServicesActivity_ViewBinding(final AdditionalServicesActivity target, View source) {
    this.target = target;

    View view;
    target.mOtherRecy = Utils.findRequiredViewAsType(source, R.id.other_recy, "field 'mOtherRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.other_save, "method 'onViewClicked'");
    otherSaveView = view;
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
    AdditionalServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtherRecy = null;

    otherSaveView.setOnClickListener(null);
    otherSaveView = null;
  }
}
