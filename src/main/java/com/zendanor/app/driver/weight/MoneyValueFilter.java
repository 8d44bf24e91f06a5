package com.zendanor.app.driver.weight;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: digits, with at most one point and two decimals after it (e.g. "12", "12.", "12.5",
 * "12.50"). An edit that would give any other text is refused.
 */
public class MoneyValueFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches("\\d+(\\.\\d{0,2})?")) {
            return null;
        }
        // Keeps the text that the edit would have replaced.
        return dest.subSequence(dstart, dend);
    }
}
