/*
 * Holds a static debug flag and one shared OkHttpClient; the getter returns null until
 * setOkHttpClient has been called.
 */
package cn.com.alledex.baselibrary;

import okhttp3.OkHttpClient;

public class AuxiliaryApplication {

    //是否是调试模式
    public static boolean isDebug = false;
    //共享的OkHttpClient
    private static OkHttpClient mOkHttpClient;

    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
