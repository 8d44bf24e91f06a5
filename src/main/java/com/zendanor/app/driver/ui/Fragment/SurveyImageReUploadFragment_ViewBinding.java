package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class SurveyImageReUploadFragment_ViewBinding implements Unbinder {
  private SurveyImageReUploadFragment target;

  private View view2131624524;

  @UiThread
  public SurveyImageReUploadFragment_ViewBinding(final SurveyImageReUploadFragment target, View source) {
    this.target = target;

    View view;
    target.mImageUploadRecy = Utils.findRequiredViewAsType(source, R.id.image_upload_recy, "field 'mImageUploadRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.survey_next, "field 'mSurveyNext' and method 'onViewClicked'");
    target.mSurveyNext = Utils.castView(view, R.id.survey_next, "field 'mSurveyNext'", AppCompatButton.class);
    view2131624524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyImageReUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageUploadRecy = null;
    target.mSurveyNext = null;

    view2131624524.setOnClickListener(null);
    view2131624524 = null;
  }
}
