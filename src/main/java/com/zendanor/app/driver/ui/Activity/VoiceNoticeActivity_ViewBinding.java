/*
 * Wires VoiceNoticeActivity's views and clicks. The constructor looks up the checkbox, the two
 * buttons and the label under a source view and assigns them to the activity's fields. It routes
 * both button clicks to onViewClicked through debouncing listeners. unbind reverses this once,
 * clearing fields and listeners, and a second call throws IllegalStateException.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class VoiceNoticeActivity_ViewBinding implements Unbinder {
  private VoiceNoticeActivity target;

  private View mRefushView;

  private View mAgreenView;

  @UiThread
  public VoiceNoticeActivity_ViewBinding(VoiceNoticeActivity target) {
    // The single-argument form binds against the activity's whole decor view, so all four ids must
    // be present in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceNoticeActivity_ViewBinding(final VoiceNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent from the layout, and the quoted text names the
    // field in that error.
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.refush, "field 'mRefush' and method 'onViewClicked'");
    target.mRefush = Utils.castView(view, R.id.refush, "field 'mRefush'", TextView.class);
    mRefushView = view;
    // Both buttons share onViewClicked, which switches on the id of the view passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreen, "field 'mAgreen' and method 'onViewClicked'");
    target.mAgreen = Utils.castView(view, R.id.agreen, "field 'mAgreen'", TextView.class);
    mAgreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckboxContent = Utils.findRequiredViewAsType(source, R.id.checkbox_content, "field 'mCheckboxContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckbox = null;
    target.mRefush = null;
    target.mAgreen = null;
    target.mCheckboxContent = null;

    // The button views are kept in their own fields so their listeners can still be cleared here
    // after the activity's fields are nulled.
    mRefushView.setOnClickListener(null);
    mRefushView = null;
    mAgreenView.setOnClickListener(null);
    mAgreenView = null;
  }
}
