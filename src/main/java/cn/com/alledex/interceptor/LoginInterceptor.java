/*
 * ARouter interceptor at priority 6 that stops navigation to a fixed set of account routes unless
 * the cached member_id and trd_code are both present, posting an EventBusNeedLoginEntity when it
 * stops one.
 */
package cn.com.alledex.interceptor;

import android.content.Context;
import android.text.TextUtils;

import cn.com.alledex.EjmApplication;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.entity.EventBusNeedLoginEntity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import org.greenrobot.eventbus.EventBus;

@Interceptor(name = "登录验证拦截",priority = 6)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Both values are read from preferences on each navigation, so clearing the "ejmSpUser"
        // file takes effect at the next one.
        String memberId = SPUtils.getString(EjmApplication.getContext(), "ejmSpUser", "member_id");
        String trdCode = SPUtils.getString(EjmApplication.getContext(), "ejmSpUser", "trd_code");
        String path = postcard.getPath();
        String[] loginPaths = {"/cn/com/alledex/activity/mine/MeFollowActivity", "/cn/com/alledex/activity/mine/MeExhibitionActivity", "/cn/com/alledex/activity/mine/MineQrActivity", "/cn/com/alledex/activity/setting/SettingActivity", "/cn/com/alledex/activity/FeedbackActivity"};
        for (String loginPath : loginPaths) {
            if (loginPath.equals(path)) {
                // If either value is empty or missing, navigation is interrupted; a route outside
                // loginPaths always continues whatever the login state.
                if (TextUtils.isEmpty(memberId) || TextUtils.isEmpty(trdCode)) {
                    // The event is posted before interrupting, so subscribers receive it even
                    // though the navigation is dropped.
                    EventBus.getDefault().post(new EventBusNeedLoginEntity());
                    callback.onInterrupt(new RuntimeException("需要跳转登录"));
                    return;
                }
            }
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
