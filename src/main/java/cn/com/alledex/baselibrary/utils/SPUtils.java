/*
 * Reads and writes string, int and boolean values in a private SharedPreferences file chosen by
 * name on each call. Writes use apply, so the file is saved in the background. Missing keys read
 * as "", 0 or false.
 */
package cn.com.alledex.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具，按文件名存取
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String spName, String key) {
        // A missing key returns "", so callers cannot tell an absent value from a stored empty
        // string.
        return sp(context, spName).getString(key, "");
    }

    public static void putString(Context context, String spName, String key, String value) {
        // apply updates the in-memory copy at once and writes the file later, so a following read
        // in the same process already sees the value.
        sp(context, spName).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String spName, String key) {
        return sp(context, spName).getInt(key, 0);
    }

    public static void putInt(Context context, String spName, String key, int value) {
        sp(context, spName).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String spName, String key) {
        return sp(context, spName).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        sp(context, spName).edit().putBoolean(key, value).apply();
    }

    /**
     * 清空用户信息（ejmSpUser）
     */
    public static void cleanUserSpInfo(Context context) {
        // Removes every key in this file, not only some of the user fields.
        sp(context, "ejmSpUser").edit().clear().apply();
    }
}
