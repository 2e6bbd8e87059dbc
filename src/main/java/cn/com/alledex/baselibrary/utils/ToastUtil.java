/*
 * Shows short or long toasts, either at the default position or placed at bottom-center or screen
 * center through one shared helper.
 */
package cn.com.alledex.baselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastShortBottomCenter(Context context, String msg) {
        showAt(context, msg, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void ToastLongBottomCenter(Context context, String msg) {
        showAt(context, msg, Toast.LENGTH_LONG, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void ToastLongCenter(Context context, String msg) {
        showAt(context, msg, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    private static void showAt(Context context, String msg, int duration, int gravity) {
        Toast toast = Toast.makeText(context, msg, duration);
        // A centered toast gets a zero vertical offset. A bottom toast keeps the toast's own
        // default Y offset, so it stays the same distance above the screen edge as a normal toast.
        toast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : toast.getYOffset());
        toast.show();
    }
}
