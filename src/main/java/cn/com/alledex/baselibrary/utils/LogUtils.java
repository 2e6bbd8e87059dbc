/*
 * Writes info and error messages to the Android log, but only while the application's debug flag
 * is set.
 */
package cn.com.alledex.baselibrary.utils;

import android.util.Log;

import cn.com.alledex.baselibrary.AuxiliaryApplication;

/**
 * 日志工具，仅调试模式输出
 */
public class LogUtils {
    private static final String TAG = "Ejm";

    public static void i(String msg) {
        if (AuxiliaryApplication.isDebug) {
            // String.valueOf turns a null message into the text "null", so Log never receives a
            // null string.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (AuxiliaryApplication.isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
