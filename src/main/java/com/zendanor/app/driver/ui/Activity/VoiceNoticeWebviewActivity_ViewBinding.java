package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.weight.X5WebView;

public class VoiceNoticeWebviewActivity_ViewBinding implements Unbinder {
  private VoiceNoticeWebviewActivity target;

  private View agreenView;

  @UiThread
  public VoiceNoticeWebviewActivity_ViewBinding(VoiceNoticeWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceNoticeWebviewActivity_ViewBinding(final VoiceNoticeWebviewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.agreen, "field 'mAgreen' and method 'onViewClicked'");
    target.mAgreen = Utils.castView(view, R.id.agreen, "field 'mAgreen'", TextView.class);
    agreenView = view;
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
    VoiceNoticeWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mAgreen = null;

    agreenView.setOnClickListener(null);
    agreenView = null;
  }
}
