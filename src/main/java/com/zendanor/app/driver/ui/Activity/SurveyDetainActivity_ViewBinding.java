/*
 * Binds step_view from a given root view, or from the window's decor view by default, onto the
 * activity's mStepView and clears it again on unbind, where a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.weight.StepView;

public class SurveyDetainActivity_ViewBinding implements Unbinder {
  private SurveyDetainActivity target;

  @UiThread
  public SurveyDetainActivity_ViewBinding(SurveyDetainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyDetainActivity_ViewBinding(SurveyDetainActivity target, View source) {
    this.target = target;

    target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", StepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyDetainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepView = null;
  }
}
