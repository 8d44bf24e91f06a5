package com.zendanor.app.driver.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ComFirDistinaDialog_ViewBinding implements Unbinder {
  private ComFirDistinaDialog target;

  private View viewNo;

  private View viewYes;

  @UiThread
  public ComFirDistinaDialog_ViewBinding(ComFirDistinaDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComFirDistinaDialog_ViewBinding(final ComFirDistinaDialog target, View source) {
    this.target = target;

    View view;
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no, "field 'mNo' and method 'onViewClicked'");
    target.mNo = Utils.castView(view, R.id.no, "field 'mNo'", TextView.class);
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "field 'mYes' and method 'onViewClicked'");
    target.mYes = Utils.castView(view, R.id.yes, "field 'mYes'", TextView.class);
    viewYes = view;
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
    ComFirDistinaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mAddress = null;
    target.mNo = null;
    target.mYes = null;

    viewNo.setOnClickListener(null);
    viewNo = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
  }
}
