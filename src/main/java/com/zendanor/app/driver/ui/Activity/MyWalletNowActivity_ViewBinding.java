/*
 * Binds MyWalletNowActivity's view fields by id from a root view and routes clicks on five of
 * those views to its onViewClicked. The constructor does every lookup and listener setup. unbind
 * reverses it by nulling the fields and detaching the listeners, and may run only once.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class MyWalletNowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get set; unbind nulls it and then uses that null to reject a second
   * call.
   */
  private MyWalletNowActivity target;

  /**
   * The clickable views are kept here, so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131624136;

  private View view2131624140;

  private View view2131624143;

  private View view2131624144;

  private View view2131624148;

  @UiThread
  public MyWalletNowActivity_ViewBinding(MyWalletNowActivity target) {
    // Binding straight from an activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletNowActivity_ViewBinding(final MyWalletNowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source, with a message naming the
    // field and method; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.wallet_msg, "field 'mWalletMsg' and method 'onViewClicked'");
    target.mWalletMsg = Utils.castView(view, R.id.wallet_msg, "field 'mWalletMsg'", ImageView.class);
    view2131624136 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one step.
    target.mCashAmount = Utils.findRequiredViewAsType(source, R.id.cash_amount, "field 'mCashAmount'", TextView.class);
    target.mMoneyCount = Utils.findRequiredViewAsType(source, R.id.money_count, "field 'mMoneyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_money, "field 'mGetMoney' and method 'onViewClicked'");
    target.mGetMoney = Utils.castView(view, R.id.get_money, "field 'mGetMoney'", TextView.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadMoney = Utils.findRequiredViewAsType(source, R.id.head_money, "field 'mHeadMoney'", RelativeLayout.class);
    target.mCoinCount = Utils.findRequiredViewAsType(source, R.id.coin_count, "field 'mCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coin_shop, "field 'mCoinShop' and method 'onViewClicked'");
    target.mCoinShop = Utils.castView(view, R.id.coin_shop, "field 'mCoinShop'", TextView.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCoinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'mCoinLayout'", RelativeLayout.class);
    target.mMoneyList = Utils.findRequiredViewAsType(source, R.id.money_list, "field 'mMoneyList'", TextView.class);
    target.mMoneyLine = Utils.findRequiredViewAsType(source, R.id.money_line, "field 'mMoneyLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.money_layout, "field 'mMoneyLayout' and method 'onViewClicked'");
    target.mMoneyLayout = Utils.castView(view, R.id.money_layout, "field 'mMoneyLayout'", RelativeLayout.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCenterLine = Utils.findRequiredViewAsType(source, R.id.center_line, "field 'mCenterLine'", ImageView.class);
    target.mConinList = Utils.findRequiredViewAsType(source, R.id.conin_list, "field 'mConinList'", TextView.class);
    target.mCoinLine = Utils.findRequiredViewAsType(source, R.id.coin_line, "field 'mCoinLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.conin_title_layout, "field 'mConinTitleLayout' and method 'onViewClicked'");
    target.mConinTitleLayout = Utils.castView(view, R.id.conin_title_layout, "field 'mConinTitleLayout'", RelativeLayout.class);
    view2131624148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWalletRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recycler_view, "field 'mWalletRecyclerView'", RecyclerView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletNowActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mWalletMsg = null;
    target.mCashAmount = null;
    target.mMoneyCount = null;
    target.mGetMoney = null;
    target.mHeadMoney = null;
    target.mCoinCount = null;
    target.mCoinShop = null;
    target.mCoinLayout = null;
    target.mMoneyList = null;
    target.mMoneyLine = null;
    target.mMoneyLayout = null;
    target.mCenterLine = null;
    target.mConinList = null;
    target.mCoinLine = null;
    target.mConinTitleLayout = null;
    target.mWalletRecyclerView = null;
    target.mContentLayout = null;

    // Removing the listeners stops the kept views from calling back into the activity.
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
  }
}
