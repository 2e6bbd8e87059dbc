/*
 * Base activity that the app's screens build on. It reads and writes the signed-in user's fields
 * in the "ejmSpUser" preferences, and it decides login by whether both the member id and the
 * signature are present. It also holds screen-size and dp helpers, soft-keyboard control and
 * cleanup helpers. Those helpers dispose Rx subscriptions, tear down WebViews, empty the
 * compressed-image folder and clear InputMethodManager fields that still point at a given context.
 */
package cn.com.alledex.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.alledex.baselibrary.AuxiliaryApplication;
import cn.com.alledex.baselibrary.entity.EventBusUserInfoEntity;
import cn.com.alledex.baselibrary.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base-Activity封装
 */
public class BaseActivity extends AppCompatActivity {

    //是否是调试模式
    public boolean isDebug = AuxiliaryApplication.isDebug;

    /**
     * 获取用户的ID
     */
    public String getMemberId() {
        return SPUtils.getString(this, "ejmSpUser", "member_id");
    }

    /**
     * 获取用户的trd_code
     */
    public String getUserSignature() {
        return SPUtils.getString(this, "ejmSpUser", "trd_code");
    }

    public String getUserName() {
        return SPUtils.getString(this, "ejmSpUser", "nickName");
    }

    public String getUserPhoneNum() {
        return SPUtils.getString(this, "ejmSpUser", "mobileNum");
    }

    /**
     * 获取性别 "1"男 "2"女
     */
    public String getGender() {
        return SPUtils.getString(this, "ejmSpUser", "gender");
    }

    public boolean isLogin() {
        // Both values must be non-empty; a stored member id without its signature counts as logged
        // out.
        return !TextUtils.isEmpty(getMemberId()) && !TextUtils.isEmpty(getUserSignature());
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(String userId, String userSignature) {
        // Both keys are written before the event is posted, so pages that react to the event read
        // the new values.
        SPUtils.putString(this, "ejmSpUser", "member_id", userId);
        SPUtils.putString(this, "ejmSpUser", "trd_code", userSignature);
        //发送信息告知其他页面更新用户信息
        EventBus.getDefault().post(new EventBusUserInfoEntity());
    }

    /**
     * 清空用户信息（登录失效）
     */
    public void cleanUserInfo() {
        // Only clears the stored user data; unlike saveUserInfo, it posts no event.
        SPUtils.cleanUserSpInfo(this);
    }

    /**
     * 是否首次启动：引导页结束后写入 ejmSpConfig/SpFirstLaunchOver
     */
    public boolean isFirstLaunch() {
        // Returns true until the "SpFirstLaunchOver" flag in "ejmSpConfig" has been stored as
        // true.
        return !SPUtils.getBoolean(this, "ejmSpConfig", "SpFirstLaunchOver");
    }

    public void toHome(Class<?> homeClass) {
        Intent intent = new Intent(this, homeClass);
        // Together, these flags reuse an existing instance of the home screen, if one is in the
        // task, and close the activities above it instead of stacking a new home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public String getVersionName(Context context) {
        try {
            // Returns an empty string if the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status bar dimension by name, and returns 0 when the resource
        // does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public int getScreenHeight() {
        return getScreenHeight(this);
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.0, so the result is 28.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    /**
     * 打开软键盘
     */
    public void openSoftKey() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles rather than shows, so calling it while the keyboard is already open may hide
            // it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 关闭软键盘
     */
    public void closeSoftKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Needs a view that is attached to a window, so that it has a token; a null view or a
            // missing manager is ignored.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 取消订阅
     */
    public void recyclerDisposable(List<Disposable> disposables) {
        // A null list is ignored. Entries that are null or already disposed are skipped, and the
        // list is then emptied so it can be reused.
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    /**
     * 释放WebView
     */
    public void recyclerWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // The view is detached from its parent before it is destroyed, so the layout no longer
        // holds it.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 清除鲁班压缩的缓存图片（Ejm/Luban）
     */
    public void clearLuBanCache() {
        // Deletes only the files directly inside Ejm/Luban on external storage; subfolders are not
        // removed, and a missing folder is skipped.
        File dir = new File(Environment.getExternalStorageDirectory(), "Ejm" + File.separator + "Luban");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 修复InputMethodManager持有Activity导致的内存泄露
     */
    public void fixInputMethodManagerLeak(Context destContext) {
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Reads each field by reflection and sets it to null only if it holds a view from the
        // given context. Views from other windows are left alone, and fields the platform lacks
        // are skipped.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                if (view instanceof View && ((View) view).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // 该系统版本没有此字段
            }
        }
    }
}
