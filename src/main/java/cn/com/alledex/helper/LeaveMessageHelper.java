/*
 * Validates a leave-a-message form and posts it through the project service. Afterwards, it keeps
 * the saved login fields in the "ejmSpUser" preferences in step with the server's reply.
 * leaveMessage checks, in order, the nickname, gender, mobile, a code (unless a member id is
 * already stored) and the jump id, and stops with a toast at the first failure. The reply's
 * respcode decides the next step. Depending on the code, the member id and trd code are stored,
 * the listener hears success or failure, or the saved user data is wiped. Each subscription is
 * collected so destory can dispose of any request still pending.
 */
package cn.com.alledex.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.com.alledex.EjmApplication;
import cn.com.alledex.R;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.entity.LoginResultEntity;
import cn.com.alledex.webservice.WebService;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 留言回调帮助类
 */
public class LeaveMessageHelper {
    public Context mContext;
    private OnLeaveMessageResultListener onLeaveMessageResultListener;
    /**
     * These keys are read from the parameter map. MEMBER_ID and TRD_CODE also name entries in the
     * "ejmSpUser" preferences.
     */
    public static final String JUMP_IDD_KEY = "jump_id";
    public static final String MOBILE_KEY = "mobile";
    public static final String GENDER_KEY = "gender";
    public static final String NICK_NAME_KEY = "nickname";
    public static final String CODE_KEY = "code";
    public static final String MEMBER_ID = "member_id";
    public static final String TRD_CODE = "trd_code";
    public static final String CONTENT_KEY = "content";
    /**
     * Reassigned to the latest map on each leaveMessage call. The request callbacks use their own
     * captured parmMap.
     */
    private Map<String, String> mapArgs;
    private List<Disposable> disposableList;

    /**
     * The listener is called directly from the request callbacks, so it must not be null.
     */
    public LeaveMessageHelper(Context context, OnLeaveMessageResultListener onLeaveMessageResultListener) {
        this.mContext = context;
        this.onLeaveMessageResultListener = onLeaveMessageResultListener;
        disposableList = new ArrayList<>();
        mapArgs = new HashMap<>();
    }

