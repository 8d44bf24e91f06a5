package com.zendanor.app.driver.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that moves its content up by itself, one pixel per scroll-rate interval, after a
 * first delay. At the end it stops, or with looping on it jumps back to the top and starts again
 * after the first delay.
 */
public class AutoScrollView extends ScrollView {

    private boolean mAutoToScroll;
    private boolean mScrollLoop;
    private int mFistTimeScroll;
    private int mScrollRate = 50;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            View child = getChildAt(0);
            if (!mAutoToScroll || child == null) {
                return;
            }
            if (getScrollY() >= child.getHeight() - getHeight()) {
                if (mScrollLoop) {
                    scrollTo(0, 0);
                    postDelayed(this, mFistTimeScroll);
                }
            } else {
                scrollBy(0, 1);
                postDelayed(this, mScrollRate);
            }
        }
    };

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoToScroll(boolean autoToScroll) {
        mAutoToScroll = autoToScroll;
        removeCallbacks(mScrollRunnable);
        if (autoToScroll) {
            postDelayed(mScrollRunnable, mFistTimeScroll);
        }
    }

    /**
     * Delay in ms before the first step; a running scroll is rescheduled with it.
     */
    public void setFistTimeScroll(int fistTimeScroll) {
        mFistTimeScroll = fistTimeScroll;
        if (mAutoToScroll) {
            removeCallbacks(mScrollRunnable);
            postDelayed(mScrollRunnable, fistTimeScroll);
        }
    }

    /**
     * Ms between two one-pixel steps.
     */
    public void setScrollRate(int scrollRate) {
        mScrollRate = scrollRate;
    }

    public void setScrollLoop(boolean scrollLoop) {
        mScrollLoop = scrollLoop;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }
}
