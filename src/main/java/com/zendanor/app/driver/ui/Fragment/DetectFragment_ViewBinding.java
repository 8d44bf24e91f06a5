/*
 * Looks up the DetectFragment's views by id in the source view, assigns them to the fragment's
 * fields, and wires two click handlers: detect_add_record to onViewClicked() and call_phone to
 * tellphone(). Each lookup uses a required-view helper, so a missing id or a wrong widget type
 * throws IllegalStateException naming the field or method. The constructor then stops part way,
 * with earlier fields already set. unbind() nulls every field, detaches both listeners, and throws
 * if it is called twice.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class DetectFragment_ViewBinding implements Unbinder {
  private DetectFragment target;

  /**
   * Holds detect_add_record, which is both a fragment field and a click source, so unbind() can
   * still reach it to remove the listener.
   */
  private View view2131624257;

  /**
   * Holds call_phone, which has no fragment field; this reference is the only way unbind() can
   * clear its listener.
   */
  private View view2131624242;

  @UiThread
  public DetectFragment_ViewBinding(final DetectFragment target, View source) {
    this.target = target;

    View view;
    target.mDetectRecy = Utils.findRequiredViewAsType(source, R.id.detect_recy, "field 'mDetectRecy'", RecyclerView.class);
    target.detect_record_content = Utils.findRequiredViewAsType(source, R.id.detect_record_content, "field 'detect_record_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detect_add_record, "field 'mDetect_add_record' and method 'onViewClicked'");
    target.mDetect_add_record = Utils.castView(view, R.id.detect_add_record, "field 'mDetect_add_record'", AppCompatButton.class);
    view2131624257 = view;
    // The debouncing listener drops a tap that arrives before the reset posted by an earlier
    // debounced tap has run, so a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // detect_next is bound as a field only; no listener is attached to it here.
    target.detect_next = Utils.findRequiredViewAsType(source, R.id.detect_next, "field 'detect_next'", Button.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mCusterPhone = Utils.findRequiredViewAsType(source, R.id.custer_phone, "field 'mCusterPhone'", TextView.class);
    target.mCusterPlantno = Utils.findRequiredViewAsType(source, R.id.custer_plantno, "field 'mCusterPlantno'", TextView.class);
    target.mCusterMemo = Utils.findRequiredViewAsType(source, R.id.custer_memo, "field 'mCusterMemo'", TextView.class);
    target.mMemoLayout = Utils.findRequiredViewAsType(source, R.id.memo_layout, "field 'mMemoLayout'", RelativeLayout.class);
    target.mMaterialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'mMaterialLayout'", RelativeLayout.class);
    target.mCusterMaterial = Utils.findRequiredViewAsType(source, R.id.custer_material, "field 'mCusterMaterial'", TextView.class);
    target.mCusterPlantnohead = Utils.findRequiredViewAsType(source, R.id.custer_plantno_head, "field 'mCusterPlantnohead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'tellphone'");
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tellphone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail on the null check above instead of
    // touching the views again.
    this.target = null;

    target.mDetectRecy = null;
    target.detect_record_content = null;
    target.mDetect_add_record = null;
    target.detect_next = null;
    target.mOrderNumber = null;
    target.mCusterPhone = null;
    target.mCusterPlantno = null;
    target.mCusterMemo = null;
    target.mMemoLayout = null;
    target.mMaterialLayout = null;
    target.mCusterMaterial = null;
    target.mCusterPlantnohead = null;

    // Removing the listeners drops, from the views, the reference to the fragment that the
    // anonymous listener classes captured.
    view2131624257.setOnClickListener(null);
    view2131624257 = null;

    view2131624242.setOnClickListener(null);
    view2131624242 = null;

  }
}
