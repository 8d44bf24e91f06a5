/*
 * Binds the six views of the case review activity by id onto its fields, and
 * findRequiredViewAsType fails at once if an id is missing or has the wrong type. On unbind every
 * field is set back to null.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class SurveyOrderLookBackActivity_ViewBinding implements Unbinder {
  private SurveyOrderLookBackActivity target;

  @UiThread
  public SurveyOrderLookBackActivity_ViewBinding(SurveyOrderLookBackActivity target) {
    // Without an explicit root, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyOrderLookBackActivity_ViewBinding(SurveyOrderLookBackActivity target, View source) {
    this.target = target;

    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mSuveyPlant = Utils.findRequiredViewAsType(source, R.id.suvey_plant, "field 'mSuveyPlant'", TextView.class);
    target.mLookBackRecy = Utils.findRequiredViewAsType(source, R.id.look_back_recy, "field 'mLookBackRecy'", RecyclerView.class);
    target.mSurveyAddress = Utils.findRequiredViewAsType(source, R.id.survey_address, "field 'mSurveyAddress'", TextView.class);
    target.mSurveyInfo = Utils.findRequiredViewAsType(source, R.id.survey_info, "field 'mSurveyInfo'", TextView.class);
    target.mSurveyContent = Utils.findRequiredViewAsType(source, R.id.survey_content, "field 'mSurveyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyOrderLookBackActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind finds null and throws rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumber = null;
    target.mSuveyPlant = null;
    target.mLookBackRecy = null;
    target.mSurveyAddress = null;
    target.mSurveyInfo = null;
    target.mSurveyContent = null;
  }
}
