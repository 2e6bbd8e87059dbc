/*
 * Fetches a member's profile from the user service and caches it in the "ejmSpUser" preferences
 * file. getUserInfo checks its inputs, subscribes through RetrofitUtils.compose() and reports
 * through OnUserInfoListener: first the subscription handle, then either the profile data or the
 * error. A "008" response code instead shows a re-login toast and wipes that whole preferences
 * file.
 */
package cn.com.alledex.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.entity.UserInfoEntity;
import cn.com.alledex.webservice.WebService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserInfoHelper {
    private Context mContext;

    /**
     * Returns silently, with no listener call, when the listener is null or either id string is
     * null or empty; mContext is stored first so cleanUserInfo can reach the context of the latest
     * call.
     */
    public void getUserInfo(final Context context, String member_id, String trd_code, final OnUserInfoListener onUserInfoListener) {
        mContext = context;
        if (onUserInfoListener == null) {
            return;
        }

        if (TextUtils.isEmpty(member_id)) {
            return;
        }

        if (TextUtils.isEmpty(trd_code)) {
            return;
        }

        Observable<UserInfoEntity> userInfo = RetrofitUtils.getInstance().createService(WebService.UserService.class)
                .getUserInfo(member_id, trd_code);

        userInfo.compose(RetrofitUtils.compose()).subscribe(new Observer<UserInfoEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Passing the Disposable out lets the caller cancel the request; the helper keeps
                // no reference to it.
                onUserInfoListener.onDisposable(disposable);
            }

            @Override
            public void onNext(UserInfoEntity userInfoEntity) {
                switch (userInfoEntity.getRespcode()) {
                    case "000":
                        UserInfoEntity.DataBean data = userInfoEntity.getData();
                        // The four fields are written before onUserInfo runs, so the listener can
                        // read them back from preferences; when data is null nothing is saved and
                        // the listener is not called.
                        if (data != null) {
                            String gender = data.getGender();
                            String logo = data.getLogo();
                            String nickname = data.getNickname();
                            String mobile_num = data.getMobile_num();
                            //保存用户的昵称头像信息
                            SPUtils.putString(context, "ejmSpUser", "gender", gender);
                            SPUtils.putString(context, "ejmSpUser", "logo", logo);
                            SPUtils.putString(context, "ejmSpUser", "nickName", nickname);
                            SPUtils.putString(context, "ejmSpUser", "mobileNum", mobile_num);
                            onUserInfoListener.onUserInfo(data);
                        }
                        break;
                    case "008":
                        ToastUtil.show(context, context.getString(R.string.string_ref_login));
                        cleanUserInfo();
                        break;
                    // Any other response code ends the request with no callback at all.
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onUserInfoListener.onUserInfoRequestError(throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void cleanUserInfo() {
        mContext.getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public interface OnUserInfoListener {
        void onUserInfo(UserInfoEntity.DataBean userInfo);

        void onUserInfoRequestError(Throwable throwable);

        void onDisposable(Disposable disposable);
    }
}
