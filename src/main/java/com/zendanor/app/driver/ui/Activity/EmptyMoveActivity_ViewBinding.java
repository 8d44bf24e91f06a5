/*
 * Binds EmptyMoveActivity's list, next button, input and order-number views from a source view,
 * and undoes that binding in unbind. The one-argument constructor uses the activity window's decor
 * view as the source, so the content view must already be set when it runs. Each lookup fails if
 * the id is missing or the view has the wrong type. The button view is kept in a field so unbind
 * can remove its click listener after the target's fields are cleared.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class EmptyMoveActivity_ViewBinding implements Unbinder {
  private EmptyMoveActivity target;

  /**
   * Holds the next button only so unbind can detach its listener; it is null after unbind.
   */
  private View view2131624286;

  @UiThread
  public EmptyMoveActivity_ViewBinding(EmptyMoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyMoveActivity_ViewBinding(final EmptyMoveActivity target, View source) {
    this.target = target;

    View view;
    target.mEmptyRecy = Utils.findRequiredViewAsType(source, R.id.empty_recy, "field 'mEmptyRecy'", RecyclerView.class);
    // The same view both fills mTaskEmptyMoveNext and receives the click handler, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.task_empty_move_next, "field 'mTaskEmptyMoveNext' and method 'onViewClicked'");
    target.mTaskEmptyMoveNext = Utils.castView(view, R.id.task_empty_move_next, "field 'mTaskEmptyMoveNext'", Button.class);
    view2131624286 = view;
    // The debouncing listener forwards each accepted click to onViewClicked and drops a repeat
    // click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEmptyInput = Utils.findRequiredViewAsType(source, R.id.empty_input, "field 'mEmptyInput'", EditText.class);
    target.mEmptyOrderNumber = Utils.findRequiredViewAsType(source, R.id.empty_order_number, "field 'mEmptyOrderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyMoveActivity target = this.target;
    // Nulling target right after this check makes a second unbind call throw instead of touching
    // freed fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyRecy = null;
    target.mTaskEmptyMoveNext = null;
    target.mEmptyInput = null;
    target.mEmptyOrderNumber = null;

    view2131624286.setOnClickListener(null);
    view2131624286 = null;
  }
}
