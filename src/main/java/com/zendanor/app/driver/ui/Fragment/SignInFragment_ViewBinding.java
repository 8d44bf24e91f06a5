/*
 * Binds the SignInFragment's list, record container, input field, next text and customer detail
 * texts into its fields. Two views get debounced click listeners: sign_add_record calls
 * onViewClicked() with no argument, and call_phone calls tellphone(). A missing id or mismatched
 * type throws IllegalStateException from the lookup, naming the field or method. unbind() clears
 * every field, then detaches both listeners, and refuses a second call.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * Keeps sign_add_record so its listener can be removed in unbind() after the fragment field is
   * nulled.
   */
  private View view2131624507;

  /**
   * call_phone has no fragment field, so this is the only handle unbind() has on it.
   */
  private View view2131624242;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.mSignRecy = Utils.findRequiredViewAsType(source, R.id.sign_recy, "field 'mSignRecy'", RecyclerView.class);
    target.mSign_in_record_content = Utils.findRequiredViewAsType(source, R.id.sign_in_record_content, "field 'mSign_in_record_content'", LinearLayout.class);
    // The view is fetched once and then cast, so the field and the listener refer to one object.
    // The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.sign_add_record, "field 'mSign_add_record' and method 'onViewClicked'");
    target.mSign_add_record = Utils.castView(view, R.id.sign_add_record, "field 'mSign_add_record'", AppCompatButton.class);
    view2131624507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked() receives no view, so it cannot tell which view was tapped; only
        // sign_add_record is routed here.
        target.onViewClicked();
      }
    });
    target.mSign_input_content = Utils.findRequiredViewAsType(source, R.id.sign_input_content, "field 'mSign_input_content'", EditText.class);
    // sign_in_next is bound as a field only; no listener is attached to it here.
    target.mSign_in_next = Utils.findRequiredViewAsType(source, R.id.sign_in_next, "field 'mSign_in_next'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mCusterPhone = Utils.findRequiredViewAsType(source, R.id.custer_phone, "field 'mCusterPhone'", TextView.class);
    target.mCusterPlantno = Utils.findRequiredViewAsType(source, R.id.custer_plantno, "field 'mCusterPlantno'", TextView.class);
    target.mMemoLayout = Utils.findRequiredViewAsType(source, R.id.memo_layout, "field 'mMemoLayout'", RelativeLayout.class);
    target.mMaterialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'mMaterialLayout'", RelativeLayout.class);
    target.mCusterMaterial = Utils.findRequiredViewAsType(source, R.id.custer_material, "field 'mCusterMaterial'", TextView.class);
    target.mCusterPlantnohead = Utils.findRequiredViewAsType(source, R.id.custer_plantno_head, "field 'mCusterPlantnohead'", TextView.class);
    target.mCusterMemo = Utils.findRequiredViewAsType(source, R.id.custer_memo, "field 'mCusterMemo'", TextView.class);
    // call_phone is looked up only for its click, so the description names the method alone.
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
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() fails on the null check above, because target is cleared here.
    this.target = null;

    target.mSignRecy = null;
    target.mSign_in_record_content = null;
    target.mSign_add_record = null;
    target.mSign_input_content = null;
    target.mSign_in_next = null;
    target.mOrderNumber = null;
    target.mCusterPhone = null;
    target.mCusterPlantno = null;
    target.mMemoLayout = null;
    target.mMaterialLayout = null;
    target.mCusterMaterial = null;
    target.mCusterPlantnohead = null;
    target.mCusterMemo = null;

    // Detaching the listeners releases the fragment reference captured by the anonymous listener
    // classes.
    view2131624507.setOnClickListener(null);
    view2131624507 = null;

    view2131624242.setOnClickListener(null);
    view2131624242 = null;

  }
}
