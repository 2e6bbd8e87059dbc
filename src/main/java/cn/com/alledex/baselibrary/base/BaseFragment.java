/*
 * Login check, status-bar height and subscription cleanup for fragments, working as the
 * BaseActivity versions do, with the login keys read from the same "ejmSpUser" preferences.
 */
package cn.com.alledex.baselibrary.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.alledex.baselibrary.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Base-Fragment封装
 */
public class BaseFragment extends Fragment {

    public boolean isLogin() {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // added.
        return !TextUtils.isEmpty(SPUtils.getString(requireContext(), "ejmSpUser", "member_id"))
                && !TextUtils.isEmpty(SPUtils.getString(requireContext(), "ejmSpUser", "trd_code"));
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 取消订阅
     */
    public void recyclerDisposable(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Disposes every live subscription, then empties the list so it can be refilled.
        disposables.clear();
    }
}
