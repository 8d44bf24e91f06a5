/*
 * Connects HomeActivity's view fields and callbacks to a view tree, and later disconnects them.
 * The constructor looks up every view by id, casts it to the field's type and stores it on the
 * activity. For clickable views it attaches a listener that calls back into the activity and keeps
 * its own reference to the view. unbind later uses those references to detach the listeners and to
 * null every field. It must run after the activity's layout exists so the ids resolve. It may be
 * called only once, because a second call throws.
 */
package com.zendanor.app.driver.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.weight.CaterpillarIndicator;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private HomeActivity target;

    /**
     * These references are kept only so unbind can remove the listeners. The activity fields
     * cannot be used for that, because unbind nulls them first.
     */
    private View mPersionView;
    private View mMsgView;
    private View mDrawerCheckboxView;
    private View mDrawerHongbaoView;
    private View mDrawerQianbaoView;
    private View mDrawerGongdanView;
    private View mDrawerHelpView;
    private View mDrawerSettingView;
    private View mDrawerReplyView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as the search root, so any id inside the activity's content
        // can be found. setContentView must already have run, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is not the
        // requested class, and puts the quoted field description into the error message.
        target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", LinearLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        View view;
        // The description names both the field and the method, so a failed lookup reports
        // everything that depended on this id.
        view = Utils.findRequiredView(source, R.id.persion, "field 'mPersion' and method 'onViewClicked'");
        target.mPersion = Utils.castView(view, R.id.persion, "field 'mPersion'", ImageView.class);
        mPersionView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so one tap produces a single
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This avatar view calls the no-argument onViewClicked. The drawer entries below
                // call the View overload, so the activity tells them apart by the clicked view's
                // id.
                target.onViewClicked();
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CaterpillarIndicator.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.msg, "field 'mMsg' and method 'onMsgClick'");
        target.mMsg = Utils.castView(view, R.id.msg, "field 'mMsg'", ImageView.class);
        mMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsgClick();
            }
        });
        target.mDrawerUser = Utils.findRequiredViewAsType(source, R.id.drawer_user, "field 'mDrawerUser'", ImageView.class);
        target.mDrawerUserName = Utils.findRequiredViewAsType(source, R.id.drawer_user_name, "field 'mDrawerUserName'", TextView.class);
        target.mDrawerUserGrade = Utils.findRequiredViewAsType(source, R.id.drawer_user_grade, "field 'mDrawerUserGrade'", TextView.class);
        target.mDrawerUserCompang = Utils.findRequiredViewAsType(source, R.id.drawer_user_compang, "field 'mDrawerUserCompang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.drawer_checkbox, "field 'mDrawerCheckbox' and method 'CheckBoxChang'");
        target.mDrawerCheckbox = Utils.castView(view, R.id.drawer_checkbox, "field 'mDrawerCheckbox'", CheckBox.class);
        mDrawerCheckboxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.CheckBoxChang(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_hongbao, "field 'mDrawerHongbao' and method 'onViewClicked'");
        target.mDrawerHongbao = Utils.castView(view, R.id.drawer_hongbao, "field 'mDrawerHongbao'", TextView.class);
        mDrawerHongbaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets one handler serve all six drawer entries. For example, a tap on
                // drawer_help arrives with p0.getId() == R.id.drawer_help.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_qianbao, "field 'mDrawerQianbao' and method 'onViewClicked'");
        target.mDrawerQianbao = Utils.castView(view, R.id.drawer_qianbao, "field 'mDrawerQianbao'", TextView.class);
        mDrawerQianbaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_gongdan, "field 'mDrawerGongdan' and method 'onViewClicked'");
        target.mDrawerGongdan = Utils.castView(view, R.id.drawer_gongdan, "field 'mDrawerGongdan'", TextView.class);
        mDrawerGongdanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_help, "field 'mDrawerHelp' and method 'onViewClicked'");
        target.mDrawerHelp = Utils.castView(view, R.id.drawer_help, "field 'mDrawerHelp'", TextView.class);
        mDrawerHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_setting, "field 'mDrawerSetting' and method 'onViewClicked'");
        target.mDrawerSetting = Utils.castView(view, R.id.drawer_setting, "field 'mDrawerSetting'", TextView.class);
        mDrawerSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_reply, "field 'mDrawerReply' and method 'onViewClicked'");
        target.mDrawerReply = Utils.castView(view, R.id.drawer_reply, "field 'mDrawerReply'", TextView.class);
        mDrawerReplyView = view;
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
        HomeActivity target = this.target;
        // Guards against a double unbind. Without it, the listener cleanup below would throw a
        // NullPointerException because the stored views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else so the binding no longer refers to the
        // activity, even if a later step throws.
        this.target = null;

        target.mNavView = null;
        target.mDrawerLayout = null;
        target.mPersion = null;
        target.indicator = null;
        target.mToolbar = null;
        target.mViewpager = null;
        target.mMsg = null;
        target.mDrawerUser = null;
        target.mDrawerUserName = null;
        target.mDrawerUserGrade = null;
        target.mDrawerUserCompang = null;
        target.mDrawerCheckbox = null;
        target.mDrawerHongbao = null;
        target.mDrawerQianbao = null;
        target.mDrawerGongdan = null;
        target.mDrawerHelp = null;
        target.mDrawerSetting = null;
        target.mDrawerReply = null;

        // Each anonymous listener captures target, so removing it stops the view from keeping the
        // activity reachable after unbind.
        mPersionView.setOnClickListener(null);
        mPersionView = null;
        mMsgView.setOnClickListener(null);
        mMsgView = null;
        ((CompoundButton) mDrawerCheckboxView).setOnCheckedChangeListener(null);
        mDrawerCheckboxView = null;
        mDrawerHongbaoView.setOnClickListener(null);
        mDrawerHongbaoView = null;
        mDrawerQianbaoView.setOnClickListener(null);
        mDrawerQianbaoView = null;
        mDrawerGongdanView.setOnClickListener(null);
        mDrawerGongdanView = null;
        mDrawerHelpView.setOnClickListener(null);
        mDrawerHelpView = null;
        mDrawerSettingView.setOnClickListener(null);
        mDrawerSettingView = null;
        mDrawerReplyView.setOnClickListener(null);
        mDrawerReplyView = null;
    }
}
