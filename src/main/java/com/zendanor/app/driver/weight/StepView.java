package com.zendanor.app.driver.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zendanor.app.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal step indicator: one dot and label per step, joined by a line. Steps up to the current
 * one (counted from 1) are drawn in the highlight colour, the current one with a larger dot.
 */
public class StepView extends View {
    private List<String> mSteps = new ArrayList<>();
    private int mCurrentStep;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStepText(List<String> steps) {
        mSteps = steps == null ? new ArrayList<String>() : steps;
        requestLayout();
        invalidate();
    }

    public void ResetCurrentStep(int step) {
        mCurrentStep = step;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * mDensity + mPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mSteps.size();
        if (count == 0) {
            return;
        }
        int done = ContextCompat.getColor(getContext(), R.color.origin_color);
        int todo = ContextCompat.getColor(getContext(), R.color.gay_text);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float dotY = getPaddingTop() + 16 * mDensity;
        float textY = dotY + 16 * mDensity + mPaint.getTextSize();
        mPaint.setStrokeWidth(2 * mDensity);
        for (int i = 0; i < count; i++) {
            float x = getPaddingLeft() + cell * i + cell / 2;
            mPaint.setColor(i < mCurrentStep ? done : todo);
            if (i > 0) {
                canvas.drawLine(x - cell, dotY, x, dotY, mPaint);
            }
            canvas.drawCircle(x, dotY, (i == mCurrentStep - 1 ? 8 : 5) * mDensity, mPaint);
            canvas.drawText(mSteps.get(i), x, textY, mPaint);
        }
    }
}
