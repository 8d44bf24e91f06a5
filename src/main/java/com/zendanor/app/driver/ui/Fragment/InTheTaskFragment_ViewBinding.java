/*
 * Assigns the InTheTaskFragment's RecyclerView and ViewStub from the source view and clears both
 * on unbind(); no listeners are attached. A missing id, or a view of another type, throws
 * IllegalStateException from the lookup.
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

public class InTheTaskFragment_ViewBinding implements Unbinder {
  private InTheTaskFragment target;

  @UiThread
  public InTheTaskFragment_ViewBinding(InTheTaskFragment target, View source) {
    this.target = target;

    target.mHomeInTaskRecy = Utils.findRequiredViewAsType(source, R.id.home_in_task_recy, "field 'mHomeInTaskRecy'", RecyclerView.class);
    // The stub is bound before inflation, so the field holds the ViewStub itself, not the layout
    // it later inflates into.
    target.mNoStartJiecheViewstub = Utils.findRequiredViewAsType(source, R.id.no_start_jieche_viewstub, "field 'mNoStartJiecheViewstub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InTheTaskFragment target = this.target;
    // A second unbind() throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeInTaskRecy = null;
    target.mNoStartJiecheViewstub = null;
  }
}
