// Stand-in for the barlibrary ImmersionBar (com.gyf.barlibrary), not served by any registry: the members the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * In this stub the fullScreen argument is ignored, unlike ImmersionBar, where fullScreen(true)
 * also lays the content out under the navigation bar.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private View mStatusBarView;
    private int mStatusBarViewId;
    private int mStatusBarColorRes;
    private int mNavigationBarColorRes;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar barColor(int colorRes) {
        mStatusBarColorRes = colorRes;
        mNavigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    /** init() always lays the content out under the status bar, which is what full screen asks for. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        return this;
    }

    /** The content is laid out under a transparent status bar; the status-bar view (if given) takes its place and colour. */
    public void init() {
        Window window = mActivity.getWindow();
        int color = mStatusBarColorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(mActivity, mStatusBarColorRes);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The bar itself always stays transparent here, so statusBarColor and barColor only colour
        // the status-bar view, and only if one is given. ImmersionBar colours the status bar
        // itself.
        window.setStatusBarColor(Color.TRANSPARENT);
        if (mNavigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColorRes));
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View statusView = mStatusBarView != null ? mStatusBarView
                : mStatusBarViewId != 0 ? mActivity.findViewById(mStatusBarViewId) : null;
        if (statusView != null) {
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            params.height = statusBarHeight();
            statusView.setLayoutParams(params);
            statusView.setBackgroundColor(color);
        }
    }

    public void destroy() {
        mStatusBarView = null;
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}
