/*
 * Shows one article. onCreate binds the views, fills articleId and synopsis from the intent, sets
 * up the web view, then requests the article using the member id and signature. A successful reply
 * does several things: it fills the title, date and view count, records the article in browse
 * history, loads the body as styled HTML, and starts a background thumbnail download. The title
 * and the thumbnail sit in fields that the two share builders read when the share popup uses this
 * activity as its listener, so a share made before the reply arrives sees a null title or
 * thumbnail. onDestroy releases the web view, the subscriptions and the thumbnail.
 */
package cn.com.alledex.activity.find;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.WebViewMod;
import cn.com.alledex.entity.ArticleDetailEntity;
import cn.com.alledex.entity.ShareEntity;
import cn.com.alledex.helper.BrowseHistoryHelper;
import cn.com.alledex.helper.ImageCompressionHelper;
import cn.com.alledex.popopwindow.SharePopupWindow;
import cn.com.alledex.webservice.WebService;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The path ARouter uses to open this activity. Callers supply articleId and synopsis as extras.
 */
@Route(path = "/cn/com/alledex/activity/ArticleDetailActivity")
public class ArticleDetailActivity extends BaseActivity implements SharePopupWindow.OnShareListener {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvMainTitle)
    TextView mTvMainTitle;
    @BindView(R.id.mTvDate)
    TextView mTvDate;
    @BindView(R.id.mTvViewNum)
    TextView mTvViewNum;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mWebView)
    WebViewMod mWebView;
    @BindView(R.id.mRelaRoot)
    RelativeLayout mRelaRoot;
    @BindView(R.id.mLottieLoadView)
    LottieAnimationView mLottieLoadView;
    @BindView(R.id.mRelaLoad)
    RelativeLayout mRelaLoad;
    @BindView(R.id.mRelaDataError)
    RelativeLayout mRelaDataError;
    /**
     * Filled by ARouter.inject in onCreate. articleId is sent in the request and put into both
     * share links; synopsis replaces the fixed share text when it is non-empty.
     */
    @Autowired(name = "articleId")
    String articleId;
    @Autowired(name = "synopsis")
    String synopsis;
    /**
     * Set from the server reply and read by both share builders.
     */
    private String title;
    /**
     * First holds a copy of the downloaded bitmap and then the compressed result; onDestroy
     * recycles whichever is current.
     */
    private Bitmap thumbnail;
    private ImageCompressionHelper mImageCompressionHelper;
    private SharePopupWindow mSharePopupWindow;
    /**
     * The fixed share description, used whenever synopsis is null or empty.
     */
    private final String mArticleDes = "我在使用示例APP分享给您一篇不错的创业加盟文章";
    private WebService.FindService mFindService;
    /**
     * onSubscribe adds each request's Disposable here so that onDestroy can hand them all to
     * recyclerDisposable.
     */
    private List<Disposable> mDisposableList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail_layout);
        // Created before loadArticleDetail runs, so compression can use it once the thumbnail
        // arrives.
        mImageCompressionHelper = new ImageCompressionHelper(this);
        // ButterKnife.bind must come before ImmersionBar, which needs mViewStatus. ARouter.inject
        // must come before loadArticleDetail, which sends articleId.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarDarkFont(true).statusBarColor(R.color.write).init();
        // initData creates mFindService and mDisposableList, and loadArticleDetail uses both.
        initData();
        initWebView(mWebView);
        loadArticleDetail();
        MobclickAgent.onEvent(this, "openArticleDetail", AppToolsUtils.getUmengChannel(this));
    }

    private void initData() {
        mSharePopupWindow = new SharePopupWindow(this);
        mDisposableList = new ArrayList<>();
        mFindService = RetrofitUtils.getInstance().createService(WebService.FindService.class);
    }

    private void initWebView(WebViewMod mWebView) {
        // The app cache directory plus "/webcache". setWebView uses it as both the app cache path
        // and the database path.
        String dir = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        WebSettings setting = mWebView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices skip it. setWebView makes
        // the same call again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // WebViewClientSelf hides the loading layer once the article HTML finishes loading.
        mWebView.setWebViewClient(new WebViewClientSelf());
        mWebView.setWebChromeClient(new ChromeSelf());
        setWebView(dir, setting);
    }

    private void setWebView(String dir, WebSettings settings) {
        //设置应用缓存内容为可用
        settings.setAppCacheEnabled(true);
        //设置应用缓存内容的路径
        settings.setAppCachePath(dir);
        //设置数据库路径
        settings.setDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        // A wide viewport together with overview mode fits the page to the screen width, while
        // pinch zoom stays available through the built-in controls.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Builds a mini-program share for a chat session. The web link and the mini-program path both
     * end with articleId; for example, articleId "42" gives ".../article/42?isShare=Android" and
     * "...projectArticle?id=42". The description falls back to the fixed text.
     */
    @Override
    public ShareEntity wxSessionShare() {
        ShareEntity entity = new ShareEntity();
        entity.setType("miniProgram");
        entity.setScene(SendMessageToWX.Req.WXSceneSession);
        ShareEntity.MiniProgram miniProgram = new ShareEntity.MiniProgram("http://m.app.example/article/" + articleId + "?isShare=Android", title, "/pages/projectArticle/projectArticle?id=" + articleId, TextUtils.isEmpty(synopsis) ? mArticleDes : synopsis, thumbnail);
        entity.setMiniProgram(miniProgram);
        return entity;
    }

    /**
     * Builds a timeline share as a web page with the same link, title, description and thumbnail.
     * Any exception while building it returns null to the caller.
     */
    @Override
    public ShareEntity wxTimeLineShare() {
        try {
            ShareEntity entity = new ShareEntity();
            entity.setScene(SendMessageToWX.Req.WXSceneTimeline);
            entity.setType("webPageType");
            ShareEntity.ShareWebpage webpage = new ShareEntity.ShareWebpage("http://m.app.example/article/" + articleId + "?isShare=Android", title, TextUtils.isEmpty(synopsis) ? mArticleDes : synopsis, thumbnail);
            entity.setShareWebpage(webpage);
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Sends articleId, an empty second argument, the member id and the user signature. The reply
     * passes through RetrofitUtils.compose before reaching the observer below.
     */
    private void loadArticleDetail() {
        mFindService.articleDetail(articleId, "", getMemberId(), getUserSignature()).compose(RetrofitUtils.compose()).subscribe(new Observer<ArticleDetailEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(ArticleDetailEntity entity) {
                // "000" marks success. When data is null, no view changes and the loading layer
                // stays shown.
                if ("000".equals(entity.getRespcode())) {
                    ArticleDetailEntity.DataBean data = entity.getData();
                    if (data != null) {
                        mTvMainTitle.setText(data.getTitle());
                        ArticleDetailActivity.this.title = data.getTitle();
                        mTvTitle.setText(title);
                        // The thumbnail download starts only after title is set, so both share
                        // fields fill from the same reply.
                        handlerSharePicture(data);
                        BrowseHistoryHelper.getInstance().insertArticleId(articleId, data.getTitle());
                        mTvDate.setText(data.getDate());
                        // A view count of 120, for example, becomes "120人看过".
                        mTvViewNum.setText(String.format("%s人看过", data.getView()));
                        String detail = data.getContent();
                        if (!TextUtils.isEmpty(detail)) {
                            // The inline CSS makes every img 100% wide with auto height and sets
                            // the body margins and a 45px font.
                            String html = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:32px;margin-left:32px;margin-top:15px;font-size:45px;}</style></header>" + detail + "</body></html>";
                            // Loads the HTML with an empty base URL and no history URL. When
                            // loading finishes, onPageFinished hides the loading layer.
                            mWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
                        } else {
                            // Empty content is treated like a failed request: the loading layer is
                            // replaced by the error layer.
                            mRelaLoad.setVisibility(View.GONE);
                            mRelaDataError.setVisibility(View.VISIBLE);
                            ToastUtil.show(ArticleDetailActivity.this, "内容错误");
                        }
                    }
                } else {
                    // "008" shows the re-login message and clears the stored user info. Any other
                    // code shows the server's own message.
                    switch (entity.getRespcode()) {
                        case "008":
                            ToastUtil.show(ArticleDetailActivity.this, getString(R.string.string_ref_login));
                            cleanUserInfo();
                            break;
                        default:
                            ToastUtil.show(ArticleDetailActivity.this, entity.getResmsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any network or conversion failure shows the same error layer as empty content.
                mRelaLoad.setVisibility(View.GONE);
                mRelaDataError.setVisibility(View.VISIBLE);
                ToastUtil.show(ArticleDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handlerSharePicture(ArticleDetailEntity.DataBean data) {
        // A new executor is made for every call and ends once its work is done. The work is kept
        // off the main thread because submit().get() blocks until Glide finishes.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 3, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<>());

        // The queue is unbounded, so the pool never grows past its one core thread, and the single
        // task runs there.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fixed image-processing query is appended to the thumbnail URL before the
                    // download.
                    String shareUrl = data.getThumbnail() + "?imageView2/1/w/170/h/130";
                    LogUtils.e("final" + shareUrl);
                    // thumbnail(0.1f) also requests a preview at one tenth of the size. get()
                    // blocks this worker until the full request ends; when loading fails it throws
                    // ExecutionException, which is caught below, and the thumbnail field keeps its
                    // old value.
                    Glide.with(ArticleDetailActivity.this).asBitmap().load(shareUrl).addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Holds a copy of the uncompressed bitmap until bitmapResult replaces
                            // it with the compressed one; the resource itself stays Glide's, so
                            // onDestroy may recycle the copy. Returning false lets Glide still
                            // deliver the resource to its target.
                            thumbnail = resource.copy(resource.getConfig(), false);
                            compression(thumbnail);
                            return false;
                        }
                    }).thumbnail(0.1f).submit().get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // Shutting down lets the queued task finish, after which the worker thread exits; no new
        // tasks are accepted.
        threadPoolExecutor.shutdown();

    }

    /**
     * A null bitmap falls back to the app logo. Because the parameter shadows the field, this
     * assignment changes only the local. The bitmap is written to a file and compressed with the
     * argument 20, and only bitmapResult acts on the outcome.
     */
    private void compression(Bitmap thumbnail) {
        if (thumbnail == null) {
            thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        }
        File file = mImageCompressionHelper.bitmapConvertFile(thumbnail);
        mImageCompressionHelper.startCompression(file, 20, new ImageCompressionHelper.OnCompressionListener() {
            @Override
            public void fileResult(File file) {

            }

            @Override
            public void compressionError(Throwable error) {

            }

            @Override
            public void bitmapResult(Bitmap bitmap) {
                // Replaces whatever bitmap the field held with the compressed one, which is what
                // the share builders then read.
                ArticleDetailActivity.this.thumbnail = bitmap;
            }
        });
    }

    /**
     * Only defers to the default handling of page titles.
     */
    private class ChromeSelf extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class WebViewClientSelf extends WebViewClient {
        /**
         * Returning true stops the WebView from loading a tapped link itself, so links inside the
         * article do not navigate.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mRelaLoad.setVisibility(View.GONE);
        }
    }


    /**
     * mRelaLoad is listed but falls to the default case, so tapping the loading layer changes
     * nothing.
     */
    @OnClick({R.id.mImgBack, R.id.mImgShare, R.id.mRelaLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgShare:
                // Passes this activity as the OnShareListener, whose wxSessionShare and
                // wxTimeLineShare build the share content.
                mSharePopupWindow.showShare(this, mRelaRoot, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy, and the subscriptions after it. The
        // current thumbnail, either the copy or the compressed bitmap, is recycled last.
        ImmersionBar.with(this).destroy();
        recyclerWebView(mWebView);
        super.onDestroy();
        recyclerDisposable(mDisposableList);
        if (null != thumbnail) thumbnail.recycle();
    }
}
