/*
 * Shows the detail screen for one project whose id arrives through ARouter injection. It fetches
 * the detail once at creation and fans the result out to the banner, basic figures, company table,
 * introduction WebView and similar-project list. handlerBaseData fills shared fields (isPay,
 * isLike, mBrandName, mProjectLinkPhone, mLogoBitmap), and the follow, call, leave-message and
 * share paths read them later, so those paths depend on the detail having loaded. Leave messages
 * go through LeaveMessageHelper from the inline form, the dialog, or the call button on free
 * projects. The SHOW_TOAST map key tells the result callbacks which of these sent the message.
 * Request subscriptions are collected in mDisposableList and released in onDestroy.
 */
package cn.com.alledex.activity.project;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.adapter.SimilarProjectRecommendAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.helper.GlideImageLoader;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.HtmlUtils;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.baselibrary.utils.RxJavaTimerUtil;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;
import cn.com.alledex.baselibrary.view.NoRecyclerListView;
import cn.com.alledex.baselibrary.view.WebViewMod;
import cn.com.alledex.dagger2.Dagger2Module;
import cn.com.alledex.dagger2.DaggerActivityComponent_ProjectDetailComponent;
import cn.com.alledex.dialog.DialogLeaveMessage;
import cn.com.alledex.entity.CompanyEntity;
import cn.com.alledex.entity.EventBusCallPhoneLeave;
import cn.com.alledex.entity.LoginResultEntity;
import cn.com.alledex.entity.ProjectDetailEntity;
import cn.com.alledex.entity.ProjectFollowEntity;
import cn.com.alledex.entity.ProjectInfoEntity;
import cn.com.alledex.entity.RefreshFollowEntity;
import cn.com.alledex.entity.ShareEntity;
import cn.com.alledex.entity.UserInfoEntity;
import cn.com.alledex.helper.AliVerifyHelper;
import cn.com.alledex.helper.BarrageScreenHelper;
import cn.com.alledex.helper.BrowseHistoryHelper;
import cn.com.alledex.helper.LeaveMessageHelper;
import cn.com.alledex.helper.UserInfoHelper;
import cn.com.alledex.helper.VerificationCodeHelper;
import cn.com.alledex.popopwindow.SharePopupWindow;
import cn.com.alledex.webservice.WebService;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情页面
 */
