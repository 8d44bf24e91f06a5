package com.zendanor.app.driver.weight;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * Countdown on the "get the code again" text. While it runs the text shows the seconds left and
 * cannot be tapped. Each time it ends the text offers the next way to get the code: first the SMS
 * again, then a voice call, then the service line. restart() starts over from the SMS.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private Activity mActivity;
    private TextView mTextView;
    /**
     * How many countdowns have ended since the first start or the last restart.
     */
    private int mFinishCount;

    public CountDownTimerUtils(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.gay_font_color));
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新获取");
    }

    @Override
    public void onFinish() {
        mFinishCount++;
        mTextView.setClickable(true);
        mTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.origin_color));
        if (mFinishCount == 1) {
            mTextView.setText("重新发送验证码");
        } else if (mFinishCount == 2) {
            mTextView.setText("收不到短信？发送语音验证");
        } else {
            mTextView.setText("联系客服");
        }
    }

    public void restart() {
        cancel();
        mFinishCount = 0;
        start();
    }
}
