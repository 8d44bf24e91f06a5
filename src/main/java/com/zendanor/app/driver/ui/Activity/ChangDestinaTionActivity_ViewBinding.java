/*
 * Binds ChangDestinaTionActivity's input, map, list and center marker fields to views under a root
 * view, and wires the next button to its no-argument onViewClicked. The next button is not stored
 * on the activity. It is kept only here so unbind can remove its listener. unbind clears the four
 * fields and throws if the bindings were already cleared.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zendanor.app.driver.R;

public class ChangDestinaTionActivity_ViewBinding implements Unbinder {
    private ChangDestinaTionActivity target;

    private View mChangNextView;

    @UiThread
    public ChangDestinaTionActivity_ViewBinding(ChangDestinaTionActivity target) {
        // Using the decor view as root requires the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangDestinaTionActivity_ViewBinding(final ChangDestinaTionActivity target, View source) {
        this.target = target;

        target.mChangDestinaInput = Utils.findRequiredViewAsType(source, R.id.chang_destina_input, "field 'mChangDestinaInput'", AutoCompleteTextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        target.mChangRecy = Utils.findRequiredViewAsType(source, R.id.chang_recy, "field 'mChangRecy'", RecyclerView.class);
        target.mMapCenter = Utils.findRequiredViewAsType(source, R.id.map_center, "field 'mMapCenter'", ImageView.class);
        View view;
        // Looked up only for its click handler, so the error text names just the method.
        view = Utils.findRequiredView(source, R.id.chang_next, "method 'onViewClicked'");
        mChangNextView = view;
        // Debounced, so a second tap that arrives while one is still pending is dropped.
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
        ChangDestinaTionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChangDestinaInput = null;
        target.mMapView = null;
        target.mChangRecy = null;
        target.mMapCenter = null;

        mChangNextView.setOnClickListener(null);
        mChangNextView = null;
    }
}