@Route(path = "/cn/com/alledex/activity/ProjectDetailActivity")
public class ProjectDetailActivity extends BaseActivity
        implements OnBannerListener,
        RadioGroup.OnCheckedChangeListener,
        RxJavaTimerUtil.IRxNext,
        AdapterView.OnItemClickListener,
        LeaveMessageHelper.OnLeaveMessageResultListener,
        SharePopupWindow.OnShareListener,
        ViewPager.OnPageChangeListener {

    /**
     * 项目ID
     */
    @Autowired(name = "projectId")
    String projectId;

    /**
     * 跳转登录页时传递的返回标识
     */
    public static final String PROJECT_DETAIL_UI = "100";

    /**
     * Filled by the Dagger component in onCreate. onCreate starts it with a 5000 interval and this
     * activity, which supplies the doNext timer callback that refreshes the barrage row.
     */
    @Inject
    BarrageScreenHelper mBarrageScreenHelper;

    @BindView(R.id.mTvBrandName)
    TextView mTvBrandName;
    @BindView(R.id.mTvShowOrFold)
    TextView mTvShowOrFold;
    @BindView(R.id.mLinearWebViewVessel)
    LinearLayout mLinearWebViewVessel;
    @BindView(R.id.mLinearBarrage)
    LinearLayout mLinearBarrage;
    @BindView(R.id.mBannerProjectDetail)
    Banner mBannerProjectDetail;
    @BindView(R.id.mTvPage)
    TextView mTvPage;
    @BindView(R.id.mTvInvestmentMoney)
    TextView mTvInvestmentMoney;
    @BindView(R.id.mTvDirectStore)
    TextView mTvDirectStore;
    @BindView(R.id.mTvJoinStore)
    TextView mTvJoinStore;
    @BindView(R.id.mTvVisitNum)
    TextView mTvVisitNum;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mImgFollow)
    ImageView mImgFollow;
    @BindView(R.id.mImgShare)
    ImageView mImgShare;
    @BindView(R.id.mRelaRoot)
    RelativeLayout mRelaRoot;
    @BindView(R.id.mViewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    /**
     * The gender radio group. onCreate checks child 0 or child 1 by position, so the layout order
     * of the two buttons matters.
     */
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroupGender;
    @BindView(R.id.mImgProjectBack)
    ImageView mImgProjectBack;
    @BindView(R.id.mImgProjectShare)
    ImageView mImgProjectShare;
    @BindView(R.id.mLvRecommend)
    NoRecyclerListView mLvRecommend;
    @BindView(R.id.mNoRecyclerListView)
    NoRecyclerListView mNoRecyclerListView;
    /**
     * Loading cover over the content. A successful "000" response hides it, and tapping it runs
     * loadProjectDetail again.
     */
    @BindView(R.id.mRelaLoad)
    RelativeLayout mRelaLoad;
    @BindView(R.id.mTvLoadError)
    TextView mTvLoadError;
    @BindView(R.id.mLottieLoadView)
    LottieAnimationView mLottieLoadView;
    @BindView(R.id.mRelaRecommend)
    RelativeLayout mRelaRecommend;
    @BindView(R.id.mRelaCheckCode)
    RelativeLayout mRelaCheckCode;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mEditLeave)
    EditText mEditLeave;
    @BindView(R.id.mEditLeaveName)
    EditText mEditLeaveName;
    @BindView(R.id.mEditLeavePhone)
    EditText mEditLeavePhone;
    @BindView(R.id.mEditLeaveCheckCode)
    EditText mEditLeaveCheckCode;
    /**
     * Send-code button. Its finish listener in initEvent restores the default look and re-enables
     * it after the countdown.
     */
    @BindView(R.id.mCountDownBtnCheckCode)
    CountDownTimerButton mCountDownBtnCheckCode;
    @BindView(R.id.mTvLeaveSubmit)
    TextView mTvLeaveSubmit;
    @BindView(R.id.mRelaFlowTitle)
    RelativeLayout mRelaFlowTitle;
    //****************************************** Variable ***********************************************
    private DialogLeaveMessage mDialogLeaveMessage;
    /**
     * Holds the subscriptions of the detail and follow requests. onDestroy passes it to
     * recyclerDisposable, so callbacks do not reach a finished activity.
     */
    private List<Disposable> mDisposableList;
    /**
     * The same list instance backs mSimilarProjectRecommendAdapter. handlerSimilarProject appends
     * to it, and onItemClick reads it by list position.
     */
    private List<ProjectDetailEntity.DataBean.SimilarBean> mSimilarList;
    private SimilarProjectRecommendAdapter mSimilarProjectRecommendAdapter;
    /**
     * Stays null until a "000" detail response with data arrives. wxTimeLineShare reads industry,
     * money and store counts from it.
     */
    private ProjectDetailEntity.DataBean mProjectData;
    private WebService.ProjectService mProjectService;
    private String mIndustryPinYin;
    private String mProjectLinkPhone;
    private Context mContext;
    /**
     * "1" (followOk) means the user follows this project. followProject flips it between "1" and
     * "0" after the server confirms.
     */
    private String isLike;
    private String mProjectLogo;
    private String mSellingPoint;
    private String mBrandName;
    private SharePopupWindow mSharePopupWindow;
    private final String boy = "1";
    private final String girl = "2";
    final String followOk = "1";
    /**
     * Gender sent with inline leave messages: "1" for the first radio button, "2" for the second.
     * onCheckedChanged and the stored profile gender in onCreate both set it.
     */
    private String finalGender = "1";
    /**
     * Request code that onRequestPermissionsResult matches to tell the call-permission result
     * apart from other requests.
     */
    private static final int REQUEST_CALL_PHONE = 1019;
    private VerificationCodeHelper mVerificationCodeHelper;
    /**
     * Project logo decoded on a worker thread in handlerBaseData and used as the share thumbnail.
     * It is null until that download completes. onDestroy recycles it.
     */
    private Bitmap mLogoBitmap;
    private ImmersionBar mImmersionBar;
    private LeaveMessageHelper mLeaveMessageHelper;
    /**
     * Pay status from the detail: pay ("1") dials the project phone, and anything else sends an
     * automatic leave message. It starts at free ("0"), so a call made before the detail loads
     * takes the leave-message path.
     */
    private String isPay = "0";
    private final String pay = "1";

    /**
     * onLeaveSuccess compares isPay with this value to decide whether to show the extra toast
     * after a call-path leave message.
     */
    private final String free = "0";

    /**
     * Created only when the detail has at least one image. onPageSelected reads its size for the
     * page label.
     */
    private List<String> mBannerImgList;

    /**
     * WebView built in code rather than the layout. initView adds it to mLinearWebViewVessel,
     * whose height the fold logic controls.
     */
    private WebViewMod mWebViewMod;

    /**
     * WebView 加载完成时容器高度
     */
    private float mWebViewFoldContentHeight;

    /**
     * 标识来自电话留言的symbol 标记
     */
    public static final String SHOW_TOAST = "SHOW_TOAST";

    /**
     * 外置电话留言标识
     */
    private final String CALL_PHONE = "10";

    /**
     * Setup order matters: injection must come before startBarrage uses the helper. ButterKnife
     * must bind before initData and initView touch views. ARouter must fill projectId before
     * loadProjectDetail sends it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail_layout);
        // Injects mBarrageScreenHelper. Without this, the startBarrage call below would hit a null
        // field.
        DaggerActivityComponent_ProjectDetailComponent.builder()
                .dagger2Module(new Dagger2Module(this)).build().injectPorjectDetail(this);
        ButterKnife.bind(this);
        // Copies the "projectId" extra into the @Autowired field.
        ARouter.getInstance().inject(this);
        // Registers for EventBusCallPhoneLeave. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        // Lays the content under a transparent status bar with light icons. setTitleHintShow
        // switches the icon colour as the page scrolls.
        mImmersionBar.fullScreen(true)
                .statusBarDarkFont(false)
                .keyboardEnable(false).init();
        mProjectService = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        // initData creates the helpers, dialog and lists that initView, initEvent, the request
        // callbacks and onResume use, so it must run first.
        initData();
        initView();
        initEvent();
        loadProjectDetail();
        mBarrageScreenHelper.startBarrage(5000, this);
        // Restores the stored gender on the radio group. Because initEvent has already set the
        // listener, check() also fires onCheckedChanged, which sets finalGender to the same value.
        // An empty stored gender leaves the default "1".
        String gender = getGender();
        if (!TextUtils.isEmpty(gender)) {
            if ("1".equals(gender)) {
                mRadioGroupGender.check(mRadioGroupGender.getChildAt(0).getId());
                finalGender = "1";
            } else {
                finalGender = "2";
                mRadioGroupGender.check(mRadioGroupGender.getChildAt(1).getId());
            }
        }

        // Records an analytics event for opening the screen, tagged with the app's channel.
        MobclickAgent.onEvent(this, "OpenProjectDetail", AppToolsUtils.getUmengChannel(this));
    }

    /*********************************** - EventBus Method - *********************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginLaterLeave(EventBusCallPhoneLeave event) {
        // Repeats the paid or free branch of clickCallPhoneHandler without the login check, for
        // the case where the event arrives after a call attempt.
        if ("1".equals(isPay)) {
            callPhonePermission();
        } else {
            callPhoneLeaveMessage();
        }
    }

    /************************************* - LifeCircle -  ******************************************************/


    @Override
    protected void onStart() {
        super.onStart();
        // Banner autoplay follows visibility: it starts here and stops in onStop.
        mBannerProjectDetail.startAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginStateViewChange();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBannerProjectDetail.stopAutoPlay();
        // Releases the verification helper when the screen leaves view.
        mVerificationCodeHelper.destory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the logo pixels. After this the field is null, so share entities built later get
        // no thumbnail.
        if (mLogoBitmap != null) {
            mLogoBitmap.recycle();
            mLogoBitmap = null;
        }
        EventBus.getDefault().unregister(this);
        mBarrageScreenHelper.stopBarrage();
        ImmersionBar.with(this).destroy();
        recyclerDisposable(mDisposableList);
        // Releases the leave-message helper that initData created.
        mLeaveMessageHelper.destory();
    }

    /*********************************** - View Event Method - *********************************************/
    private void loginStateViewChange() {
        // Syncs both leave-message forms with login state; onResume and each user-info refresh run
        // it. A logged-in user with a stored nickname and mobile gets the code row hidden, both
        // forms pre-filled, and the inline phone locked. If either value is empty, nothing
        // changes. A logged-out user gets the code row and an editable phone, and the dialog is
        // told that a code is required.
        if (isLogin()) {
            String nickName = SPUtils.getString(this, "ejmSpUser", "nickName");
            String mobileNum = SPUtils.getString(this, "ejmSpUser", "mobileNum");
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(mobileNum)) {
                //隐藏验证码布局
                mRelaCheckCode.setVisibility(View.GONE);
                // Mirrors the inline form into the dialog. setOffLineLeaveMessage(false) tells the
                // dialog that no code is needed.
                EditText editName = mDialogLeaveMessage.getEditName();
                EditText editPhone = mDialogLeaveMessage.getEditPhone();
                //清空验证码
                mDialogLeaveMessage.getEditCheckCode().setText("");
                //留言不需要验证码
                mDialogLeaveMessage.setOffLineLeaveMessage(false);
                editName.setText(nickName);
                editPhone.setText(mobileNum);

                //页面内留言布局
                mEditLeaveCheckCode.setText("");
                mEditLeaveName.setText(nickName);
                mEditLeavePhone.setText(mobileNum);
                mEditLeavePhone.setEnabled(false);
            }
        } else {
            //显示验证码布局
            mRelaCheckCode.setVisibility(View.VISIBLE);
            mDialogLeaveMessage.setOffLineLeaveMessage(true);
            mEditLeavePhone.setEnabled(true);
        }
    }


    private void initEvent() {
        // Turns off nested scrolling on the outer scroll view and hides its scrollbar.
        mNestedScrollView.setNestedScrollingEnabled(false);
        mNestedScrollView.setVerticalScrollBarEnabled(false);
        mRadioGroupGender.setOnCheckedChangeListener(this);
        // Scroll listener that swaps between the floating title and the solid title bar; see
        // OnNestedScrollChange.
        mNestedScrollView.setOnScrollChangeListener(new OnNestedScrollChange());
        mCountDownBtnCheckCode.setOnCountDownFinishListener(new CountDownTimerButton.OnCountDownFinishListener() {
            @Override
            public void finish() {
                // Resets the button after the countdown ends: default background, text colour,
                // enabled state, and the resend label.
                mCountDownBtnCheckCode.setBackgroundResource(R.drawable.shape_check_code_def);
                mCountDownBtnCheckCode.setTextColor(getResources().getColor(R.color.write));
                mCountDownBtnCheckCode.setEnabled(true);
                mCountDownBtnCheckCode.setText(getString(R.string.ref_send_sms));
            }

            @Override
            public void onQuit() {

            }
        });
    }

    /**
     * Pass View.VISIBLE for the solid white title bar with dark status-bar icons and a white
     * status strip, and View.GONE for the transparent state with the floating title. The floating
     * title always takes the opposite state of the solid bar. ImmersionBar is re-initialised on
     * each call, so each scroll event that reaches this method applies it again.
     */
    private void setTitleHintShow(int show) {
        mImmersionBar.fullScreen(true)
                .statusBarDarkFont(show == View.VISIBLE)
                .keyboardEnable(true)
                .init();
        mImgBack.setVisibility(show);
        if (show == View.VISIBLE) {
            mViewStatus.setBackgroundColor(getResources().getColor(R.color.write));
        } else {
            mViewStatus.setBackgroundColor(getResources().getColor(R.color.color_transparency));
        }
        mRelaFlowTitle.setVisibility(show == View.VISIBLE ? View.GONE : View.VISIBLE);
        mImgShare.setVisibility(show);
        mTvTitle.setVisibility(show);
        mViewTitleLine.setVisibility(show);
        mRelaTitle.setVisibility(show);
    }

    private void initData() {
        // The status placeholder is sized to the status-bar height because onCreate draws the
        // content full-screen underneath the bar.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewStatus.setLayoutParams(layoutParams);
        mSharePopupWindow = new SharePopupWindow(this);
        mVerificationCodeHelper = new VerificationCodeHelper(this);
        mLeaveMessageHelper = new LeaveMessageHelper(this, this);
        mDialogLeaveMessage = new DialogLeaveMessage(this);
        // Both cancelling and dismissing the dialog refresh user info. A message sent from the
        // dialog can change the stored profile, and loginStateViewChange then updates the forms.
        mDialogLeaveMessage.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                requestUserInfo();
            }
        });
        mDialogLeaveMessage.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                requestUserInfo();
            }
        });
        mDisposableList = new ArrayList<>();
        mSimilarList = new ArrayList<>();
    }


    /**
     * Starts in the transparent title state, matching a scroll position of zero.
     */
    private void initView() {
        setTitleHintShow(View.GONE);
        // The banner flips every 2000 ms, loads images with Glide, and sends clicks and page
        // changes here. Page changes drive the "n/N" label in onPageSelected.
        mBannerProjectDetail.setDelayTime(2000)
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Default)
                .isAutoPlay(true)
                .setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(6)
                .setOnBannerListener(this);
        mBannerProjectDetail.setOnPageChangeListener(this);
        mWebViewMod = new WebViewMod(this);
        initWebView();
        mLinearWebViewVessel.addView(mWebViewMod);
        // Horizontal padding of 32 pixels on each side of the introduction content.
        mLinearWebViewVessel.setPadding(32, 0, 32, 0);
        mSimilarProjectRecommendAdapter = new SimilarProjectRecommendAdapter(this, mSimilarList);
        mLvRecommend.setAdapter(mSimilarProjectRecommendAdapter);
        mLvRecommend.setOnItemClickListener(this);
    }

    /**
     * The WebView shows either markup built from image URLs or HTML from the server. JavaScript,
     * DOM storage and a cache under the app cache directory are switched on for that content.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        mWebViewMod.setBackgroundColor(Color.parseColor("#FFFFFF"));
        WebSettings webSettings = mWebViewMod.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, mixed content is allowed, so plain-http images can load inside the
            // page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //开启缓存并设置缓存路径
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Wide viewport with overview mode fits the page width to the WebView.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        mWebViewMod.setWebViewClient(new WebViewClientSelf());
    }

    /**
     * One handler for every clickable view on the page, dispatched on the view id.
     */
    @OnClick({R.id.mRelaFreeConsult, R.id.mRelaFollow, R.id.mRelaCallPhone, R.id.mImgBack,
            R.id.mRelaGetLeaveMessage, R.id.mImgShare, R.id.mImgProjectBack, R.id.mImgProjectShare,
            R.id.mRelaLoad, R.id.mCountDownBtnCheckCode, R.id.mTvLeaveSubmit, R.id.mTvShowOrFold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaFollow: {
                //关注
                if (TextUtils.isEmpty(getMemberId()) || TextUtils.isEmpty(getUserSignature())) {
                    ARouter.getInstance().build("/cn/com/alledex/activity/LoginActivity").navigation();
                    return;
                }

                followProject();
                break;
            }

            // The call button and the free-consult button share one path.
            case R.id.mRelaCallPhone:
                clickCallPhoneHandler();
                break;
            case R.id.mRelaFreeConsult:
                clickCallPhoneHandler();
                break;
            case R.id.mRelaGetLeaveMessage:
                //点击留言
                mDialogLeaveMessage.show();
                break;
            case R.id.mImgShare:
                mSharePopupWindow.showShare(this, mRelaRoot, this);
                break;
            case R.id.mImgProjectBack:
                finish();
                break;
            case R.id.mImgProjectShare:
                mSharePopupWindow.showShare(this, mRelaRoot, this);
                break;
            case R.id.mRelaLoad:
                loadProjectDetail();
                break;
            // Sends an SMS code for the inline form. The phone must first pass the format check,
            // then AliVerifyHelper's verification. Only on verification success does the countdown
            // start, the phone field lock, and the verification result travel with the number to
            // request the code.
            case R.id.mCountDownBtnCheckCode: //发送验证码
                if (TextUtils.isEmpty(mEditLeavePhone.getText().toString()) || !AppToolsUtils.checkIsPhoneNumber(mEditLeavePhone.getText().toString())) {
                    new ToastUtilCenterSelf(mContext, LayoutInflater.from(mContext)
                            .inflate(R.layout.toast_layout_input_right_phone, null, false), Toast.LENGTH_SHORT).show();
                    return;
                }

                AliVerifyHelper.getInstance().startVerify(this, new AliVerifyHelper.OnVerifyResultListener() {
                    @Override
                    public void backVerify() {
                        // Cancelled verification shows a toast only in debug builds.
                        if (isDebug) {
                            ToastUtil.ToastShortBottomCenter(ProjectDetailActivity.this, "取消验证");
                        }
                    }

                    @Override
                    public void verifySuccessResult(String result) {
                        mCountDownBtnCheckCode.startCountDown();
                        mCountDownBtnCheckCode.setBackgroundResource(R.drawable.shape_check_code_send);
                        mEditLeaveCheckCode.requestFocus();
                        mEditLeavePhone.setEnabled(false);
                        mVerificationCodeHelper.requestCheckCode(result, mEditLeavePhone.getText().toString().trim(), new VerificationCodeHelper.SendSmsResultListener() {
                            @Override
                            public void sendSmsSuccess() {
                                ToastUtil.ToastShortBottomCenter(mContext, getString(R.string.string_send_sms_success));
                            }

                            @Override
                            public void sendSmsRefuse(String msg) {
                                ToastUtil.ToastShortBottomCenter(mContext, msg);
                            }

                            @Override
                            public void sendSmsError(Throwable e) {
                                ToastUtil.ToastShortBottomCenter(mContext, getString(R.string.string_send_error));
                            }
                        });
                    }

                    @Override
                    public void verifyFail(String code, String msg) {
                        ToastUtil.show(ProjectDetailActivity.this,"验证失败" + msg +code);
                    }
                });
                break;

            case R.id.mTvLeaveSubmit:
                // Builds the inline leave message. The "code" entry is sent even when empty, which
                // is the case for logged-in users whose code row is hidden.
                Map<String, String> map = new HashMap<>(8);
                map.put("mobile", mEditLeavePhone.getText().toString().trim());
                map.put("jump_id", projectId);
                map.put("nickname", mEditLeaveName.getText().toString().trim());
                String leave = "";
                // An empty message box falls back to the hint that handlerBaseData fills with a
                // brand-specific request. The toast below appears only when that hint is empty
                // too.
                if (TextUtils.isEmpty(mEditLeave.getText().toString())) {
                    leave = mEditLeave.getHint().toString();
                } else {
                    leave = mEditLeave.getText().toString().trim();
                }

                if (TextUtils.isEmpty(leave)) {
                    new ToastUtilCenterSelf(ProjectDetailActivity.this, LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.toast_layout_user_info_not_all, null, false), Toast.LENGTH_SHORT).show();
                    return;
                }
                map.put("content", leave);
                map.put("gender", finalGender);
                map.put("member_id", SPUtils.getString(this, "ejmSpUser", "member_id"));
                map.put("trd_code", SPUtils.getString(this, "ejmSpUser", "trd_code"));
                map.put("code", mEditLeaveCheckCode.getText().toString());
                mLeaveMessageHelper.leaveMessage(map);
                break;
            // Toggles the introduction between full height and folded height, using the label text
            // as the state flag.
            case R.id.mTvShowOrFold:
                String msg = "查看更多";
                if (msg.equals(mTvShowOrFold.getText().toString())) {
                    mTvShowOrFold.setText("点击收起");
                    //展开
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLinearWebViewVessel.setLayoutParams(params);
                } else {
                    mTvShowOrFold.setText("查看更多");
                    //折叠
                    int screenHeight = getScreenHeight(this);
                    int foldHeight = (screenHeight * 2) / 3;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, foldHeight);
                    mLinearWebViewVessel.setLayoutParams(params);
                    // getHeight still returns the expanded height, because the new params apply on
                    // the next layout pass. Subtracting the folded height recorded in
                    // onPageFinished gives the scroll-back distance: 4000 - 1280 scrolls up 2720
                    // pixels, so the fold does not leave the viewport past the shortened content.
                    float offSetHeight = mLinearWebViewVessel.getHeight() - mWebViewFoldContentHeight;
                    if (offSetHeight > 0)
                        mNestedScrollView.scrollBy(0, -(int) offSetHeight);
                }
                break;
        }
    }

    /**
     * Logged-in users branch on isPay: "1" dials the project phone, and anything else sends an
     * automatic leave message. Logged-out users go to login with PROJECT_DETAIL_UI as the
     * backCode.
     */
    private void clickCallPhoneHandler() {
        //拨打电话
        if (isLogin()) {
            if ("1".equals(isPay)) {
                callPhonePermission();
            } else {
                callPhoneLeaveMessage();
            }
        } else {
            //拨打电话 - 去登陆
            ARouter.getInstance().build("/cn/com/alledex/activity/LoginActivity")
                    .withString("backCode", PROJECT_DETAIL_UI)
                    .navigation();
        }
    }

    /**
     * 检查拨打电话权限
     */
    private void callPhonePermission() {
        // Dials at once if CALL_PHONE is already granted. Otherwise it asks for it, and
        // onRequestPermissionsResult finishes the call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            callCompanyPhone();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        }
    }

    /**
     * Sends a leave message built from the stored profile instead of the form, with a fixed
     * brand-specific content. The SHOW_TOAST entry set to CALL_PHONE marks it as coming from the
     * call button, so the result callbacks show the call-path toast or fall back to dialing.
     */
    private void callPhoneLeaveMessage() {
        Map<String, String> map = new HashMap<>(16);
        map.put("mobile", SPUtils.getString(mContext, "ejmSpUser", "mobileNum"));
        map.put("jump_id", projectId);
        map.put("nickname", SPUtils.getString(mContext, "ejmSpUser", "nickName"));
        map.put("content", "我想了解\"" + mBrandName + "\"项目的开店详情和具体方案。---->通过拨打电话进行的留言");
        map.put("gender", getGender());
        map.put("member_id", getMemberId());
        map.put("trd_code", getUserSignature());
        map.put(SHOW_TOAST, CALL_PHONE);
        mLeaveMessageHelper.leaveMessage(map);
    }

    /**
     * Toggles the follow state. Status "2" is sent when isLike is "1" (already followed), and "1"
     * otherwise.
     */
    private void followProject() {
        //关注
        Map<String, String> map = new ArrayMap<>();
        map.put("jump_id", projectId);
        map.put("type", "1");
        map.put("status", "1".equals(isLike) ? "2" : "1");
        map.put("member_id", getMemberId());
        map.put("trd_code", getUserSignature());
        RetrofitUtils.getInstance().createService(WebService.ProjectService.class)
                .followProject(map).compose(RetrofitUtils.compose())
                .subscribe(new Observer<ProjectFollowEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(ProjectFollowEntity projectFollowEntity) {
                        String respcode = projectFollowEntity.getRespcode();
                        // Only "000" flips the local state and icon. It also posts
                        // RefreshFollowEntity so other subscribers can refresh follow data. Other
                        // codes and errors leave the icon unchanged.
                        if ("000".equals(respcode)) {
                            isLike = "1".equals(isLike) ? "0" : "1";
                            followStateChange();
                            EventBus.getDefault().post(new RefreshFollowEntity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 权限 回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-permission request is handled. A denial or an empty result array shows a
        // no-permission toast.
        if (requestCode == REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callCompanyPhone();
            } else {
                ToastUtil.ToastShortBottomCenter(this, getString(R.string.string_call_phone_no_permissions));
            }
        }
    }

    /**
     * ACTION_CALL dials straight away without a confirmation screen, so it is reached only once
     * CALL_PHONE is granted. An empty project phone shows a toast instead.
     */
    private void callCompanyPhone() {
        if (!TextUtils.isEmpty(mProjectLinkPhone)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + mProjectLinkPhone));
            startActivity(intent);
        } else {
            ToastUtil.ToastShortBottomCenter(this, getString(R.string.string_no_brand_phone));
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the two radio ids to "1" and "2". Any other id leaves finalGender as it was.
        switch (checkedId) {
            case R.id.mRadioBtnBoy:
                finalGender = "1";
                break;
            case R.id.mRadioBtnGirl:
                finalGender = "2";
                break;
        }
    }

    /*************************** Barrage *******************************/
    @Override
    public void doNext(long number) {
        mLinearBarrage.removeAllViews();
        if (number % 2 == 0) {
            for (int i = 0; i < 2; i++) {
                showBarrageView();
            }
        } else {
            showBarrageView();
        }
    }

    private void showBarrageView() {
        // Picks a random avatar index from 1 to 204 inclusive, because nextInt(204) yields 0 to
        // 203.
        String url = "https://img.franchise.example/logo/20190212/" + (new Random().nextInt(204) + 1) + ".jpg";
        View barrageView = LayoutInflater.from(this).inflate(R.layout.project_detail_barrage_layout, null, false);
        ImageView imgBarrage = barrageView.findViewById(R.id.mImgBarrage);
        TextView tvBarrageContent = barrageView.findViewById(R.id.mTvBarrageContent);
        // Glide is bound to the application context, so the load is not tied to this activity's
        // lifecycle. circleCrop makes the avatar round.
        Glide.with(getApplicationContext()).load(url).apply(new RequestOptions().circleCrop()).into(imgBarrage);
        tvBarrageContent.setText(mBarrageScreenHelper.getBullet());
        mLinearBarrage.addView(barrageView);
    }
    /*************************** Barrage *******************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens another instance of this screen for the tapped similar project. The position
        // indexes mSimilarList directly, which assumes the list has no header rows.
        if (mSimilarList != null && mSimilarList.size() > 0) {
            String jumpId = mSimilarList.get(position).getJump_id();
            ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                    .withString("projectId", jumpId)
                    .navigation();
        }

    }

    /*************************** -留言 结果 反馈- ***************************/
    @Override
    public void onLeaveSuccess(Map<String, String> map, LoginResultEntity resultEntity) {
        //强制刷新用户信息
        requestUserInfo();
        // No SHOW_TOAST entry means the message came from a form, so the generic success toast is
        // shown.
        if (TextUtils.isEmpty(map.get(SHOW_TOAST))) {
            new ToastUtilCenterSelf(ProjectDetailActivity.this, LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.toast_layout_leave_success, null, false), Toast.LENGTH_SHORT).show();
        } else {
            // A SHOW_TOAST entry comes only from callPhoneLeaveMessage, always set to CALL_PHONE,
            // so this branch always passes. It then shows its toast only for free projects.
            if (CALL_PHONE.equals(map.get(SHOW_TOAST)) || resultEntity.getData() == null) {
                if (free.equals(isPay)) {
                    //免费
                    new ToastUtilCenterSelf(ProjectDetailActivity.this, LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.toast_layout_not_client_service, null, false), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onLeaveFail(Map<String, String> map, LoginResultEntity entity) {
        if (TextUtils.isEmpty(map.get(SHOW_TOAST))) {
            ToastUtil.show(mContext, entity.getResmsg());
        } else {
            callPhonePermission();
        }
    }

    @Override
    public void onLeaveError(Map<String, String> map, Throwable throwable) {
        if (TextUtils.isEmpty(map.get(SHOW_TOAST))) {
            ToastUtil.ToastShortBottomCenter(ProjectDetailActivity.this, getString(R.string.string_leave_error));
        } else {
            callPhonePermission();
        }
    }

    /*************************** ----留言 结果 反馈---- ***************************/


    /*************************** -- 获取用户信息后刷新留言布局 -- ***************************/

    private void requestUserInfo() {
        new UserInfoHelper().getUserInfo(this, getMemberId(), getUserSignature(), new UserInfoHelper.OnUserInfoListener() {
            @Override
            public void onUserInfo(UserInfoEntity.DataBean userDataBean) {
                loginStateViewChange();
            }

            @Override
            public void onDisposable(Disposable d) {

            }

            @Override
            public void onUserInfoRequestError(Throwable throwable) {

            }
        });
    }


    /**
     * 微信分享 会话
     */
    @Override
    public ShareEntity wxSessionShare() {
        ShareEntity resultEntity = new ShareEntity();
        resultEntity.setType("miniProgram");
        resultEntity.setScene(SendMessageToWX.Req.WXSceneSession);
        ShareEntity.MiniProgram miniProgram = new ShareEntity.MiniProgram("http://m.franchise.example/project/"
                + mIndustryPinYin + "/" + projectId + "?isShare=Android",
                mBrandName,
                "/pages/project_detail/project_detail"+"?"+"projectIforId="+projectId, "我在星选App找到一个好的项目，分享给你", mLogoBitmap);
        resultEntity.setMiniProgram(miniProgram);
        return resultEntity;
    }

    /**
     * 微信分享 朋友圈
     */
    @Override
    public ShareEntity wxTimeLineShare() {
        try {
            ShareEntity resultEntity = new ShareEntity();
            resultEntity.setScene(SendMessageToWX.Req.WXSceneTimeline);
            resultEntity.setType("webPageType");
            String url = "http://m.franchise.example/project/" + mIndustryPinYin + "/" + projectId + "?isShare=Android";
            String title = "星选推荐：" + mBrandName + (TextUtils.isEmpty(mSellingPoint) ? "," : "," + mSellingPoint + ",") + mProjectData.getIndustry_name() + " | 投资额" + mProjectData.getMoney_str() + "，全国门店" + (Integer.parseInt(mProjectData.getDirect_store_num()) + Integer.parseInt(mProjectData.getJoin_store_num())) + "家";
            String des = "";
            ShareEntity.ShareWebpage webPage = new ShareEntity.ShareWebpage(url, title, des, mLogoBitmap);
            resultEntity.setShareWebpage(webPage);
            return resultEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*************************** -- 网络请求 -- ***************************/

    /**
     * 加载 项目详情
     */
    private void loadProjectDetail() {
        // Clears an earlier error label so a retry starts without it.
        mTvLoadError.setVisibility(View.GONE);
        mProjectService.projectDetail(projectId, getMemberId(), getUserSignature())
                .compose(RetrofitUtils.<ProjectDetailEntity>compose())
                .subscribe(new Observer<ProjectDetailEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(ProjectDetailEntity projectDetailEntity) {
                        String respcode = projectDetailEntity.getRespcode();
                        switch (respcode) {
                            // The handlers run only when data is present, but the loading cover is
                            // hidden either way.
                            case "000":
                                mProjectData = projectDetailEntity.getData();
                                if (mProjectData != null) {
                                    handlerBannerView(mProjectData.getProject_img());
                                    handlerBaseData(mProjectData);
                                    handlerCompanyData(mProjectData);
                                    handlerWebView(mProjectData);
                                    handlerSimilarProject(mProjectData.getSimilar());
                                }
                                mRelaLoad.setVisibility(View.GONE);
                                break;
                            // "008" means the login expired: a toast is shown and the stored user
                            // info is cleared.
                            case "008": //需重新登录
                                ToastUtil.show(ProjectDetailActivity.this, getString(R.string.string_ref_login));
                                cleanUserInfo();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDebug) {
                            ToastUtil.show(ProjectDetailActivity.this, e.getMessage());

                        }
                        // On failure the error label appears over the loading cover, and tapping
                        // the cover retries.
                        mTvLoadError.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 相似项目推荐
     */
    private void handlerSimilarProject(List<ProjectDetailEntity.DataBean.SimilarBean> similar) {
        if (similar != null && similar.size() > 0) {
            mSimilarList.addAll(similar);
            mSimilarProjectRecommendAdapter.notifyDataSetChanged();
        } else {
            mRelaRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * 网页 or 图片
     *
     * @param dataBean
     */
    private void handlerWebView(ProjectDetailEntity.DataBean dataBean) {
        int screenHeight = getScreenHeight(this);
        int foldHeight = (screenHeight * 2) / 3;
        switch (dataBean.getProject_introduce_type()) {
            case "1":
                mLinearWebViewVessel.setVisibility(View.VISIBLE);
                List<String> image = dataBean.getImg_project_introduce();
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : image) {
                    stringBuilder.append(" <img  src=\"").append(s).append("\"  style=\"display:block; width:100%;\"/>");
                }
                mWebViewMod.loadDataWithBaseURL("", "<!DOCTYPE HTML>\n" +
                        "<html lang=\"en-US\">\n" +
                        "<head>\n" +
                        "\t<meta charset=\"UTF-8\">\n" +
                        "</head>\n" +
                        "<body>" + stringBuilder.toString() + "</body>\n" +
                        "</html>", "text/html", "utf-8", null);
                LinearLayout.LayoutParams imageWebViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, foldHeight);
                mLinearWebViewVessel.setLayoutParams(imageWebViewLayoutParams);
                break;
            case "2":
                mLinearWebViewVessel.setVisibility(View.VISIBLE);
                String wzProjectIntroduce = dataBean.getWz_project_introduce();
                if (!TextUtils.isEmpty(wzProjectIntroduce)) {
                    mWebViewMod.loadDataWithBaseURL("", HtmlUtils.getHtmlData(wzProjectIntroduce), "text/html", "utf-8", null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, foldHeight);
                    mLinearWebViewVessel.setLayoutParams(layoutParams);
                }

                break;
        }
    }


    /**
     * Shows five fixed rows (company name, founding time, industry, main products, development
     * model) in a non-scrolling list. The divider is hidden on the last row, position 4.
     */
    private void handlerCompanyData(ProjectDetailEntity.DataBean dataBean) {
        final List<CompanyEntity> companyEntityList = new ArrayList<>();
        companyEntityList.add(new CompanyEntity("公司名称", dataBean.getOperating_company()));
        companyEntityList.add(new CompanyEntity("成立时间", dataBean.getBuild_time()));
        companyEntityList.add(new CompanyEntity("所属行业", dataBean.getIndustry_name()));
        companyEntityList.add(new CompanyEntity("主营产品", dataBean.getMain_products()));
        companyEntityList.add(new CompanyEntity("发展模式", dataBean.getDevelop_model()));
        mNoRecyclerListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return companyEntityList.size();
            }

            @Override
            public Object getItem(int position) {
                return companyEntityList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @SuppressLint("InflateParams")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // Standard convertView reuse: a new row is inflated only when none is recycled,
                // and its ViewHolder is stored in the tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.item_project_company_layout, null, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                CompanyEntity companyEntity = companyEntityList.get(position);
                viewHolder.mTvCompanyKey.setText(companyEntity.getCompanyKey());
                viewHolder.mTvCompanyValue.setText(companyEntity.getCompanyValue());

                if (position == companyEntityList.size() - 1) {
                    viewHolder.mViewLine.setVisibility(View.GONE);
                } else {
                    viewHolder.mViewLine.setVisibility(View.VISIBLE);
                }
                return convertView;
            }

            class ViewHolder {
                private TextView mTvCompanyKey, mTvCompanyValue;
                private View mViewLine;

                public ViewHolder(View convertView) {
                    mTvCompanyKey = convertView.findViewById(R.id.mTvCompanyKey);
                    mTvCompanyValue = convertView.findViewById(R.id.mTvCompanyValue);
                    mViewLine = convertView.findViewById(R.id.mViewLine);
                }
            }
        });
    }

    /**
     * Fills the shared fields that the call, follow, leave-message and share paths read later. It
     * also writes the browse history entry and starts the logo download.
     */
    private void handlerBaseData(ProjectDetailEntity.DataBean dataBean) {
        mDialogLeaveMessage.setProjectMessage(new ProjectInfoEntity(projectId, dataBean.getBrand_name()));
        isPay = dataBean.getPay_status();
        mTvInvestmentMoney.setText(dataBean.getMoney_str().trim());
        mTvDirectStore.setText(dataBean.getDirect_store_num());
        mTvJoinStore.setText(dataBean.getJoin_store_num());
        mTvVisitNum.setText(dataBean.getView());
        isLike = dataBean.getIs_like();
        mProjectLinkPhone = dataBean.getMobile_num();
        mProjectLogo = dataBean.getLogo();
        mSellingPoint = dataBean.getSelling_point();
        mIndustryPinYin = dataBean.getPinyin();
        LogUtils.e(dataBean.getBrand_name().trim() + "\t");
        StringBuilder stringBuilder = new StringBuilder();
        // The heading is the trimmed brand name plus a full-width comma and the selling point, or
        // the brand alone when there is no selling point.
        stringBuilder.append(dataBean.getBrand_name().trim())
                .append(TextUtils.isEmpty(mSellingPoint) ? "" : "，" + mSellingPoint);
        mTvBrandName.setText(String.format("%s", stringBuilder.toString()));
        //插入浏览历史
        BrowseHistoryHelper.getInstance().insertProjectId(projectId, dataBean.getBrand_name());
        //子线程 加载 Logo 图片
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        // The logo is fetched at 150x150 on a pool thread, because Glide's submit().get() blocks
        // until the bitmap is ready. mLogoBitmap stays null until then, and a failure leaves it
        // null.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String logoUrl = mProjectLogo + "?imageView2/1/w/150/h/150";
                    mLogoBitmap = Glide.with(ProjectDetailActivity.this).asBitmap().load(logoUrl).thumbnail(0.1f).submit().get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // The pool ends once the download is done.
        executor.shutdown();
        mBrandName = dataBean.getBrand_name();
        // This hint doubles as the default message content in the inline submit path.
        mEditLeave.setHint("我想了解" + "\"" + mBrandName + "\"" + "项目的开店详情和具体方案。");
        mTvTitle.setText(dataBean.getBrand_name().trim());
        //关注状态改变
        followStateChange();

    }

    /**
     * Shows the followed icon only when isLike is "1". Any other value, including null, shows the
     * unfollowed icon.
     */
    private void followStateChange() {
        if (followOk.equals(isLike)) {
            mImgFollow.setImageResource(R.drawable.project_follow_ok);
        } else {
            mImgFollow.setImageResource(R.drawable.project_follow);
        }
    }

    /**
     * Collects the image URLs, sets the page label to "1/N" and starts the banner. A null or empty
     * list leaves the banner and mBannerImgList unset.
     */
    private void handlerBannerView(List<ProjectDetailEntity.DataBean.ProjectImgBean> projectImage) {
        if (projectImage != null && projectImage.size() > 0) {
            mBannerImgList = new ArrayList<>();
            for (ProjectDetailEntity.DataBean.ProjectImgBean imgBean : projectImage) {
                mBannerImgList.add(imgBean.getImg_url());
            }
            mTvPage.setText(String.format("1/%s", String.valueOf(mBannerImgList.size())));
            mBannerProjectDetail.setImages(mBannerImgList);
            mBannerProjectDetail.start();
        }
    }

    /*************************** -- ScrollChange 监听 NestScrollView -- ***************************/
    private class OnNestedScrollChange implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Scrolling past 250 pixels switches to the solid title bar. This runs on every scroll
            // event, not only when the threshold is crossed.
            if (scrollY > 250) {
                setTitleHintShow(View.VISIBLE);
            } else {
                setTitleHintShow(View.GONE);
            }
        }
    }

    private class WebViewClientSelf extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Records the container height when the page finishes. Both introduction types set the
            // folded height before loading, so this is normally the folded height that the fold
            // toggle scrolls back to.
            mWebViewFoldContentHeight = mLinearWebViewVessel.getHeight();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following link taps inside the introduction.
            return true;
        }

    }

    /*************************** Banner 事件 ***************************/
    @Override
    public void onBannerClick(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Turns the zero-based position into a one-based label: position 2 of 5 images gives
        // "3/5".
        mTvPage.setText(String.format((position + 1) + "/%d", mBannerImgList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
