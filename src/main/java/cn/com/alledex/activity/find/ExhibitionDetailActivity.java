/*
 * Shows one exhibition: a horizontal strip of recent exhibitions, the selected exhibition's HTML
 * body in a WebView, an apply button styled by entry status, and call and share actions. onCreate
 * binds the views and injects the routed exhibitionId. initData then builds the list, the service
 * and the WebView before initView and the two network loads run. Both requests are asynchronous
 * and store their subscriptions in disposableList for onDestroy. The detail response fills shared
 * fields (title, phone, entry status, a logo downloaded in the background) that the click and
 * share callbacks read later, and picking a strip item or a user-info event re-runs the detail
 * load.
 */
package cn.com.alledex.activity.find;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.adapter.ExhibitionAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.HtmlUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.CouponsView;
import cn.com.alledex.baselibrary.view.WebViewMod;
import cn.com.alledex.entity.ArticleDetailEntity;
import cn.com.alledex.entity.RecentExhibitionEntity;
import cn.com.alledex.entity.ShareEntity;
import cn.com.alledex.entity.UserInfoLoadSuccessEntity;
import cn.com.alledex.helper.BrowseHistoryHelper;
import cn.com.alledex.popopwindow.SharePopupWindow;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：展会详情
 */
@Route(path = "/cn/com/alledex/activity/ExhibitionDetailActivity")
public class ExhibitionDetailActivity extends BaseActivity implements
        ExhibitionAdapter.OnItemClickListener, SharePopupWindow.OnShareListener {

    @BindView(R.id.mCouponView)
    CouponsView mCouponView;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTitleApply)
    TextView mTitleApply;
    @BindView(R.id.mImgShare)
    ImageView mImgShare;
    @BindView(R.id.mRecyclerViewExhibition)
    RecyclerView mRecyclerViewExhibition;
    @BindView(R.id.mRelaLoad)
    RelativeLayout mRelaLoad;
    @BindView(R.id.mWebViewMob)
    WebViewMod mWebViewMob;
    @BindView(R.id.mRelaCallPhone)
    RelativeLayout mRelaCallPhone;
    @BindView(R.id.mTvExhibitionTitle)
    TextView mTvExhibitionTitle;
    @BindView(R.id.mRelaDataError)
    RelativeLayout mRelaDataError;
    @BindView(R.id.mRelaRoot)
    RelativeLayout mRelaRoot;

    private WebService.FindService mFindService;
    private ExhibitionAdapter mExhibitionAdapter;
    /**
     * This is the same list instance handed to the adapter in initView; loadRecentExhibitionData
     * refills it in place, so the adapter sees every change without being given a new list.
     */
    private List<RecentExhibitionEntity.DataBean> mExhibitionData;

    /**
     * Matched in onRequestPermissionsResult to pick out the reply to the CALL_PHONE request made
     * from the call button.
     */
    private final int REQUEST_CODE_CALL_PHONE = 1010;
    /**
     * Filled by ARouter injection from the launch extra, then overwritten by
     * onExhibitionItemClick; the share links and the apply route read whatever value it holds at
     * that moment.
     */
    @Autowired(name = "exhibitionId")
    String exhibitionId;
    private String mExhitionTitle;// 展会标题
    private String mExhibitionTel;// 展会联系电话
    /**
     * Written from a worker thread after each successful detail load; until that download finishes
     * it is null, or still the previous exhibition's logo, and the share builders pass it on as it
     * is.
     */
    private Bitmap mExhibitionLogoBitmap;
    /**
     * Raw entry status from the last detail response: "0" is the open state, "1" the applied
     * state, and any other value, null before the first response included, is treated as closed by
     * both the button styling and the click handler.
     */
    private String entryRecord;
    /**
     * Set once the strip has been scrolled to the current exhibition, so later detail loads leave
     * the strip where the user put it.
     */
    private boolean isFirst;

    final String applyOk = "1";//（1：已报名，0：未报名））
    final String unApply = "0";

    private List<Disposable> disposableList;
    private SharePopupWindow mSharePopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_detail_layout);
        // Views must be bound before initData, because initWebView configures mWebViewMob.
        ButterKnife.bind(this);
        // Injection has to come before loadExhibitionDetail, which sends exhibitionId with the
        // request.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont
                (true).init();
        EventBus.getDefault().register(this);
        mSharePopupWindow = new SharePopupWindow(this);
        // initData creates disposableList, mExhibitionData and mFindService, which initView and
        // both loads depend on, so it must run first.
        initData();
        initView();
        loadRecentExhibitionData();
        loadExhibitionDetail(exhibitionId);
        mImgShare.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this, "OpenExhibitionDetail", AppToolsUtils.getUmengChannel(this));
    }

    /**
     * Runs on the main thread and refetches the current exhibition, because the detail request
     * sends the member id and signature and a change of user can change the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusUserInfoChange(UserInfoLoadSuccessEntity entity) {
        loadExhibitionDetail(exhibitionId);
    }

    /**
     * describe : 加载展会详情
     */
    private void loadExhibitionDetail(String exhibitionId) {
        // Blanks the WebView before the new request so the previous exhibition's body is not left
        // on screen while the next one loads.
        mWebViewMob.loadData("", "", "");
        // The parameter shadows the field, so the callbacks below use the id this call was made
        // with, not a later value of the field.
        mFindService.articleDetail(exhibitionId, "1", getMemberId(),
                getUserSignature()).compose(RetrofitUtils.compose()).subscribe(new Observer<ArticleDetailEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can hand every subscription to recyclerDisposable.
                disposableList.add(d);
            }

            @Override
            public void onNext(final ArticleDetailEntity entity) {
                // 加载展会数据
                if ("000".equals(entity.getRespcode())) {
                    ArticleDetailEntity.DataBean data = entity.getData();
                    mExhitionTitle = data.getTitle();
                    // An empty title keeps whatever text the header already shows, while
                    // mExhitionTitle itself still takes the empty value for sharing.
                    if (!TextUtils.isEmpty(mExhitionTitle)) {
                        mTvExhibitionTitle.setText(mExhitionTitle);
                    }
                    // 下载分享展会 logo
                    ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(1, 3, 5,
                            TimeUnit.SECONDS, new LinkedBlockingDeque<>());
                    // Glide's submit().get() blocks until the bitmap is ready, so it has to run
                    // off the main thread; a fresh executor is built for each successful response.
                    poolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String siteUrl = data.getThumbnail();
                                String url = siteUrl + "?imageView2/1/w/150/h/150";
                                // A download failure that surfaces as ExecutionException or
                                // InterruptedException is only printed, which leaves the logo
                                // field at its old value.
                                mExhibitionLogoBitmap =
                                        Glide.with(ExhibitionDetailActivity.this).
                                                asBitmap().
                                                load(url)
                                                .thumbnail(0.1f)
                                                .submit().get();
                            } catch (ExecutionException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The pool ends once the download is done.
                    poolExecutor.shutdown();

                    // Highlights the strip item whose id matches the exhibition just loaded.
                    mExhibitionAdapter.setSelect(exhibitionId);
                    // 浏览记录
                    BrowseHistoryHelper.getInstance().insertExhibitionId(exhibitionId, mExhitionTitle);
                    // 联系方式
                    mExhibitionTel = data.getTel();
                    // 加载展会详情
                    String content = data.getContent();
                    // 展会是否报名（1：已报名，0：未报名））
                    entryRecord = data.getEntry_record();
                    // Three states drive the button: "0" paints it main red, enables it and shows
                    // the apply label; "1" shows the applied label; anything else shows the closed
                    // label. Only the first branch calls setEnabled.
                    if (unApply.equals(entryRecord)) {
                        // getColor with a Theme argument exists from API 23; older devices use the
                        // deprecated single-argument form, and the same split repeats in each
                        // branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mTitleApply.setBackgroundColor(getResources().getColor(R.color.red_main, null));
                        } else {
                            mTitleApply.setBackgroundColor(getResources().getColor(R.color.red_main));
                        }
                        mTitleApply.setEnabled(true);
                        mTitleApply.setText(getString(R.string.string_apply_exhibition));
                    } else if (applyOk.equals(entryRecord)) {
                        // 已报名
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mTitleApply.setBackgroundColor(getResources().getColor(R.color.color_apply_exhibition,
                                    null));
                        } else {
                            mTitleApply.setBackgroundColor(getResources().getColor(R.color.color_apply_exhibition));
                        }
                        mTitleApply.setText(getString(R.string.string_apply_ok_exhibition));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mTitleApply.setBackgroundColor(getResources().getColor(R.color.color_apply_exhibition_over
                                    , null));
                        } else {
                            mTitleApply.setBackgroundColor(getResources().getColor(R.color.color_apply_exhibition_over
                            ));
                        }
                        mTitleApply.setText(getString(R.string.string_apply_exhibition_over));
                    }

                    // An empty body shows the error layout instead of loading the WebView, and the
                    // next non-empty body hides it again.
                    if (!TextUtils.isEmpty(content)) {
                        mRelaDataError.setVisibility(View.GONE);
                        //加载网页数据
                        String htmlData = HtmlUtils.getHtmlData(content);
                        // HtmlUtils.getHtmlData turns the raw content into the page loaded here
                        // with an empty base URL and utf-8 encoding.
                        mWebViewMob.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null);
                    } else {
                        mRelaDataError.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Scrolls the strip once so the current exhibition is in view. For
                        // example, with items 200 px wide and the match at index 3, it scrolls by
                        // 600 px. If the recent list has not arrived yet, the loop finds nothing
                        // and isFirst stays false, so a later detail load can still scroll.
                        if (mExhibitionData != null && !isFirst) {
                            View view = mExhibitionAdapter.getView();
                            for (int i = 0; i < mExhibitionData.size(); i++) {
                                if (exhibitionId.equals(mExhibitionData.get(i).getJump_id())) {
                                    // scrollBy is relative to the current offset, so the result is
                                    // only correct while the strip is still at its start position,
                                    // which isFirst helps keep true.
                                    mRecyclerViewExhibition.scrollBy(view.getLayoutParams().width * i, 0);
                                    isFirst = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the scroll step, such as a null adapter view, is only
                        // printed, so the loader is still hidden below.
                        e.printStackTrace();
                    }
                } else {
                    // Only "008" is acted on, by toasting and calling cleanUserInfo; other codes
                    // change nothing but the loader.
                    switch (entity.getRespcode()) {
                        case "008":// 用户未登录或登陆信息过期
                            ToastUtil.show(ExhibitionDetailActivity.this, getString(R.string.string_ref_login));
                            cleanUserInfo();
                            break;
                        default:
                            break;
                    }
                }
                // Hidden after every response, whatever its code.
                mRelaLoad.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // A network failure hides the loader and toasts, leaving the previous title,
                // status and body in place except the WebView blanked at the start.
                mRelaLoad.setVisibility(View.GONE);
                ToastUtil.show(ExhibitionDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载近期展会
     */
    private void loadRecentExhibitionData() {
        // 获取展会列表
        mFindService.requestRecentExhibition("")
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<RecentExhibitionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(RecentExhibitionEntity entity) {
                        // A non-"000" code or an empty list keeps the current strip; otherwise the
                        // shared list is replaced in place and notifyDataSetChanged redraws the
                        // adapter that holds the same instance.
                        if ("000".equals(entity.getRespcode())) {
                            List<RecentExhibitionEntity.DataBean> data = entity.getData();
                            if (data != null && data.size() > 0) {
                                mExhibitionData.clear();
                                mExhibitionData.addAll(data);
                                mExhibitionAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only toast; the strip keeps whatever it showed.
                        ToastUtil.ToastShortBottomCenter(ExhibitionDetailActivity.this,
                                getString(R.string.string_request_error_please_ref));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The WebView goes to recyclerWebView before super.onDestroy; the subscriptions and the
        // EventBus registration are released afterwards.
        recyclerWebView(mWebViewMob);
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        recyclerDisposable(disposableList);
        // Pairs with the register call in onCreate so EventBus stops delivering user-info events
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mRecyclerViewExhibition.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // The activity serves as both context and item-click listener, and the list passed here is
        // the one the recent-exhibition load later fills.
        mExhibitionAdapter = new ExhibitionAdapter(this, mExhibitionData, this);
        mRecyclerViewExhibition.setAdapter(mExhibitionAdapter);
    }

    private void initData() {
        //初始化集合
        disposableList = new ArrayList<>();
        mExhibitionData = new ArrayList<>();
        //初始化请求
        mFindService = RetrofitUtils.getInstance().createService
                (WebService.FindService
                        .class);
        //初始化网页
        initWebView(mWebViewMob);
    }

    /**
     * 初始化网页
     */
    private void initWebView(WebViewMod webViewMod) {
        // Both the app-cache path and the database path point to a webcache folder under the app
        // cache directory.
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        WebSettings webSettings = webViewMod.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Installs the client below, which stops link navigation inside the body.
        webViewMod.setWebViewClient(new WebViewClientSelf());
        setWebView(appCacheDir, webSettings);
    }

    /**
     * 设置网页
     */
    private void setWebView(String appCacheDir, WebSettings webSettings) {
        // 设置缓存
        webSettings.setAppCacheEnabled(true);
        // 设置缓存路径
        webSettings.setAppCachePath(appCacheDir);
        // 设置数据库路径
        webSettings.setDatabasePath(appCacheDir);
        // DOM storage and database storage are turned on together with JavaScript, so the loaded
        // body can use them.
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        // Wide viewport together with overview mode fits the page width to the screen on first
        // load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Built-in zoom controls together with setSupportZoom allow pinch zoom of the body.
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @OnClick({R.id.mImgBack, R.id.mImgShare, R.id.mRelaCallPhone, R.id.mTitleApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgShare:
                mSharePopupWindow.showShare(this, mRelaRoot, this);
                break;
            case R.id.mRelaCallPhone:
                // Calls at once if CALL_PHONE is already granted; otherwise it requests the
                // permission, and onRequestPermissionsResult places the call if the user grants
                // it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    callExhibitionPhone();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CODE_CALL_PHONE);
                }

                break;
            case R.id.mTitleApply:
                // Mirrors the three button states: applied shows a no-repeat toast, open routes to
                // the apply screen with the current id, and anything else shows the closed toast.
                if (applyOk.equals(entryRecord)) {
                    ToastUtil.show(ExhibitionDetailActivity.this, getString(R.string.string_apply_exhibition_ok_un_need_repetition_apply));
                } else if (unApply.equals(entryRecord)) {
                    ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionApplyActivity")
                            .withString("exhibitionId", exhibitionId)
                            .navigation();
                } else {
                    ToastUtil.show(ExhibitionDetailActivity.this, getString(R.string.string_exhibition_apply_over));
                }
                break;
            default:
                break;
        }
    }


    // 拨打展会客服电话
    private void callExhibitionPhone() {
        // ACTION_CALL dials straight away, which is why the permission check comes first; with no
        // phone number from the detail response, only a toast is shown.
        if (!TextUtils.isEmpty(mExhibitionTel)) {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + mExhibitionTel));
            startActivity(intent);
        } else {
            ToastUtil.ToastShortBottomCenter(this, "未获取到展会号码");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CALL_PHONE) {
            // An empty grantResults array, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callExhibitionPhone();
            } else {
                ToastUtil.ToastShortBottomCenter(this, "拨打电话权限未允许，您可以到应用权限管理开启");
            }
        }
    }

    @Override
    public void onExhibitionItemClick(RecentExhibitionEntity.DataBean dataBean) {
        // Updates the field first so that sharing and applying use the newly picked exhibition,
        // and marks the item selected before the detail response arrives.
        exhibitionId = dataBean.getJump_id();
        mExhibitionAdapter.setSelect(exhibitionId);
        loadExhibitionDetail(dataBean.getJump_id());
    }

    @Override
    public ShareEntity wxSessionShare() {
        // Builds a mini-program card for a chat-session share; title and cover come from the last
        // detail response and may be null before it.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setType("miniProgram");
        shareEntity.setScene(SendMessageToWX.Req.WXSceneSession);
        ShareEntity.MiniProgram miniProgram = new ShareEntity.MiniProgram();
        miniProgram.setMiniDescription("我从示例APP浏览到这次加盟展会不错，分享给你。");
        miniProgram.setMiniTitle(mExhitionTitle);
        // The mini-program path and the web link both carry the current exhibitionId.
        miniProgram.setPathpath("/pages/projectArticle/projectArticle?id=" + exhibitionId);
        miniProgram.setWebpageUrl("http://m.franchise-app.example/exhibition_details.php?jump_id=" +
                exhibitionId + "&isShare=Android");
        miniProgram.setMiniCover(mExhibitionLogoBitmap);
        shareEntity.setMiniProgram(miniProgram);
        return shareEntity;
    }

    @Override
    public ShareEntity wxTimeLineShare() {
        // A timeline share uses a plain web page card with the same link, title and logo bitmap.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setType("webPageType");
        shareEntity.setScene(SendMessageToWX.Req.WXSceneTimeline);
        shareEntity.setShareWebpage(new ShareEntity.ShareWebpage("http://m.franchise-app" +
                ".example/exhibition_details.php?jump_id=" +
                exhibitionId + "&isShare=Android", mExhitionTitle,
                "我从示例APP浏览到这次加盟展会不错，分享给你们。", mExhibitionLogoBitmap));
        return shareEntity;
    }


    /**
     * 展示部分
     */
    private class WebViewClientSelf extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // 拦截网页内的所有跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from following any link inside the body, so tapping
            // a link does nothing.
            return true;
        }
    }
}
