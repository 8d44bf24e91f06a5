/*
 * Finds TransactionsListActivity's RecyclerView by id and casts it to RecyclerView, failing with
 * the field's description if the view is missing or of another type. No click listeners are
 * attached. unbind clears that field and throws on a second call.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class TransactionsListActivity_ViewBinding implements Unbinder {
  private TransactionsListActivity target;

  @UiThread
  public TransactionsListActivity_ViewBinding(TransactionsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionsListActivity_ViewBinding(TransactionsListActivity target, View source) {
    this.target = target;

    target.mTranseListRecy = Utils.findRequiredViewAsType(source, R.id.transe_list_recy, "field 'mTranseListRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsListActivity target = this.target;
    // Because target is nulled right after this check, any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTranseListRecy = null;
  }
}
