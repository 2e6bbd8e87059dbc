/*
 * Builds one toast from a caller's custom view, duration and centered gravity, then shows it on
 * demand. The same toast object can be shown again.
 */
package cn.com.alledex.baselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 居中显示自定义布局的Toast
 */
public class ToastUtilCenterSelf {
    private Toast mToast;

    public ToastUtilCenterSelf(Context context, View layout, int duration) {
        // Uses the application context, so the toast object itself holds no activity reference.
        mToast = new Toast(context.getApplicationContext());
        mToast.setView(layout);
        mToast.setDuration(duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        mToast.show();
    }
}
