/*
 * Opens a no-captcha verification screen through the verification SDK and turns its raw callback
 * into three listener calls: success with a session id, failure with an error code and message, or
 * the user backing out. One lazily created instance is shared, and each startVerify call captures
 * its own listener in the anonymous callback.
 */
package cn.com.alledex.helper;

import android.content.Context;

import cn.com.alledex.baselibrary.utils.LogUtils;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;

import java.util.Map;

public class AliVerifyHelper {
    private static AliVerifyHelper aliVerifyHelper;
    private AliVerifyHelper(){}
    public static AliVerifyHelper getInstance(){
        if (aliVerifyHelper ==null){
            aliVerifyHelper = new AliVerifyHelper();
        }
        return aliVerifyHelper;
    }
    public void startVerify(Context context, final OnVerifyResultListener onVerifyResultListener){
        VerifyActivity.startSimpleVerifyUI(context, VerifyType.NOCAPTCHA,"0335", null,new IActivityCallback() {
            @Override
            public void onResult(int ret, Map<String, String> dataMap) {
                // 1: verification passed, 0: verification failed
                switch (ret){
                    // Only ret 1 reaches verifySuccessResult, and it passes just the sessionID
                    // entry of dataMap. Values other than 1 or 0 fall to default, so the listener
                    // hears nothing.
                    case 1:
                        onVerifyResultListener.verifySuccessResult(dataMap.get("sessionID"));
                        break;
                    case 0:
                        onVerifyResultListener.verifyFail(dataMap.get("errorCode"),dataMap.get("errorMsg"));
                        // Besides going to the listener, both failure fields are written to the
                        // error log.
                        LogUtils.e(getClass().getSimpleName(),dataMap.get("errorCode"));
                        LogUtils.e(getClass().getSimpleName(),dataMap.get("errorMsg"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNotifyBackPressed() {
                // Pressing back on the verification screen reports backVerify rather than a
                // result.
                onVerifyResultListener.backVerify();

            }
        });
    }
    public interface OnVerifyResultListener{
        void backVerify();
        void verifySuccessResult(String sessionID);
        void verifyFail(String errorCode,String errorMsg);
    }
}
