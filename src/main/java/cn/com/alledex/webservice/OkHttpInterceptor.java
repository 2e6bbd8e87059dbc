package cn.com.alledex.webservice;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：平台和App版本
 */
public class OkHttpInterceptor implements Interceptor {
    private String versionName = "";

    public OkHttpInterceptor(Context context) {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("platform", "android")
                .header("version", versionName == null ? "" : versionName)
                .build();
        return chain.proceed(request);
    }
}
