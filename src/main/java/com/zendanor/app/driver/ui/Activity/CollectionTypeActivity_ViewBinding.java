/*
 * Connects the views of CollectionTypeActivity to its fields by resource id and routes back-arrow
 * taps to onViewClicked. The constructor finds each required view and casts it to the field's
 * type. It keeps the back view so that unbind can later remove its listener. unbind clears every
 * field and may be called only once.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class CollectionTypeActivity_ViewBinding implements Unbinder {
  private CollectionTypeActivity target;

  /**
   * Holds the back view until unbind, so its click listener can be detached.
   */
  private View view2131624211;

  @UiThread
  public CollectionTypeActivity_ViewBinding(CollectionTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionTypeActivity_ViewBinding(final CollectionTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131624211 = view;
    // DebouncingOnClickListener drops a second tap that arrives while the first is still being
    // dispatched, so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", Toolbar.class);
    target.mZxingImag = Utils.findRequiredViewAsType(source, R.id.zxing_imag, "field 'mZxingImag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionTypeActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mTvToolbar = null;
    target.mZxingImag = null;

    // Detaching the listener drops its reference to the activity held through target.
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
  }
}
