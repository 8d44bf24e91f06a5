/*
 * Connects MsgActivity's fields and click handlers to the views in its layout, and undoes that
 * link in unbind. The constructor looks up every required view under a root view, stores each one
 * in the activity's fields, and attaches debounced click listeners to the left icon, the banner
 * row and the message row. The three clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields. unbind may run only once per binding; a second
 * call throws.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class MsgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MsgActivity target;

  /**
   * The three viewSource fields hold the clickable views only so unbind can remove their
   * listeners; the activity's own fields are cleared before that happens.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.left_icon, "field 'mLeftIcon'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These views are only assigned, with no listener, so they need no entry in the viewSource
    // fields.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'mBannerTitle'", TextView.class);
    target.mBannerIshas = Utils.findRequiredViewAsType(source, R.id.banner_ishas, "field 'mBannerIshas'", ImageView.class);
    target.mBannerContent = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'mBannerContent'", TextView.class);
    target.mBannerTime = Utils.findRequiredViewAsType(source, R.id.banner_time, "field 'mBannerTime'", TextView.class);
    target.mMsgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'mMsgTitle'", TextView.class);
    target.mMsgIshas = Utils.findRequiredViewAsType(source, R.id.msg_ishas, "field 'mMsgIshas'", ImageView.class);
    target.mMsgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'mMsgContent'", TextView.class);
    target.mMsgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'mMsgTime'", TextView.class);
    // The banner and message rows both call the View-taking overload, so the activity tells them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.banner, "field 'mBanner' and method 'onViewClicked'");
    target.mBanner = Utils.castView(view, R.id.banner, "field 'mBanner'", RelativeLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores a second click that comes right after the first one,
        // so a double tap triggers only one call.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessage' and method 'onViewClicked'");
    target.mMessage = Utils.castView(view, R.id.message, "field 'mMessage'", RelativeLayout.class);
    viewSource2 = view;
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
    MsgActivity target = this.target;
    // Clearing target first means any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBannerTitle = null;
    target.mBannerIshas = null;
    target.mBannerContent = null;
    target.mBannerTime = null;
    target.mMsgTitle = null;
    target.mMsgIshas = null;
    target.mMsgContent = null;
    target.mMsgTime = null;
    target.mBanner = null;
    target.mMessage = null;

    // Listeners are removed so the anonymous listeners, which hold the activity, stop being
    // reachable from the views.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
