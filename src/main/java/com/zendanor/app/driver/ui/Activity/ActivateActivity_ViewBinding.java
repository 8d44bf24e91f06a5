/*
 * Connects ActivateActivity's annotated fields and click handler to views under a root view, and
 * undoes that in unbind. Each view is looked up by id and cast to the field's type. The choose
 * photo and activate next views also get a listener that forwards to onViewClicked, which switches
 * on the view id. Both clickable views are kept here so unbind can detach their listeners after
 * the activity's fields are cleared.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class ActivateActivity_ViewBinding implements Unbinder {
    private ActivateActivity target;

    private View mChoosePhotoView;
    private View mActivateNextView;

    @UiThread
    public ActivateActivity_ViewBinding(ActivateActivity target) {
        // Uses the window's decor view as root, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivateActivity_ViewBinding(final ActivateActivity target, View source) {
        this.target = target;

        // A required lookup throws, naming the field from the quoted text, when the id is absent
        // or the view has the wrong type.
        target.mServicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'mServicePhone'", TextView.class);
        target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
        target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'mDriverName'", TextView.class);
        target.mDriverPhone = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'mDriverPhone'", TextView.class);
        target.mDriverPhoto = Utils.findRequiredViewAsType(source, R.id.driver_photo, "field 'mDriverPhoto'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.choose_photo, "field 'mChoosePhoto' and method 'onViewClicked'");
        target.mChoosePhoto = Utils.castView(view, R.id.choose_photo, "field 'mChoosePhoto'", TextView.class);
        mChoosePhotoView = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, which limits double taps on either button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activate_next, "field 'mActivateNext' and method 'onViewClicked'");
        target.mActivateNext = Utils.castView(view, R.id.activate_next, "field 'mActivateNext'", TextView.class);
        mActivateNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivateActivity target = this.target;
        // A second unbind throws instead of clearing bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mServicePhone = null;
        target.mServiceName = null;
        target.mDriverName = null;
        target.mDriverPhone = null;
        target.mDriverPhoto = null;
        target.mChoosePhoto = null;
        target.mActivateNext = null;

        // Removing the listeners stops these views from holding a reference to the activity.
        mChoosePhotoView.setOnClickListener(null);
        mChoosePhotoView = null;
        mActivateNextView.setOnClickListener(null);
        mActivateNextView = null;
    }
}
