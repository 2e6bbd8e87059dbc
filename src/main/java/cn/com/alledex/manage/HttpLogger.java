/*
 * Sends each OkHttp logging-interceptor line to LogUtils.i, wrapped in two emoji markers.
 */
package cn.com.alledex.manage;

import cn.com.alledex.baselibrary.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger{
    @Override
    public void log(String message) {
        LogUtils.i("🌚"+message+"🤔");
    }
}
