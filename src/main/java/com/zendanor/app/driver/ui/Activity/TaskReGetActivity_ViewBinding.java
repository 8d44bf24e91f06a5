/*
 * Connects TaskReGetActivity's annotated fields to their views by id. Clicks on both the reason
 * text and the next button go to the single onViewClicked method, which tells them apart by view
 * id. unbind releases the fields and listeners again and may run only once per binding.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class TaskReGetActivity_ViewBinding implements Unbinder {
  private TaskReGetActivity target;

  private View view2131624152;
  private View view2131624585;

  @UiThread
  public TaskReGetActivity_ViewBinding(TaskReGetActivity target) {
    // With only an activity given, views are searched from the window's decor view, so the
    // activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskReGetActivity_ViewBinding(final TaskReGetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, naming
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.choose_re_get_serason, "field 'mChooseReGetSerason' and method 'onViewClicked'");
    target.mChooseReGetSerason = Utils.castView(view, R.id.choose_re_get_serason, "field 'mChooseReGetSerason'", TextView.class);
    view2131624152 = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_reget_next, "field 'mTaskRegetNext' and method 'onViewClicked'");
    target.mTaskRegetNext = Utils.castView(view, R.id.task_reget_next, "field 'mTaskRegetNext'", Button.class);
    view2131624585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChangOrderNumber = Utils.findRequiredViewAsType(source, R.id.chang_order_number, "field 'mChangOrderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReGetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseReGetSerason = null;
    target.mTaskRegetNext = null;
    target.mChangOrderNumber = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view2131624152.setOnClickListener(null);
    view2131624152 = null;
    view2131624585.setOnClickListener(null);
    view2131624585 = null;
  }
}
