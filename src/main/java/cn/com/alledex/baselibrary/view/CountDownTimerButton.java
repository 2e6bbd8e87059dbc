/*
 * Button that runs a one-minute countdown for an SMS code. While counting it is disabled and shows
 * the remaining seconds on each tick. When time runs out it sets the get_sms_code text, notifies
 * the listener and enables itself again. quit cancels the running timer and reports onQuit.
 */
package cn.com.alledex.baselibrary.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import cn.com.alledex.baselibrary.R;

public class CountDownTimerButton extends androidx.appcompat.widget.AppCompatButton {

    private static final long COUNT_DOWN_INTERVAL = 1000;
    private static final long MILLIS_IN_FUTURE = 60000;
    private CountDownTimer countDownTimer;
    private OnCountDownFinishListener onCountDownFinishListener;

    public CountDownTimerButton(Context context) {
        this(context, null);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        setEnabled(false);
        // Each call builds a new timer and replaces the reference, so quit can cancel only the
        // latest one.
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 59 999 ms shows 59.
                String text = CountDownTimerButton.this.getContext().getString(R.string.reget_sms_code_countdown, millisUntilFinished / 1000 + "");
                setText(text);
            }

            @Override
            public void onFinish() {
                setText(R.string.get_sms_code);
                if (onCountDownFinishListener != null) {
                    onCountDownFinishListener.finish();
                }
                setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    public void quit(){
        // Cancels only when a timer has been started and a listener is set; otherwise quit does
        // nothing.
        if(countDownTimer != null && onCountDownFinishListener != null) {
            countDownTimer.cancel();
            onCountDownFinishListener.onQuit();
        }
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener onCountDownFinishListener) {
        this.onCountDownFinishListener = onCountDownFinishListener;
    }

    public interface OnCountDownFinishListener {
        public void finish();
        public void onQuit();
    }
}
