/*
 * Binds the SurveyImageLoadFragment's RecyclerView, survey_next button and survey_plant text into
 * its fields, and sends debounced taps on survey_next to onViewClicked(). unbind() nulls the three
 * fields, detaches the listener, and throws IllegalStateException if it is called again.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class SurveyImageLoadFragment_ViewBinding implements Unbinder {
  private SurveyImageLoadFragment target;

  /**
   * Holds survey_next so unbind() can remove its listener after the fragment field is cleared.
   */
  private View view2131624524;

  @UiThread
  public SurveyImageLoadFragment_ViewBinding(final SurveyImageLoadFragment target, View source) {
    this.target = target;

    View view;
    target.mCarRecy = Utils.findRequiredViewAsType(source, R.id.car_recy, "field 'mCarRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.survey_next, "field 'mSurveyNext' and method 'onViewClicked'");
    target.mSurveyNext = Utils.castView(view, R.id.survey_next, "field 'mSurveyNext'", AppCompatButton.class);
    view2131624524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // survey_plant is looked up after the listener is set, so a missing id here throws with that
    // listener already attached.
    target.mSurveyPlant = Utils.findRequiredViewAsType(source, R.id.survey_plant, "field 'mSurveyPlant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyImageLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarRecy = null;
    target.mSurveyNext = null;
    target.mSurveyPlant = null;

    view2131624524.setOnClickListener(null);
    view2131624524 = null;

  }
}
