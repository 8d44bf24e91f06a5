/*
 * Binds the views of a map-and-survey layout to fields of SurveyRceveTaskFragment, and sends
 * clicks on four of them to the fragment's one onViewClicked handler. The constructor finds each
 * view under source by id, casts it to the field's type and stores it on the target. It also keeps
 * the four clickable views in this object's own fields. unbind reverses the binding: it clears the
 * target's fields and removes the click listeners. It works only once per binding, because a
 * second call finds target null and throws.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zendanor.app.driver.R;

public class SurveyRceveTaskFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind, so null means the bindings are
     * already gone.
     */
    private SurveyRceveTaskFragment target;

    /**
     * The clickable views are held here so unbind can still reach them after it has nulled the
     * target's fields.
     */
    private View view2131624540;
    private View view2131624524;
    private View view2131624541;
    private View view2131624542;

    @UiThread
    public SurveyRceveTaskFragment_ViewBinding(final SurveyRceveTaskFragment target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.survey_location, "field 'mSurveyLocation' and method 'onViewClicked'");
        target.mSurveyLocation = Utils.castView(view, R.id.survey_location, "field 'mSurveyLocation'", ImageView.class);
        view2131624540 = view;
        // All four clickable views share onViewClicked, so the handler must tell them apart by the
        // view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.survey_next, "field 'mSurveyNext' and method 'onViewClicked'");
        target.mSurveyNext = Utils.castView(view, R.id.survey_next, "field 'mSurveyNext'", TextView.class);
        view2131624524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display data get no listener and are not kept in this object.
        target.mSurveyPlant = Utils.findRequiredViewAsType(source, R.id.survey_plant, "field 'mSurveyPlant'", TextView.class);
        target.mSurveyAddress = Utils.findRequiredViewAsType(source, R.id.survey_address, "field 'mSurveyAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.survey_name, "field 'mSurveyName' and method 'onViewClicked'");
        target.mSurveyName = Utils.castView(view, R.id.survey_name, "field 'mSurveyName'", TextView.class);
        view2131624541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSurveyContent = Utils.findRequiredViewAsType(source, R.id.survey_content, "field 'mSurveyContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tell_safe_company, "field 'mTellSafeCompany' and method 'onViewClicked'");
        target.mTellSafeCompany = Utils.castView(view, R.id.tell_safe_company, "field 'mTellSafeCompany'", TextView.class);
        view2131624542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLocalType = Utils.findRequiredViewAsType(source, R.id.local_type, "field 'mLocalType'", TextView.class);
        target.mShowTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'mShowTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SurveyRceveTaskFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mSurveyLocation = null;
        target.mSurveyNext = null;
        target.mSurveyPlant = null;
        target.mSurveyAddress = null;
        target.mSurveyName = null;
        target.mSurveyContent = null;
        target.mTellSafeCompany = null;
        target.mLocalType = null;
        target.mShowTime = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        view2131624540.setOnClickListener(null);
        view2131624540 = null;
        view2131624524.setOnClickListener(null);
        view2131624524 = null;
        view2131624541.setOnClickListener(null);
        view2131624541 = null;
        view2131624542.setOnClickListener(null);
        view2131624542 = null;
    }
}
