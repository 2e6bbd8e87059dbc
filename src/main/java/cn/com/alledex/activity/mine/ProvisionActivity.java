/*
 * Shows one of two agreement pages in a WebView, chosen by the title extra that ARouter injects.
 * onCreate binds views, injects title, configures the WebView in initData, then maps title to a
 * page address and loads it; the title also becomes the header text. onDestroy clears the
 * WebView's history, destroys it and nulls the field.
 */
package cn.com.alledex.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

@Route(path = "/cn/com/alledex/activity/mine/ProvisionActivity")
public class ProvisionActivity extends BaseActivity {
    @BindView(R.id.mViewState)
    View mViewState;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Autowired(name = "title")
    String title;

    private String url;

    /**
     * These values are matched against the incoming title with switch, so a caller must pass
     * exactly one of them to get a page address.
     */
    public static final String USER_AGREEMENT = "用户协议";
    public static final String PRIVACY_AGREEMENT = "隐私协议";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision_layout);
        ButterKnife.bind(this);
        // Has to run before title is read below, since it fills that field from the intent extra.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this).statusBarView(mViewState).barColor(R.color.red_main).init();

        // Clients and settings are applied before loadUrl, so the first load already uses them.
        initData();

        // A null or empty title skips both the header text and the switch; only the two constants
        // assign url.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            switch (title) {
                case USER_AGREEMENT:
                    url = "http://m.provider.example/yh/index.html";
                    break;
                case PRIVACY_AGREEMENT:
                    url = "http://m.provider.example/ys/index.html";
                    break;
            }
        }
        mWebView.loadUrl(url);
    }

    private void initData() {
        // Setting a WebViewClient keeps link clicks inside this WebView instead of passing them to
        // another app.
        mWebView.setWebChromeClient(new ChromeWebClient());
        mWebView.setWebViewClient(new WebClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (mWebView != null) {
            // History is cleared before destroy. The field is then nulled, so the guard skips this
            // block if onDestroy runs again.
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only calls the superclass, so received page titles do not change mTvTitle.
     */
    private class ChromeWebClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Adds nothing to WebViewClient; it exists so that navigation stays in the WebView.
     */
    private class WebClient extends WebViewClient {
    }
}
