/*
 * Text button for requesting a verification code that counts down for a minute after a send.
 * setValidateButtonStatus drives both states: true shows the sent text, disables the view and
 * starts the shared timer; false restores the request text, re-enables the view and cancels the
 * timer. The overridden setEnabled picks the text colour from two attribute-supplied colours.
 */
package com.norvalio.tool.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvalio.tool.R;

@SuppressLint("AppCompatCustomView")
public class CountDownTimeTextView extends TextView {
    private ValidateCountDownTimer validateCountDownTimer;
    int unEnableColor;
    int enableColor;

    public CountDownTimeTextView(Context context) {
        super(context);
        // With no attributes, init takes both colours from their defaults.
        init(null);
        setValidateButtonStatus(false);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before setValidateButtonStatus, which calls setEnabled and so reads the
        // colours.
        init(attrs);
        setValidateButtonStatus(false);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        setValidateButtonStatus(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setTextColor(enabled ? enableColor : unEnableColor);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.norvalio.tool.R.styleable.CountDownTimeTextView);
        unEnableColor = typedArray.getColor(R.styleable.CountDownTimeTextView_disableColor, getResources().getColor(R.color.primaryDarkBlue));
        enableColor = typedArray.getColor(R.styleable.CountDownTimeTextView_enableColor, getResources().getColor(R.color.grey_background));
        typedArray.recycle();
    }

    private class ValidateCountDownTimer extends CountDownTimer {
        public ValidateCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Returning to the unsent state re-enables the view and cancels the timer that has
            // just finished.
            setValidateButtonStatus(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms and 59001 ms both show 59, followed by the
            // resend string.
            setText(millisUntilFinished / 1000 + getResources().getString(R.string.phone_resend));
        }
    }

    /**
     * 如果是验证码，设置验证码的状态
     *
     * @param hasSend 是否已经发送了验证码
     */
    public void setValidateButtonStatus(boolean hasSend) {
        if (hasSend) {
            setText(getResources().getString(R.string.phone_60s));
        } else {

            setText(getResources().getString(R.string.get_validate));
        }
        setEnabled(!hasSend);
        if (hasSend) {
            if (validateCountDownTimer == null) {
                // Created once with a 60000 ms span and a 1000 ms interval, then reused; start()
                // on a later send restarts the count from the full minute.
                validateCountDownTimer = new ValidateCountDownTimer(1000 * 60, 1000);

            }
            validateCountDownTimer.start();
        } else {
            clearTimer();
        }
    }


    public void clearTimer() {
        // Does nothing before the first send, since the timer is only created then.
        if (validateCountDownTimer != null) {
            validateCountDownTimer.cancel();
        }
    }
}
