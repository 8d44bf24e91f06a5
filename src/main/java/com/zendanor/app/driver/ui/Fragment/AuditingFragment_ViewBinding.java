/*
 * Binds the AuditingFragment's image-upload RecyclerView and jump_next image into its fields, and
 * sends debounced taps on jump_next to target.jump_next(). The constructor must run on the UI
 * thread with the fragment's inflated root as source. unbind() clears both fields and the
 * listener, and may be called only once.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class AuditingFragment_ViewBinding implements Unbinder {
  private AuditingFragment target;

  /**
   * Keeps the jump_next view so unbind() can still detach its click listener after the fragment's
   * field has been set to null.
   */
  private View view2131624167;

  @UiThread
  public AuditingFragment_ViewBinding(final AuditingFragment target, View source) {
    this.target = target;

    View view;
    target.mImageUploadRecy = Utils.findRequiredViewAsType(source, R.id.image_upload_recy, "field 'mImageUploadRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jump_next, "field 'mJumpNext' and method 'jump_next'");
    target.mJumpNext = Utils.castView(view, R.id.jump_next, "field 'mJumpNext'", ImageView.class);
    view2131624167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditingFragment target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageUploadRecy = null;
    target.mJumpNext = null;

    view2131624167.setOnClickListener(null);
    view2131624167 = null;

  }
}
