package com.zendanor.app.driver.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows a number by counting up to it from zero, with as many decimals as the given string;
 * anything that is not a number is shown as it is.
 */
public class NumberAnimTextView extends AppCompatTextView {

    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal end;
        try {
            end = new BigDecimal(number);
        } catch (RuntimeException e) {
            setText(number);
            return;
        }
        final int scale = Math.max(end.scale(), 0);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal value = end.multiply(new BigDecimal(animation.getAnimatedFraction()));
                setText(value.setScale(scale, RoundingMode.DOWN).toPlainString());
            }
        });
        mAnimator.start();
    }
}
