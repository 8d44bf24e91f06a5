/*
 * Binds the views of the survey entry layout into fields of a SurveyWriteInfoFragment and sends
 * clicks on the add-record button and the next button to the fragment's onViewClicked. The
 * constructor finds each view by id in the given root, and unbind clears those fields and detaches
 * both listeners. unbind may run only once per binding, because a second call throws.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class SurveyWriteInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; a null value marks the bindings as already
   * cleared.
   */
  private SurveyWriteInfoFragment target;

  /**
   * Kept apart from the fragment field so unbind can remove the click listener even after the
   * fragment's fields are nulled.
   */
  private View mDetectAddRecordView;

  private View mSurveyWriteNextView;

  @UiThread
  public SurveyWriteInfoFragment_ViewBinding(final SurveyWriteInfoFragment target, View source) {
    this.target = target;

    target.mSingSelect = Utils.findRequiredViewAsType(source, R.id.sing_select, "field 'mSingSelect'", RecyclerView.class);
    target.mMoreSelect = Utils.findRequiredViewAsType(source, R.id.more_select, "field 'mMoreSelect'", RecyclerView.class);
    target.mCarMoreSelect = Utils.findRequiredViewAsType(source, R.id.car_more_select, "field 'mCarMoreSelect'", RecyclerView.class);
    target.mDriverMoreSelect = Utils.findRequiredViewAsType(source, R.id.driver_more_select, "field 'mDriverMoreSelect'", RecyclerView.class);
    View view;
    // Looked up as a plain View first because the same view serves both as the fragment field and
    // as the click source; the cast to the concrete type follows.
    view = Utils.findRequiredView(source, R.id.detect_add_record, "field 'mDetectAddRecord' and method 'onViewClicked'");
    target.mDetectAddRecord = Utils.castView(view, R.id.detect_add_record, "field 'mDetectAddRecord'", AppCompatButton.class);
    mDetectAddRecordView = view;
    // Both click listeners call the same onViewClicked with the clicked view, so the fragment has
    // to tell the two controls apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetectRecordContent = Utils.findRequiredViewAsType(source, R.id.detect_record_content, "field 'mDetectRecordContent'", LinearLayout.class);
    target.mOneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'mOneText'", TextView.class);
    target.mTwoText = Utils.findRequiredViewAsType(source, R.id.two_text, "field 'mTwoText'", TextView.class);
    target.mThreeText = Utils.findRequiredViewAsType(source, R.id.three_text, "field 'mThreeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.survey_write_next, "field 'mSurveyWriteNext' and method 'onViewClicked'");
    target.mSurveyWriteNext = Utils.castView(view, R.id.survey_write_next, "field 'mSurveyWriteNext'", TextView.class);
    mSurveyWriteNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mForth_text = Utils.findRequiredViewAsType(source, R.id.forth_text, "field 'mForth_text'", TextView.class);
    target.mCdMoreSelect = Utils.findRequiredViewAsType(source, R.id.cd_more_select, "field 'mCdMoreSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyWriteInfoFragment target = this.target;
    // A repeated unbind fails loudly here instead of clearing nothing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSingSelect = null;
    target.mMoreSelect = null;
    target.mCarMoreSelect = null;
    target.mDriverMoreSelect = null;
    target.mDetectAddRecord = null;
    target.mDetectRecordContent = null;
    target.mOneText = null;
    target.mTwoText = null;
    target.mThreeText = null;
    target.mSurveyWriteNext = null;
    target.mForth_text = null;
    target.mCdMoreSelect = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment from
    // the views.
    mDetectAddRecordView.setOnClickListener(null);
    mDetectAddRecordView = null;
    mSurveyWriteNextView.setOnClickListener(null);
    mSurveyWriteNextView = null;
  }
}
