/*
 * ARouter interceptor at priority 7 that drops any navigation arriving within 500 ms of the last
 * one it let through.
 */
package cn.com.alledex.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(name = "多次快速点击拦截去", priority = 7)
public class ClickInterceptor implements IInterceptor {
    private long lastTime = 0;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Blocked calls do not move lastTime: a navigation passes at 0 ms, is blocked at 300, and
        // passes at 600 since 600 - 0 > 500.
        if (System.currentTimeMillis() - lastTime > 500) {
            lastTime = System.currentTimeMillis();
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(new RuntimeException("快速点击拦击"));
        }
    }

    @Override
    public void init(Context context) {

    }
}
