package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class MsgTypeActivity_ViewBinding implements Unbinder {
  private MsgTypeActivity target;

  private View leftIconView;

  @UiThread
  public MsgTypeActivity_ViewBinding(MsgTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgTypeActivity_ViewBinding(final MsgTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.left_icon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMsgDetailRecy = Utils.findRequiredViewAsType(source, R.id.msg_detail_recy, "field 'mMsgDetailRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mMsgDetailRecy = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
