/*
 * Gives screens an optional shared header. When isUseDefalut returns true, SetLayoutId picks the
 * common activity_base layout, and InitView inflates the subclass layout from GetLayoutId into its
 * content_view frame, binds it with ButterKnife, then calls LayoutInitView. Otherwise SetLayoutId
 * returns UseSelfLayout and the whole activity is bound directly. Subclasses turn on the title,
 * left icon, right icon or right text through the Use and SetTitle helpers, which register this
 * class as click listener. onClick then routes each click to an overridable Do hook.
 */
package com.zendanor.app.driver.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.utils.UiUtils;

public abstract class BaseActivity extends AppBaseActivity implements View.OnClickListener {


    protected Toolbar mToolbar;
    protected ImageView mLeft_icon;
    protected ImageView right_icon;
    protected TextView right_text;
    private TextView mTv_title;
    private Unbinder mUnbinder;

    @Override
    protected void InitView() {
        // The header views are looked up only in default mode; in the other mode the fields stay
        // null, so the Use and SetTitle helpers do nothing.
        if (isUseDefalut()) {
            mTv_title = (TextView) findViewById(R.id.tv_title);
            right_text = (TextView) findViewById(R.id.right_text);
            mLeft_icon = (ImageView) findViewById(R.id.left_icon);
            right_icon = (ImageView) findViewById(R.id.right_icon);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            FrameLayout content_view = (FrameLayout) findViewById(R.id.content_view);

            // The toolbar becomes the action bar, but its own title and up arrow are hidden, so
            // tv_title and left_icon are the only header controls shown.
            setSupportActionBar(mToolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayHomeAsUpEnabled(false);
            }
            // With content_view as the root, inflate attaches the subclass layout inside the frame
            // and returns that frame, so binding it reaches the subclass views.
            View view = LayoutInflater.from(this).inflate(GetLayoutId(), content_view);
            mUnbinder = ButterKnife.bind(this, view);
            // Runs after binding in both branches, so subclasses can use their bound fields inside
            // LayoutInitView.
            LayoutInitView();
        } else {
            mUnbinder = ButterKnife.bind(this);
            LayoutInitView();

        }
    }

    /**
     * Showing an icon also makes it clickable, and its clicks are routed through onClick to
     * DoRigthIconClick.
     */
    protected void UseRightIcon(@DrawableRes int icon) {
        if (right_icon != null) {
            right_icon.setVisibility(View.VISIBLE);
            right_icon.setBackgroundResource(icon);
            right_icon.setOnClickListener(this);
        }


    }

    protected void UseRightText(String text) {
        if (right_text != null) {
            right_text.setText(text);
            right_text.setVisibility(View.VISIBLE);
            right_text.setOnClickListener(this);
        }
    }

    protected void UseLeft() {
        if (mLeft_icon != null) {
            mLeft_icon.setVisibility(View.VISIBLE);
            mLeft_icon.setOnClickListener(this);
        }
    }

    protected void SetTitle(@NonNull String title) {
        if (mTv_title != null) {
            mTv_title.setVisibility(View.VISIBLE);
            mTv_title.setText(title);
        }
    }

    protected abstract void LayoutInitView();

    protected abstract boolean isUseDefalut();

    protected abstract
    @LayoutRes
    int GetLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references that ButterKnife bound in InitView.
        mUnbinder.unbind();
    }


    @Override
    @LayoutRes
    protected int SetLayoutId() {
        int layoutId = R.layout.activity_base;
        // Examples: in default mode the result is activity_base; in the other mode, if
        // UseSelfLayout returns 0, a toast asks for a layout and activity_base is still returned.
        if (!isUseDefalut()) {
            if (UseSelfLayout() == 0) {
                UiUtils.makeText(this, "请调用UseSelfLayout,返回正确的布局");
            } else {
                layoutId = UseSelfLayout();
            }
        }
        return layoutId;
    }

    protected
    @LayoutRes
    int UseSelfLayout() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only the three header ids are handled; a click from any other view is ignored.
        switch (v.getId()) {
            case R.id.left_icon:
                DoLeftIconClick();
                break;
            case R.id.right_icon:
                DoRigthIconClick();
                break;
            case R.id.right_text:
                DoRightTextClick();
                break;
            default:
                break;
        }
    }

    /**
     * By default the left icon acts as back and closes the screen.
     */
    protected void DoLeftIconClick() {
        finish();
    }

    protected void DoRigthIconClick() {
    }

    protected void DoRightTextClick() {
    }


    /**
     * 着色
     */
    protected Drawable tintDrawable(Drawable drawable, @ColorInt int colorful) {
        // Tint is applied to a wrapped copy, so callers must use the returned drawable.
        Drawable tempDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(tempDrawable, colorful);
        return tempDrawable;
    }


}
