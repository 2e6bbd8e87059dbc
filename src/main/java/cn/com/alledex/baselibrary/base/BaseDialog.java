/*
 * Base dialog that reads and writes the current user's fields in the preference store named
 * "ejmSpUser" through SPUtils, under the keys member_id, trd_code, nickName, mobileNum and gender.
 * saveUserInfo writes the id and signature, then posts an EventBusUserInfoEntity on the default
 * EventBus so subscribing pages can refresh.
 */
package cn.com.alledex.baselibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.alledex.baselibrary.entity.EventBusUserInfoEntity;
import cn.com.alledex.baselibrary.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base-Dialog封装
 */
public class BaseDialog  extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 获取用户的ID
     */
    public String getUserId(){
        // Each getter passes the dialog's own Context, and what comes back for a key never written
        // depends on SPUtils.
        return SPUtils.getString(getContext(),"ejmSpUser","member_id");
    }

    /**
     * 获取用户的trd_code
     */
    public String getUserSignature(){
        return SPUtils.getString(getContext(),"ejmSpUser","trd_code");
    }
    /**
     * 获取用户名
     */
    public String getUserName(){
        return  SPUtils.getString(getContext(),"ejmSpUser","nickName");
    }

    /**
     * 获取用户手机号
     */
    public  String getUserPhoneNum(){
        return  SPUtils.getString(getContext(),"ejmSpUser","mobileNum");
    }

    /**
     * 获取性别
     */
    public  String getGender(){
        return  SPUtils.getString(getContext(),"ejmSpUser","gender");
    }


    /**
     * 保存用户信息
     */
    public void saveUserInfo(String userId,String userSignature){
        SPUtils.putString(getContext(),"ejmSpUser","member_id",userId);
        SPUtils.putString(getContext(),"ejmSpUser","trd_code",userSignature);

        //发送信息告知其他页面更新用户信息
        EventBus.getDefault().post(new EventBusUserInfoEntity());
    }
}
