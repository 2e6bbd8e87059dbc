/*
 * Hosts the four main tab pages and reacts to events posted across the app. onCreate binds the
 * views and builds the tabs. It registers for EventBus events and network broadcasts, then starts
 * the user-info request, the storage-permission check that leads to the update check, and the
 * delayed customer-prompt logic. The network receiver is registered in onCreate or onResume and
 * dropped in onStop; a null field means it is not registered. The timer, the update helper and the
 * Rx subscriptions kept in disposableList are released in onDestroy, and the back key sends the
 * app to the background instead of finishing it.
 */
package cn.com.alledex;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.alledex.activity.LoginActivity;
import cn.com.alledex.adapter.MainFragmentAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.base.BaseFragment;
import cn.com.alledex.baselibrary.entity.EventBusFrastOpenOverEntity;
import cn.com.alledex.baselibrary.entity.EventBusUserInfoEntity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.baselibrary.utils.RxJavaTimerUtil;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.NoScrollViewPager;
import cn.com.alledex.brocastreceiver.NetChangeReceiver;
import cn.com.alledex.dialog.DialogExhibitionQr;
import cn.com.alledex.dialog.DialogGainUserMessage;
import cn.com.alledex.entity.EventBusNeedLoginEntity;
import cn.com.alledex.entity.LoginSuccessEntity;
import cn.com.alledex.entity.MineQrEntity;
import cn.com.alledex.entity.UserInfoEntity;
import cn.com.alledex.entity.UserInfoLoadSuccessEntity;
import cn.com.alledex.fragment.main.ClassifyFragment;
import cn.com.alledex.fragment.main.FindFragment;
import cn.com.alledex.fragment.main.HomeFragment;
import cn.com.alledex.fragment.main.MineFragment;
import cn.com.alledex.helper.UserInfoHelper;
import cn.com.alledex.utils.UpdateAppUtils;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/cn/com/alledex/MainActivity")
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, NetChangeReceiver.OnNetChangeListener {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPagerMain)
    NoScrollViewPager mViewPagerMain;
    /**
     * Time of the last back press on the home tab; starting at 0 means the first press always
     * shows the exit hint.
     */
    private long exitTime = 0;
    private NetChangeReceiver mNetChangeReceiver;
    private ImmersionBar mImmersionBar;
    private ClassifyFragment mClassifyFragmentInstance;
    private RxJavaTimerUtil mRxInterval;
    /**
     * Collects the subscriptions from the requests started here, so onDestroy can release them
     * together.
     */
    private List<Disposable> disposableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ARouter.getInstance().inject(this);
        // Unregistered in onDestroy. Until then refShow, requestUserInfo and skipLogin receive
        // posted events on the main thread.
        EventBus.getDefault().register(this);
        // onResume runs right after this but finds the field non-null, so the receiver is not
        // registered a second time.
        registerNetChange();
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fullScreen(true)
                .init();
        initView(savedInstanceState);
        // Must exist before requestUserInfo below, whose onDisposable callback adds to this list.
        disposableList = new ArrayList<>();
        if (!AppToolsUtils.isNetworkAvailable(this)) {
            ToastUtil.ToastLongBottomCenter(this, getString(R.string.string_net_error_check));
        }
        // A null event marks a start-up request: it only refreshes user data and posts
        // UserInfoLoadSuccessEntity.
        requestUserInfo(null);
        requestPermissions();
        showGainUserMessageDialog();
        MobclickAgent.onEvent(this, "MainActivityOpen",AppToolsUtils.getUmengChannel(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop unregisters the receiver, so coming back registers it again.
        if (mNetChangeReceiver == null) {
            registerNetChange();
        }
    }

    /**
     * super is not called, so no state is saved, and a recreated activity builds its tabs anew in
     * initView.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存页面状态
    }

    /**
     * The receiver is set to null after unregistering so a later onStop does not unregister it
     * twice, which would throw IllegalArgumentException, and onResume registers it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //activity进入后台，就清除掉缓存
        clearLuBanCache();
        if (mNetChangeReceiver != null) {
            unregisterReceiver(mNetChangeReceiver);
            mNetChangeReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImmersionBar.destroy();
        if (mUpdateAppUtils != null) {
            mUpdateAppUtils.recycle();
        }
        if (mRxInterval != null) {
            mRxInterval.cancel();
        }
        EventBus.getDefault().unregister(this);
        // Releases every subscription gathered from the user-info and QR requests.
        recyclerDisposable(disposableList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refShow(EventBusFrastOpenOverEntity entity) {
        showGainUserMessageDialog();
    }

    //非首次打开APP时，按打开次数延时弹出获客提示
    private void showGainUserMessageDialog() {
        // A timer still pending from an earlier call is replaced, not left ticking.
        if (mRxInterval != null) {
            mRxInterval.cancel();
        }
        // On the first launch the guide screen opens instead and the open count is left as it is.
        if (!isFirstLaunch()) {
            String exhibitionQr = SPUtils.getString(this, "ejmSpUser", "exhibitionQr");
            int spOpenNum = SPUtils.getInt(this, "ejmSpConfig", "SpOpenNum");
            if (isDebug) {
                // Fires after 10000 ms, that is 10 seconds. The first tick shows the dialog, then
                // cancels and clears the timer. The null check skips a tick that arrives after
                // cancel.
                mRxInterval = new RxJavaTimerUtil().interval(10000, new RxJavaTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (mRxInterval != null) {
                            DialogGainUserMessage mGainUserMessage = new DialogGainUserMessage(MainActivity.this);
                            mGainUserMessage.show();
                            mRxInterval.cancel();
                            mRxInterval = null;
                        }

                    }
                });
            } else {
                // Shows on counts 0, 3, 6 and so on. For example, a stored count of 0 shows the
                // prompt and stores 1; counts 1 and 2 skip it; 3 shows it again.
                if (spOpenNum == 0 || spOpenNum % 3 == 0) {
                    // A saved exhibition QR, stored by requestUserInfo, suppresses the prompt, as
                    // does the completion flag checked on the next line.
                    if (TextUtils.isEmpty(exhibitionQr)) {
                        if (!SPUtils.getBoolean(this, "ejmSpConfig", "SpGainUserMeessageOk")) {
                            mRxInterval = new RxJavaTimerUtil().interval(10000, new RxJavaTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    if (mRxInterval != null) {
                                        DialogGainUserMessage mGainUserMessage = new DialogGainUserMessage(MainActivity.this);
                                        mGainUserMessage.show();
                                        mRxInterval.cancel();
                                        mRxInterval = null;
                                    }

                                }
                            });
                        }
                    }
                }
            }
            // Raised on every call after the first launch, whether or not a prompt was scheduled.
            spOpenNum++;
            SPUtils.putInt(this, "ejmSpConfig", "SpOpenNum", spOpenNum);
        } else {
            ARouter.getInstance().build("/cn/com/alledex/activity/GuideActivity").navigation();
        }

    }

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this request.
     */
    private final int REQUEST_CODE_SD_PERMISSION = 100;

    private void requestPermissions() {
        // The update check runs only once write access to storage is granted, either now or in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_SD_PERMISSION);
        } else {
            checkAppUpdate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_SD_PERMISSION) {
            // grantResults is empty when the request was interrupted; that case takes the denied
            // branch, with a toast and no update check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkAppUpdate();
            } else {
                ToastUtil.show(this, getString(R.string.string_sd_permissions));
            }
        }
    }

    private UpdateAppUtils mUpdateAppUtils;

    private void checkAppUpdate() {
        // Each call makes a new helper; onDestroy recycles the one held here.
        mUpdateAppUtils = new UpdateAppUtils();
        mUpdateAppUtils.checkUpdate(this, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestUserInfo(EventBusUserInfoEntity eventBusUserInfoEntity) {
        UserInfoHelper userInfoHelper = new UserInfoHelper();
        userInfoHelper.getUserInfo(this, getMemberId(),
                getUserSignature(), new UserInfoHelper.OnUserInfoListener() {
                    @Override
                    public void onUserInfo(UserInfoEntity.DataBean dataBean) {
                        LogUtils.i(dataBean.toString());
                        EventBus.getDefault().post(new UserInfoLoadSuccessEntity());

                        if (eventBusUserInfoEntity != null) {
                            EventBus.getDefault().post(new LoginSuccessEntity());
                        }
                        //保存展会二维码
                        if (!TextUtils.isEmpty(dataBean.getQRCode_url())) {
                            // An empty URL leaves any earlier stored value in place.
                            SPUtils.putString(MainActivity.this, "ejmSpUser", "exhibitionQr", dataBean.getQRCode_url());
                        }
                        if (eventBusUserInfoEntity != null) {
                            // The event decides whether the join-exhibition dialog appears at all.
                            if (eventBusUserInfoEntity.isShowGuideDialog()) {
                                DialogExhibitionQr mainJoinExhibition = new DialogExhibitionQr(MainActivity.this);
                                //显示加入展会dialog
                                String exhibitionQr = dataBean.getQRCode_url();
                                if (!TextUtils.isEmpty(exhibitionQr)) {
                                    mainJoinExhibition.setQrUrl(exhibitionQr);
                                    mainJoinExhibition.show();
                                } else {
                                    // The user info held no QR URL, so it is fetched by its own
                                    // request before the dialog is shown.
                                    refQrShowDialog(mainJoinExhibition);
                                }
                            }

                        }
                    }

                    @Override
                    public void onUserInfoRequestError(Throwable e) {
                        LogUtils.i(e.getMessage());
                    }

                    @Override
                    public void onDisposable(Disposable disposable) {
                        // Kept so onDestroy can release this request.
                        disposableList.add(disposable);
                    }
                });

    }

    private void refQrShowDialog(DialogExhibitionQr dialogExhibitionQr) {
        WebService.UserService mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        mUserService.getMineQr(getMemberId(),
                getUserSignature()).
                compose(RetrofitUtils.compose()).
                subscribe(new Observer<MineQrEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(MineQrEntity mineQrEntity) {
                        // "000" shows the dialog only when data and its URL are both present;
                        // every other code shows the server's message.
                        switch (mineQrEntity.getRespcode()) {
                            case "000":
                                MineQrEntity.Data data = mineQrEntity.getData();
                                if (data != null) {
                                    if (!TextUtils.isEmpty(data.getUrl())) {
                                        dialogExhibitionQr.setQrUrl(data.getUrl());
                                        dialogExhibitionQr.show();
                                    }

                                }

                                break;
                            case "008":
                                ToastUtil.show(MainActivity.this, mineQrEntity.getResmsg());
                                break;
                            default:
                                ToastUtil.show(MainActivity.this, mineQrEntity.getResmsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is never shown.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipLogin(EventBusNeedLoginEntity loginEntity) {
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
    }

    private void registerNetChange() {
        // The receiver reports back through netConnectSuccess and netConnectError on this
        // activity.
        mNetChangeReceiver = new NetChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(mNetChangeReceiver, filter);
    }

    private void initView(Bundle savedInstanceState) {

        List<BaseFragment> mList = new ArrayList<>();
        // Kept so setIndustryId can reach this page, which sits at index 1.
        mClassifyFragmentInstance = ClassifyFragment.getInstance();
        mList.add(HomeFragment.getInstance());
        mList.add(mClassifyFragmentInstance);
        mList.add(FindFragment.getInstance());
        mList.add(MineFragment.getInstance());
        List<String> mTitle = new ArrayList<>();
        mTitle.add(getString(R.string.string_home));
        mTitle.add(getString(R.string.string_classify));
        mTitle.add(getString(R.string.string_find));
        mTitle.add(getString(R.string.string_mine));
        // Order must match the fragment and title lists, since the adapter pairs them by index.
        int[] mIconUnSelect = new int[]{
                R.drawable.main_tab_home_unselect,
                R.drawable.main_tab_classify_unselect,
                R.drawable.main_tab_find_unselect,
                R.drawable.main_tab_mine_unselect
        };
        MainFragmentAdapter mMainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), this, mList, mTitle, mIconUnSelect);
        mViewPagerMain.setAdapter(mMainFragmentAdapter);
        // A limit of 4 keeps all four pages alive when switching tabs.
        mViewPagerMain.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPagerMain);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(this);
        // Replaces each default tab view with the adapter's custom view, which both tab listeners
        // then change.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (mTabLayout.getTabAt(i) != null) {
                View mView = mMainFragmentAdapter.getTabView(i);
                mTabLayout.getTabAt(i).setCustomView(mView);
            }
        }

        mViewPagerMain.setCurrentItem(0);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab is found by its text, so each title string must differ for the icon swap to pick
        // the right image.
        View mTabView = tab.getCustomView();
        if (mTabView != null) {
            TextView mTvTabText = mTabView.findViewById(R.id.mTvTabText);
            ImageView mImgTabIcon = mTabView.findViewById(R.id.mImgTabIcon);

            // Context.getColor needs API 23; older devices use the Resources method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTvTabText.setTextColor(getColor(R.color.tab_select_color));
            } else {
                mTvTabText.setTextColor(getResources().getColor(R.color.tab_select_color));
            }
            String title = mTvTabText.getText().toString();
            if (getString(R.string.string_home).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_home_select);
            } else if (getString(R.string.string_classify).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_classify_select);
            } else if (getString(R.string.string_find).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_find_select);
            } else if (getString(R.string.string_mine).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_mine_select);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Mirrors onTabSelected with the unselected colour and icons.
        View mTabView = tab.getCustomView();
        if (mTabView != null) {
            TextView mTvTabText = mTabView.findViewById(R.id.mTvTabText);
            ImageView mImgTabIcon = mTabView.findViewById(R.id.mImgTabIcon);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTvTabText.setTextColor(getColor(R.color.tab_unselect_color));
            } else {
                mTvTabText.setTextColor(getResources().getColor(R.color.tab_unselect_color));
            }
            String title = mTvTabText.getText().toString();
            if (getString(R.string.string_home).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_home_unselect);
            } else if (getString(R.string.string_classify).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_classify_unselect);
            } else if (getString(R.string.string_find).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_find_unselect);
            } else if (getString(R.string.string_mine).equals(title)) {
                mImgTabIcon.setImageResource(R.drawable.main_tab_mine_unselect);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void netConnectSuccess(String message) {

    }

    @Override
    public void netConnectError() {
        // Shown whenever the receiver reports a lost connection; a restored connection shows
        // nothing.
        ToastUtil.ToastLongCenter(this, getString(R.string.string_net_error));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mViewPagerMain.getCurrentItem() == 0) {
                // A second press within 2000 ms, that is 2 seconds, takes the else branch. For
                // example, presses at 0 s and 1.5 s go to the background, while presses 3 s apart
                // show the hint twice.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    exitTime = System.currentTimeMillis();
                    ToastUtil.show(this, getString(R.string.string_quit_app));
                    return false;
                } else {
                    //移动此程序到后台运行而不退出程序，不用finish即可实现该功能。
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    return true;
                }
            } else {
                // On any other tab, back returns to the home tab.
                mViewPagerMain.setCurrentItem(0);
                return false;
            }


        }
        return super.onKeyDown(keyCode, event);
    }

    public void setIndustryId(String industryId) {
        // Switches to the classify tab at index 1 before handing it the industry id.
        mViewPagerMain.setCurrentItem(1);
        if (mClassifyFragmentInstance != null) {
            mClassifyFragmentInstance.setSelectIndustryId(industryId);
        }
    }
}
