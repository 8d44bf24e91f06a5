/*
 * Connects ChangPwdActivity to its layout with ButterKnife. The constructor finds the three
 * password boxes, the save view and the three check boxes under a root view and stores them in the
 * activity's fields. The save view gets a click listener that calls onViewClicked. Each check box
 * gets a checked-change listener that passes its new state to isshow_pwd, new_pwd or
 * new_pwd_repair. unbind undoes all of this and may be called only once.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ChangPwdActivity_ViewBinding implements Unbinder {
  private ChangPwdActivity target;

  /**
   * These view fields keep the views that received listeners, so unbind can remove those listeners
   * later.
   */
  private View view2131624200;

  private View view2131624195;

  private View view2131624197;

  private View view2131624199;

  @UiThread
  public ChangPwdActivity_ViewBinding(ChangPwdActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangPwdActivity_ViewBinding(final ChangPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the view is absent or of another type, so layout ids and
    // field types must stay in step.
    target.mOrignPwd = Utils.findRequiredViewAsType(source, R.id.orign_pwd, "field 'mOrignPwd'", EditText.class);
    target.mNowPwd = Utils.findRequiredViewAsType(source, R.id.now_pwd, "field 'mNowPwd'", EditText.class);
    target.mNowPwd2 = Utils.findRequiredViewAsType(source, R.id.now_pwd2, "field 'mNowPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chang_pwd_save, "field 'mChangPwdSave' and method 'onViewClicked'");
    target.mChangPwdSave = Utils.castView(view, R.id.chang_pwd_save, "field 'mChangPwdSave'", TextView.class);
    view2131624200 = view;
    // DebouncingOnClickListener drops clicks that arrive in a burst, so a quick double tap on save
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.isshow_pwd, "field 'mIsshowPwd' and method 'isshow_pwd'");
    target.mIsshowPwd = Utils.castView(view, R.id.isshow_pwd, "field 'mIsshowPwd'", CheckBox.class);
    view2131624195 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.isshow_pwd(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd, "field 'mNewPwd' and method 'new_pwd'");
    target.mNewPwd = Utils.castView(view, R.id.new_pwd, "field 'mNewPwd'", CheckBox.class);
    view2131624197 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.new_pwd(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd_repair, "field 'mNewPwdRepair' and method 'new_pwd_repair'");
    target.mNewPwdRepair = Utils.castView(view, R.id.new_pwd_repair, "field 'mNewPwdRepair'", CheckBox.class);
    view2131624199 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.new_pwd_repair(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangPwdActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrignPwd = null;
    target.mNowPwd = null;
    target.mNowPwd2 = null;
    target.mChangPwdSave = null;
    target.mIsshowPwd = null;
    target.mNewPwd = null;
    target.mNewPwdRepair = null;

    // Listeners are cleared so the views stop holding the activity through these anonymous
    // listener objects.
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    ((CompoundButton) view2131624195).setOnCheckedChangeListener(null);
    view2131624195 = null;
    ((CompoundButton) view2131624197).setOnCheckedChangeListener(null);
    view2131624197 = null;
    ((CompoundButton) view2131624199).setOnCheckedChangeListener(null);
    view2131624199 = null;
  }
}
