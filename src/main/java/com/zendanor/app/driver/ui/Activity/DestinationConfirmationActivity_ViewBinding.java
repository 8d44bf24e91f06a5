/*
 * Connects the views of DestinationConfirmationActivity to its fields by resource id: the
 * destination input, the map, the location text, the list and the map-centre marker. Taps on the
 * purpose_next view go to onViewClicked. The constructor looks up every view as required. unbind
 * nulls the fields and removes the click listener, and it may run only once.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zendanor.app.driver.R;

public class DestinationConfirmationActivity_ViewBinding implements Unbinder {
  private DestinationConfirmationActivity target;

  /**
   * Keeps the purpose_next view only so unbind can clear its listener. That view has no field of
   * its own in the activity.
   */
  private View view2131624234;

  @UiThread
  public DestinationConfirmationActivity_ViewBinding(DestinationConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationConfirmationActivity_ViewBinding(final DestinationConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mChangDestinaInput = Utils.findRequiredViewAsType(source, R.id.chang_destina_input, "field 'mChangDestinaInput'", AutoCompleteTextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.mLocalText = Utils.findRequiredViewAsType(source, R.id.local_text, "field 'mLocalText'", TextView.class);
    target.mChangRecy = Utils.findRequiredViewAsType(source, R.id.chang_recy, "field 'mChangRecy'", RecyclerView.class);
    target.mMapCenter = Utils.findRequiredViewAsType(source, R.id.map_center, "field 'mMapCenter'", ImageView.class);
    // The view is looked up only to attach the click handler, so there is no cast and no field
    // assignment.
    view = Utils.findRequiredView(source, R.id.purpose_next, "method 'onViewClicked'");
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the activity's handler can tell by the view's id which
        // control fired.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationConfirmationActivity target = this.target;
    // Calling unbind a second time throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangDestinaInput = null;
    target.mMapView = null;
    target.mLocalText = null;
    target.mChangRecy = null;
    target.mMapCenter = null;

    // Removing the listener drops its reference to the activity, which is held through target.
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
  }
}
