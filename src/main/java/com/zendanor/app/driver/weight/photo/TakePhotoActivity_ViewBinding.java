/*
 * Connects TakePhotoActivity's view fields to views found under a root view and forwards their
 * clicks and checkbox changes to the activity's handlers. The constructor must run once, before
 * any of those fields are used. unbind undoes the wiring, using the listener-holding views kept in
 * this object's fields. A second unbind call throws.
 */
package com.zendanor.app.driver.weight.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  private View viewCancel;

  private View viewTakephoto;

  private View viewAll;

  private View viewLights;

  private View viewFinish;

  private View viewLookfor;

  private View viewOpenSystemCamera;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    // The findRequired* helpers throw when the id is absent from source or has the wrong type, so
    // every id bound here must exist in the layout.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target.mCenterimage = Utils.findRequiredViewAsType(source, R.id.centerimage, "field 'mCenterimage'", ImageView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    View view;
    // This button calls the no-argument onViewClicked, while the other click targets pass their
    // view. The activity therefore needs both overloads.
    view = Utils.findRequiredView(source, R.id.takephoto, "field 'mTakephoto' and method 'onViewClicked'");
    target.mTakephoto = Utils.castView(view, R.id.takephoto, "field 'mTakephoto'", AppCompatButton.class);
    // Kept so unbind can detach this listener after the target is cleared.
    viewTakephoto = view;
    // The debouncing listener ignores further clicks until the current one's reset has run, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lights, "field 'mLights' and method 'onViewClicked'");
    target.mLights = Utils.castView(view, R.id.lights, "field 'mLights'", ImageView.class);
    viewLights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox reports the new checked state rather than a click. The listener also fires when
    // setChecked changes the state from code.
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'IsOpenAll'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", CheckBox.class);
    viewAll = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.IsOpenAll(isChecked);
      }
    });
    target.mTextinfo = Utils.findRequiredViewAsType(source, R.id.textinfo, "field 'mTextinfo'", TextView.class);
    // Cancel, finish, lookfor and open_system_camera all route to onViewClicked(View), which must
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'onViewClicked'");
    target.mFinish = Utils.castView(view, R.id.finish, "field 'mFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookfor, "field 'mLookfor' and method 'onViewClicked'");
    target.mLookfor = Utils.castView(view, R.id.lookfor, "field 'mLookfor'", TextView.class);
    viewLookfor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_system_camera, "field 'mOpenSystemCamera' and method 'onViewClicked'");
    target.mOpenSystemCamera = Utils.castView(view, R.id.open_system_camera, "field 'mOpenSystemCamera'", TextView.class);
    viewOpenSystemCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.center_content = Utils.findRequiredViewAsType(source, R.id.center_content, "field 'center_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A null target marks bindings already cleared, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a failure later in this method still leaves
    // the binder marked as cleared.
    this.target = null;

    // Nulling the fields stops the activity holding views after unbinding. Code touching these
    // fields after unbind sees null.
    target.mContent = null;
    target.mCenterimage = null;
    target.mRecy = null;
    target.mTakephoto = null;
    target.mLights = null;
    target.mAll = null;
    target.mTextinfo = null;
    target.mCancel = null;
    target.mFinish = null;
    target.mLookfor = null;
    target.mOpenSystemCamera = null;
    target.center_content = null;

    // Each anonymous listener captures the activity, so detaching it drops that reference from the
    // view.
    viewTakephoto.setOnClickListener(null);
    viewTakephoto = null;
    viewLights.setOnClickListener(null);
    viewLights = null;
    ((CompoundButton) viewAll).setOnCheckedChangeListener(null);
    viewAll = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewLookfor.setOnClickListener(null);
    viewLookfor = null;
    viewOpenSystemCamera.setOnClickListener(null);
    viewOpenSystemCamera = null;
  }
}
