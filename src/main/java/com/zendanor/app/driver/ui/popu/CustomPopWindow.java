package com.zendanor.app.driver.ui.popu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through PopupWindowBuilder. With the background dark, the activity's
 * window is dimmed while the popup shows.
 */
public class CustomPopWindow {
    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final boolean mBackgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mActivity = builder.mActivity;
        mPopupWindow = builder.mPopupWindow;
        mBackgroundDark = builder.mBackgroundDark;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAsDropDown(View anchor, float xOff, int yOff, int gravity) {
        setWindowAlpha(0.7f);
        mPopupWindow.showAsDropDown(anchor, Math.round(xOff), yOff, gravity);
    }

    private void setWindowAlpha(float alpha) {
        if (mBackgroundDark) {
            WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
            params.alpha = alpha;
            mActivity.getWindow().setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Activity mActivity;
        private final PopupWindow mPopupWindow = new PopupWindow();
        private boolean mBackgroundDark;

        public PopupWindowBuilder(Activity activity) {
            mActivity = activity;
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public PopupWindowBuilder setView(View view) {
            mPopupWindow.setContentView(view);
            return this;
        }

        /**
         * width in pixels; height in pixels or a LayoutParams constant such as WRAP_CONTENT.
         */
        public PopupWindowBuilder size(float width, int height) {
            mPopupWindow.setWidth(Math.round(width));
            mPopupWindow.setHeight(height);
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPopupWindow.setFocusable(focusable);
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            mPopupWindow.setTouchable(touchable);
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mPopupWindow.setOutsideTouchable(outsideTouchable);
            return this;
        }

        public PopupWindowBuilder setClippingEnable(boolean enable) {
            mPopupWindow.setClippingEnabled(enable);
            return this;
        }

        /**
         * true: a touch outside closes the popup. false: such touches are swallowed and it stays.
         */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            if (dismiss) {
                // A background is what lets older systems close the popup on an outside touch.
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    }
                });
            }
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
