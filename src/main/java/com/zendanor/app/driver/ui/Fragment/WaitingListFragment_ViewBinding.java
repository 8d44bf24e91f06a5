/*
 * Wires five views of a fragment's inflated layout into the fragment's fields through ButterKnife
 * lookups, and clears them again on unbind. The constructor must run on the UI thread once the
 * layout exists. Unbind may be called only once, and the held target reference is what tells a
 * second call apart.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.weight.NumberAnimTextView;
import com.zendanor.app.driver.weight.UPMarqueeView;

public class WaitingListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private WaitingListFragment target;

  @UiThread
  public WaitingListFragment_ViewBinding(WaitingListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTodayJiedan = Utils.findRequiredViewAsType(source, R.id.today_jiedan, "field 'mTodayJiedan'", NumberAnimTextView.class);
    target.mTodayJiangli = Utils.findRequiredViewAsType(source, R.id.today_jiangli, "field 'mTodayJiangli'", NumberAnimTextView.class);
    target.mHomeVerticalText = Utils.findRequiredViewAsType(source, R.id.home_vertical_text, "field 'mHomeVerticalText'", UPMarqueeView.class);
    target.mHomeWatingRecy = Utils.findRequiredViewAsType(source, R.id.home_wating_recy, "field 'mHomeWatingRecy'", RecyclerView.class);
    target.mNoStartJiecheViewstub = Utils.findRequiredViewAsType(source, R.id.no_start_jieche_viewstub, "field 'mNoStartJiecheViewstub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    target.mTodayJiedan = null;
    target.mTodayJiangli = null;
    target.mHomeVerticalText = null;
    target.mHomeWatingRecy = null;
    target.mNoStartJiecheViewstub = null;
  }
}
