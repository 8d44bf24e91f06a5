package com.zendanor.app.driver.weight.guiview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A dimmed layer over the whole activity with a hole around the target view and the components'
 * hints below the target (or above it when the target sits in the lower half). A tap anywhere
 * closes it.
 */
public class Guide {
    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow = true;
    private FrameLayout mOverlay;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /**
     * When true (the default), nothing is shown if the target lies outside the window.
     */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        View target = mBuilder.targetView;
        if (target == null || mOverlay != null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        int padding = mBuilder.padding;
        RectF rect = new RectF(loc[0] - padding, loc[1] - padding,
                loc[0] + target.getWidth() + padding, loc[1] + target.getHeight() + padding);
        if (mShouldCheckLocInWindow && !RectF.intersects(rect, new RectF(0, 0, decor.getWidth(), decor.getHeight()))) {
            return;
        }
        mOverlay = new FrameLayout(activity);
        mOverlay.addView(new MaskView(activity, rect));
        int space = Math.round(10 * activity.getResources().getDisplayMetrics().density);
        boolean below = rect.centerY() < decor.getHeight() / 2f;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideBuilder.Component component : mBuilder.components) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | (below ? Gravity.TOP : Gravity.BOTTOM));
            if (below) {
                lp.topMargin = Math.round(rect.bottom) + space;
            } else {
                lp.bottomMargin = decor.getHeight() - Math.round(rect.top) + space;
            }
            mOverlay.addView(component.getView(inflater), lp);
        }
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(decor);
            }
        });
        decor.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.enterAnimationId != 0) {
            mOverlay.startAnimation(AnimationUtils.loadAnimation(activity, mBuilder.enterAnimationId));
        }
        if (mBuilder.listener != null) {
            mBuilder.listener.onShown();
        }
    }

    private void dismiss(final ViewGroup decor) {
        final View overlay = mOverlay;
        if (overlay == null) {
            return;
        }
        mOverlay = null;
        if (mBuilder.exitAnimationId == 0) {
            remove(decor, overlay);
            return;
        }
        Animation exit = AnimationUtils.loadAnimation(overlay.getContext(), mBuilder.exitAnimationId);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                remove(decor, overlay);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlay.startAnimation(exit);
    }

    private void remove(ViewGroup decor, View overlay) {
        decor.removeView(overlay);
        if (mBuilder.listener != null) {
            mBuilder.listener.onDismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mTarget;
        private final Path mPath = new Path();

        MaskView(Context context, RectF target) {
            super(context);
            mTarget = target;
            mPaint.setColor(Color.argb(mBuilder.alpha, 0, 0, 0));
            mPath.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] loc = new int[2];
            getLocationInWindow(loc);
            mPath.reset();
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mBuilder.overlayTarget) {
                RectF hole = new RectF(mTarget);
                hole.offset(-loc[0], -loc[1]);
                if (mBuilder.graphStyle == 1) {
                    mPath.addCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, Path.Direction.CW);
                } else {
                    mPath.addRoundRect(hole, mBuilder.corner, mBuilder.corner, Path.Direction.CW);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}
