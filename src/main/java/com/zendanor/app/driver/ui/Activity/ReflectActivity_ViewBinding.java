/*
 * Connects the activity's annotated fields to the views found under a root view, and routes clicks
 * on the two clickable views to onViewClicked. All lookups happen in the constructor. unbind
 * reverses them by clearing every bound field and both click listeners, and it can run only once
 * per binding.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ReflectActivity_ViewBinding implements Unbinder {
  private ReflectActivity target;

  private View view2131624412;

  private View view2131624140;

  @UiThread
  public ReflectActivity_ViewBinding(ReflectActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReflectActivity_ViewBinding(final ReflectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout missing either view stops binding at once.
    view = Utils.findRequiredView(source, R.id.choose_zifubao, "field 'mChooseZifubao' and method 'onViewClicked'");
    target.mChooseZifubao = Utils.castView(view, R.id.choose_zifubao, "field 'mChooseZifubao'", RelativeLayout.class);
    view2131624412 = view;
    // DebouncingOnClickListener drops a click that arrives within its debounce window after
    // another, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_money, "field 'mGetMoney' and method 'onViewClicked'");
    target.mGetMoney = Utils.castView(view, R.id.get_money, "field 'mGetMoney'", Button.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReflectAcount = Utils.findRequiredViewAsType(source, R.id.reflect_acount, "field 'mReflectAcount'", TextView.class);
    target.mReflectMoneyInput = Utils.findRequiredViewAsType(source, R.id.reflect_money_input, "field 'mReflectMoneyInput'", EditText.class);
    target.mReflectCanHave = Utils.findRequiredViewAsType(source, R.id.reflect_can_have, "field 'mReflectCanHave'", TextView.class);
    target.mReflectInfo = Utils.findRequiredViewAsType(source, R.id.reflect_info, "field 'mReflectInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReflectActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseZifubao = null;
    target.mGetMoney = null;
    target.mReflectAcount = null;
    target.mReflectMoneyInput = null;
    target.mReflectCanHave = null;
    target.mReflectInfo = null;

    // Each view's listener holds the target until it is cleared here.
    view2131624412.setOnClickListener(null);
    view2131624412 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
  }
}
