/*
 * Connects PayCoformActivity's annotated fields to the views in its layout and wires the pay
 * button to onViewClicked. The constructor looks up each view by id and stores it on the activity;
 * unbind clears those fields and the button listener, and can run only once per binding.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class PayCoformActivity_ViewBinding implements Unbinder {
    private PayCoformActivity target;

    /**
     * Kept so unbind can remove the click listener even after the activity's field is cleared.
     */
    private View mPayNextView;

    @UiThread
    public PayCoformActivity_ViewBinding(PayCoformActivity target) {
        // Binding against the window's decor view covers the whole content layout of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayCoformActivity_ViewBinding(final PayCoformActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or wrong view type raises an error that names the
        // field, so layout and field declarations must stay in step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
        target.mCustromFrom = Utils.findRequiredViewAsType(source, R.id.custrom_from, "field 'mCustromFrom'", TextView.class);
        target.mLastMoney = Utils.findRequiredViewAsType(source, R.id.last_money, "field 'mLastMoney'", TextView.class);
        target.mAboutMoving = Utils.findRequiredViewAsType(source, R.id.about_moving, "field 'mAboutMoving'", TextView.class);
        target.mOtherInfoInput = Utils.findRequiredViewAsType(source, R.id.other_info_input, "field 'mOtherInfoInput'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.pay_next, "field 'mPayNext' and method 'onViewClicked'");
        target.mPayNext = Utils.castView(view, R.id.pay_next, "field 'mPayNext'", TextView.class);
        mPayNextView = view;
        // Clicks go through a debouncing listener, so a rapid repeat tap does not post the payment
        // request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'mInfoText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCoformActivity target = this.target;
        // A second unbind fails fast instead of silently nulling an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mToolbar = null;
        target.mOrderNumber = null;
        target.mCustromFrom = null;
        target.mLastMoney = null;
        target.mAboutMoving = null;
        target.mOtherInfoInput = null;
        target.mPayNext = null;
        target.mInfoText = null;

        // Removing the listener drops the reference to the activity held by the anonymous click
        // handler.
        mPayNextView.setOnClickListener(null);
        mPayNextView = null;
    }
}
