package com.zendanor.app.driver.weight;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * Quantity picker: a "-" button, the count and a "+" button. The count starts at 1 and never goes
 * below 1; every change is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    private OnAmountChangeListener mListener;
    private TextView mDecrease;
    private TextView mAmount;
    private TextView mIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mDecrease = AddText("-");
        mAmount = AddText(String.valueOf(amount));
        mIncrease = AddText("+");
        mDecrease.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
        mIncrease.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
        mDecrease.setOnClickListener(this);
        mIncrease.setOnClickListener(this);
    }

    private TextView AddText(String text) {
        TextView view = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color));
        addView(view);
        return view;
    }

    /** Shows a count without reporting it; a count below 1 (none picked yet) shows 1. */
    public void setAmount(int amount) {
        this.amount = Math.max(amount, 1);
        mAmount.setText(String.valueOf(this.amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mDecrease) {
            if (amount <= 1) {
                return;
            }
            amount--;
        } else {
            amount++;
        }
        mAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
