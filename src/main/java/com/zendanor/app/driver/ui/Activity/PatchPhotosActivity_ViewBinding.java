package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class PatchPhotosActivity_ViewBinding implements Unbinder {
  private PatchPhotosActivity target;

  @UiThread
  public PatchPhotosActivity_ViewBinding(PatchPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatchPhotosActivity_ViewBinding(PatchPhotosActivity target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatchPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
  }
}
