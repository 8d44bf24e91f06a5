/*
 * Connects PlantRecognitionActivity's fields to its layout: fourteen views of image, text, surface
 * and layout types, three of which also get click handlers. The constructor performs the lookups
 * and stores each result on the activity, and unbind reverses every assignment and listener
 * exactly once.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;

public class PlantRecognitionActivity_ViewBinding implements Unbinder {
    private PlantRecognitionActivity target;

    /**
     * One reference per clickable view, held separately from the activity's fields so unbind can
     * detach each listener after those fields are cleared.
     */
    private View mOpenLightsView;
    private View mJumpNextView;
    private View mTellPhoneView;

    @UiThread
    public PlantRecognitionActivity_ViewBinding(PlantRecognitionActivity target) {
        // The decor view is the root searched for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantRecognitionActivity_ViewBinding(final PlantRecognitionActivity target, View source) {
        this.target = target;

        // Every lookup is required; an absent id or mismatched type throws with a description
        // naming the field, so layout ids and field types must agree.
        target.mTaskDetailHeadPortrait = Utils.findRequiredViewAsType(source, R.id.task_detail_head_portrait, "field 'mTaskDetailHeadPortrait'", ImageView.class);
        target.mTaskDetailName = Utils.findRequiredViewAsType(source, R.id.task_detail_name, "field 'mTaskDetailName'", TextView.class);
        target.mTaskDetailCustFrom = Utils.findRequiredViewAsType(source, R.id.task_detail_cust_from, "field 'mTaskDetailCustFrom'", TextView.class);
        target.mTaskDetailCustFromContent = Utils.findRequiredViewAsType(source, R.id.task_detail_cust_from_content, "field 'mTaskDetailCustFromContent'", TextView.class);
        target.mTaskDetailCarColor = Utils.findRequiredViewAsType(source, R.id.task_detail_car_color, "field 'mTaskDetailCarColor'", TextView.class);
        target.mTaskDetailLicensePlate = Utils.findRequiredViewAsType(source, R.id.task_detail_license_plate, "field 'mTaskDetailLicensePlate'", TextView.class);
        target.mPlantBadText = Utils.findRequiredViewAsType(source, R.id.plant_bad_text, "field 'mPlantBadText'", TextView.class);
        // For views that both fill a field and trigger a method, the description names both, so a
        // failed lookup points at the field and its handler together.
        View view = Utils.findRequiredView(source, R.id.open_lights, "field 'mOpenLights' and method 'open_light'");
        target.mOpenLights = Utils.castView(view, R.id.open_lights, "field 'mOpenLights'", TextView.class);
        mOpenLightsView = view;
        // Debounced listener: the open_lights view calls open_light on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open_light();
            }
        });
        // The local view variable is reused for each clickable view; its value is captured into
        // the matching member field before the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.jump_next, "field 'mjJumpNext' and method 'jump_next'");
        target.mjJumpNext = Utils.castView(view, R.id.jump_next, "field 'mjJumpNext'", TextView.class);
        mJumpNextView = view;
        // Debounced listener: the jump_next view calls jump_next on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump_next();
            }
        });
        target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
        target.mCameraContent = Utils.findRequiredViewAsType(source, R.id.camera_content, "field 'mCameraContent'", RelativeLayout.class);
        target.mInfoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'mInfoContent'", RelativeLayout.class);
        // The phone icon's clicks are routed to the activity's onViewClicked.
        view = Utils.findRequiredView(source, R.id.task_detail_tell_phone, "field 'mTellPhone' and method 'onViewClicked'");
        target.mTellPhone = Utils.castView(view, R.id.task_detail_tell_phone, "field 'mTellPhone'", ImageView.class);
        mTellPhoneView = view;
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
        PlantRecognitionActivity target = this.target;
        // Calling unbind twice throws rather than clearing an activity that is no longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be collected even if the activity object
        // outlives its window.
        target.mTaskDetailHeadPortrait = null;
        target.mTaskDetailName = null;
        target.mTaskDetailCustFrom = null;
        target.mTaskDetailCustFromContent = null;
        target.mTaskDetailCarColor = null;
        target.mTaskDetailLicensePlate = null;
        target.mPlantBadText = null;
        target.mOpenLights = null;
        target.mjJumpNext = null;
        target.mTextInfo = null;
        target.mSurfaceView = null;
        target.mCameraContent = null;
        target.mInfoContent = null;
        target.mTellPhone = null;

        // Each listener is removed before its reference is dropped, because the click handlers
        // hold the activity.
        mOpenLightsView.setOnClickListener(null);
        mOpenLightsView = null;
        mJumpNextView.setOnClickListener(null);
        mJumpNextView = null;
        mTellPhoneView.setOnClickListener(null);
        mTellPhoneView = null;
    }
}
