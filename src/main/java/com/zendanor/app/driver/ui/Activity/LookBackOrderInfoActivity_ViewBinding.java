/*
 * Connects LookBackOrderInfoActivity's eight display fields and the next button to a view tree,
 * and undoes that in unbind. Each field is looked up by id and cast to its declared type. The next
 * button is bound only to a click that calls onViewClicked. Bindings must be created after the
 * layout exists and released once. A second unbind throws.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class LookBackOrderInfoActivity_ViewBinding implements Unbinder {
    private LookBackOrderInfoActivity target;

    /**
     * Only the next button has a listener, so it is the only view kept here for cleanup.
     */
    private View mNextView;

    @UiThread
    public LookBackOrderInfoActivity_ViewBinding(LookBackOrderInfoActivity target) {
        // Searches from the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookBackOrderInfoActivity_ViewBinding(final LookBackOrderInfoActivity target, View source) {
        this.target = target;

        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
        target.mOrderPlant = Utils.findRequiredViewAsType(source, R.id.order_plant, "field 'mOrderPlant'", TextView.class);
        target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'mCarType'", TextView.class);
        target.mOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'mOrderType'", TextView.class);
        target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'mOrderAddress'", TextView.class);
        target.mHelpAddress = Utils.findRequiredViewAsType(source, R.id.help_address, "field 'mHelpAddress'", TextView.class);
        target.mImageRecy = Utils.findRequiredViewAsType(source, R.id.image_recy, "field 'mImageRecy'", RecyclerView.class);
        View view;
        // The next button has no field on the activity. It is looked up only to attach the click
        // handler, which is why the description names just the method.
        view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        mNextView = view;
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
        LookBackOrderInfoActivity target = this.target;
        // A null target means unbind already ran. Without this guard, the cleanup below would
        // dereference the already-cleared mNextView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderNumber = null;
        target.mOrderTime = null;
        target.mOrderPlant = null;
        target.mCarType = null;
        target.mOrderType = null;
        target.mOrderAddress = null;
        target.mHelpAddress = null;
        target.mImageRecy = null;

        // Removing the listener drops the captured target, so the button no longer keeps the
        // activity reachable.
        mNextView.setOnClickListener(null);
        mNextView = null;
    }
}