    public void leaveMessage(Map<String, String> parmMap) {

        mapArgs = parmMap;

        String nickname = parmMap.get(NICK_NAME_KEY);
        if (TextUtils.isEmpty(nickname)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_layout_input_name, null, false);
            ToastUtilCenterSelf toastUtilCenterSelf = new ToastUtilCenterSelf(mContext,view,Toast.LENGTH_SHORT);
            toastUtilCenterSelf.show();
            return;
        }
        String gender = parmMap.get(GENDER_KEY);
        if (TextUtils.isEmpty(gender)) {
            ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_input_gender));
            return;
        }

        String mobile = parmMap.get(MOBILE_KEY);
        // Unlike ExhibitionApplyHelper, there is no 11-character length check here; only the
        // utility's phone check decides.
        if (TextUtils.isEmpty(mobile) || !AppToolsUtils.checkIsPhoneNumber(parmMap.get(MOBILE_KEY))) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_layout_input_right_phone, null, false);
            ToastUtilCenterSelf toastUtilCenterSelf = new ToastUtilCenterSelf(mContext,view,Toast.LENGTH_SHORT);
            toastUtilCenterSelf.show();
            return;
        }
        String checkcode = parmMap.get(CODE_KEY);
        // member_id is read through the application context from the same preferences file this
        // class writes. The code is required only when no member id is stored. A user whose id was
        // saved by an earlier reply can therefore leave the code empty.
        String member_id = SPUtils.getString(EjmApplication.getContext(), "ejmSpUser", MEMBER_ID);
        if (TextUtils.isEmpty(checkcode)&&TextUtils.isEmpty(member_id)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_layout_input_right_check_code, null, false);
            ToastUtilCenterSelf toastUtilCenterSelf = new ToastUtilCenterSelf(mContext,view,Toast.LENGTH_SHORT);
            toastUtilCenterSelf.show();
            return;
        }
        // The jump id is checked last, so a missing id only surfaces after all user fields pass.
        String jump_id= parmMap.get(JUMP_IDD_KEY);
        if ( TextUtils.isEmpty(jump_id)){
            ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_get_project_info_error));
            return;
        }

        RetrofitUtils.getInstance().createService(WebService.ProjectService.class).leaveMessage(parmMap).compose(RetrofitUtils.compose()).subscribe(new Observer<LoginResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableList.add(d);
            }

            @Override
            public void onNext(LoginResultEntity loginResultEntity) {
                // A null body is ignored, and the listener is not called.
                if (loginResultEntity == null) {
                    return;
                }
                switch (loginResultEntity.getRespcode()) {
                    // The first data entry's member id and trd code are stored, then handlerLogin
                    // stores them again and reports success. With empty data, nothing is stored
                    // and no callback happens.
                    case "000":
                        //登陆成功
                        if (loginResultEntity.getData() != null && loginResultEntity.getData().size() > 0) {
                            String member_id = loginResultEntity.getData().get(0).getMember_id();
                            String trd_code = loginResultEntity.getData().get(0).getTrd_code();
                            SPUtils.putString(mContext,"ejmSpUser",MEMBER_ID,member_id);
                            SPUtils.putString(mContext,"ejmSpUser",TRD_CODE,trd_code);
                        }
                        handlerLogin(loginResultEntity, parmMap);
                        break;
                    // When either saved field is missing, the reply's data is stored and the
                    // caller's SHOW_TOAST entry decides the outcome. If that entry is absent or
                    // empty, resmsg is toasted and no callback is made. Otherwise, onLeaveSuccess
                    // receives a null result. When both fields are already saved, the reply goes
                    // through handlerLogin as with "000".
                    case "015":
                        if (TextUtils.isEmpty(SPUtils.getString(mContext,"ejmSpUser",MEMBER_ID)) ||
                                TextUtils.isEmpty(SPUtils.getString(mContext,"ejmSpUser",TRD_CODE))) {
                            if (loginResultEntity.getData() != null && loginResultEntity.getData().size() > 0) {
                                String member_id = loginResultEntity.getData().get(0).getMember_id();
                                String trd_code = loginResultEntity.getData().get(0).getTrd_code();
                                SPUtils.putString(mContext,"ejmSpUser",MEMBER_ID,member_id);
                                SPUtils.putString(mContext,"ejmSpUser",TRD_CODE,trd_code);
                            }
                            if (TextUtils.isEmpty(parmMap.get("SHOW_TOAST"))) {
                                ToastUtil.show(mContext, loginResultEntity.getResmsg());
                            }else {
                                onLeaveMessageResultListener.onLeaveSuccess(parmMap, null);
                            }
                        } else {
                            handlerLogin(loginResultEntity, parmMap);
                        }
                        break;
                    case "008":
                        //掉线
                        if ("008".equals(loginResultEntity.getRespcode())) {
                            // Shows a re-login prompt, then cleanUserInfo wipes the stored user
                            // before failure is reported.
                            ToastUtil.show(mContext, mContext.getString(R.string.string_ref_login));
                            cleanUserInfo();
                        }
                        onLeaveMessageResultListener.onLeaveFail(parmMap, loginResultEntity);
                        break;
                    default:
                        // Any other code reports failure with the full response, so the listener
                        // can read respcode and resmsg.
                        onLeaveMessageResultListener.onLeaveFail(parmMap, loginResultEntity);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors return the original map so the caller can see which submission failed.
                onLeaveMessageResultListener.onLeaveError(parmMap, e);

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 处理登录成功后的操作，已经登录的情况，在用户信息表内
     */
    private void handlerLogin(LoginResultEntity loginResultEntity, Map<String, String> map) {
        // Success is reported only when the first data entry is non-null and a listener exists.
        // The "LeaveSuccess" analytics event is sent with the channel from AppToolsUtils just
        // before the callback.
        List<LoginResultEntity.DataBean> data = loginResultEntity.getData();
        if (data != null && data.size() > 0) {
            LoginResultEntity.DataBean dataBean = data.get(0);
            if (dataBean != null && onLeaveMessageResultListener != null) {
                SPUtils.putString(mContext,"ejmSpUser",MEMBER_ID,dataBean.getMember_id());
                SPUtils.putString(mContext,"ejmSpUser",TRD_CODE,dataBean.getTrd_code());
                MobclickAgent.onEvent(mContext,"LeaveSuccess", AppToolsUtils.getUmengChannel(mContext));
                onLeaveMessageResultListener.onLeaveSuccess(map, loginResultEntity);
            }
        }
    }

    /**
     * 清空用户信息
     */
    private void cleanUserInfo() {
        // Removes every key in "ejmSpUser", not just the two this class writes. apply() writes the
        // change to disk asynchronously.
        mContext.getSharedPreferences("ejmSpUser",Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * destory 释放资源
     */
    public void destory() {
        // Disposes only subscriptions still active, so repeated calls do no harm.
        if (disposableList != null && disposableList.size() > 0) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Every callback gets back the map passed to leaveMessage. onLeaveSuccess receives a null
     * result from the "015" path when SHOW_TOAST is set.
     */
    public interface OnLeaveMessageResultListener {
        void onLeaveSuccess(Map<String, String> map, LoginResultEntity loginResultEntity);

        void onLeaveFail(Map<String, String> map, LoginResultEntity loginResultEntity);

        void onLeaveError(Map<String, String> map, Throwable e);
    }
}
