/*
 * Requests an SMS verification code for a phone number, using a verification session id passed in
 * by the caller. requestCheckCode checks its input, cancels any request still pending from this
 * helper, sends the new one and reports the server's answer through SendSmsResultListener. destory
 * cancels the pending request when the owner is done. Each helper has at most one live request at
 * a time, tracked in the disposable field.
 */
package cn.com.alledex.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.entity.SendSmsEntity;
import cn.com.alledex.webservice.WebService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VerificationCodeHelper {

    private Disposable disposable;
    private Context context;

    public VerificationCodeHelper(Context context) {
        this.context = context;
    }

    /**
     * 请求发送短信验证码
     *
     * @param sessionId             阿里云验证的SessionId
     * @param mobile_num            手机号
     * @param sendSmsResultListener 发送结果的回调
     */
    public void requestCheckCode(String sessionId, String mobile_num, final SendSmsResultListener sendSmsResultListener) {
        // The checks run in order (empty, phone format, session id); the first failure shows a
        // toast and returns without calling the listener.
        String mobile = mobile_num.trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.ToastShortBottomCenter(context, context.getString(R.string.string_plase_input_mobile));
            return;
        }
        if (!AppToolsUtils.checkIsPhoneNumber(mobile)) {
            ToastUtil.ToastShortBottomCenter(context, context.getString(R.string.string_plase_input_right_mobile));
            return;
        }

        if (TextUtils.isEmpty(sessionId)) {
            ToastUtil.ToastShortBottomCenter(context, context.getString(R.string.string_ali_verification_error));
            return;
        }
        // Cancelling the older request stops its late reply from reaching a listener after a new
        // code was asked for.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        RetrofitUtils.getInstance().createService(WebService.OtherService.class)
                .sendSmsRequest(mobile, sessionId)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<SendSmsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(SendSmsEntity sendSmsEntity) {
                        // "000" means the code was sent; any other code passes the server's
                        // message to sendSmsRefuse.
                        if ("000".equals(sendSmsEntity.getRespcode())) {
                            sendSmsResultListener.sendSmsSuccess();
                        } else {
                            sendSmsResultListener.sendSmsRefuse(sendSmsEntity.getResmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendSmsResultListener.sendSmsError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface SendSmsResultListener {

        void sendSmsSuccess();

        void sendSmsRefuse(String msg);

        void sendSmsError(Throwable e);
    }

    /**
     * An absent or already disposed request is skipped, so repeated calls do nothing more.
     */
    public void destory() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
