/*
 * Phone-number login screen. The user enters a number, passes a security check, receives an SMS
 * code and submits both to quickLogin. Tapping the code button validates the number and runs
 * AliVerifyHelper's verification; only after that succeeds does it start the countdown and ask
 * VerificationCodeHelper to send the SMS with the returned certify id. A "000" login response
 * stores member_id and trd_code, fetches user info, saves the QR url and closes the screen.
 * Request disposables are gathered in one list that onDestroy hands to recyclerDisposable. A
 * global layout listener hides the agreement row while the soft keyboard takes up the screen.
 */
package cn.com.alledex.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.entity.EventBusUserInfoEntity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;
import cn.com.alledex.entity.EventBusCallPhoneLeave;
import cn.com.alledex.entity.LoginEntity;
import cn.com.alledex.entity.UserInfoEntity;
import cn.com.alledex.helper.AliVerifyHelper;
import cn.com.alledex.helper.UserInfoHelper;
import cn.com.alledex.helper.VerificationCodeHelper;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */

@Route(path = "/cn/com/alledex/activity/LoginActivity")
public class LoginActivity extends BaseActivity implements TextWatcher {


    /**
     * Spacer that onCreate sizes to the status bar height and hands to ImmersionBar as the status
     * bar view.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mEditPhone)
    EditText mEditPhone;
    @BindView(R.id.mImgCancelPhoneNum)
    ImageView mImgCancelPhoneNum;
    @BindView(R.id.mEditCheckCode)
    EditText mEditCheckCode;

    @BindView(R.id.mTvLogin)
    TextView mTvLogin;
    @BindView(R.id.mCountDownBtn)
    CountDownTimerButton mCountDownBtn;
    @BindView(R.id.mLinearAgreement)
    LinearLayout mLinearAgreement;
    @BindView(R.id.mImgWechatClick)
    ImageView mImgWechatClick;
    @BindView(R.id.mTvWechat)
    TextView mTvWechat;

    /**
     * Exact length a phone number must have. onTextChanged moves focus to the code field at this
     * length, and login rejects any other length.
     */
    final int phoneLength = 11;
    /**
     * Filled by ARouter.inject in onCreate. The value "100" makes a successful login post
     * EventBusCallPhoneLeave before the screen finishes.
     */
    @Autowired(name = "backCode")
    String mBackCode;


    private Context mContext;
    /**
     * Gets the disposable of each login and user-info subscription. It is created in onCreate,
     * before any click can start a request.
     */
    private List<Disposable> disposableList;
    private VerificationCodeHelper mVerificationCodeHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_login_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come before ImmersionBar and initEvent, because both read the bound views.
        ButterKnife.bind(this);
        mContext=LoginActivity.this;
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .init();
        initEvent();
        disposableList = new ArrayList<>();
        mVerificationCodeHelper = new VerificationCodeHelper(this);
        // The WeChat login entry stays hidden, so only phone and SMS code login is offered.
        mImgWechatClick.setVisibility(View.GONE);
        mTvWechat.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutparams = mViewStatus.getLayoutParams();
        layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutparams.height = getStatusBarHeight();//设置当前控件布局的高度
        mViewStatus.setLayoutParams(layoutparams);//将设置好的布局参数应用到控件中
        final View mRootView=findViewById(R.id.mRootView);
        // Runs on every layout pass of the root view, which includes each time the soft keyboard
        // opens or closes under SOFT_INPUT_ADJUST_RESIZE.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                mRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = getScreenHeight();
                // Height of the screen not covered by the visible frame. For example, a screen
                // height of 2000 with the visible frame ending at 1200 gives 800, which is above
                // 150, so the keyboard counts as open and the agreement row is hidden.
                int keyHeight = screenHeight - r.bottom;
                if(keyHeight > 150) {
                    mLinearAgreement.setVisibility(View.GONE);
                    isFirst = false;
                }else {
                    // isFirst turns false on the first pass in either branch, so this check skips
                    // only the very first callback. Every later keyboard-closed pass shows the
                    // agreement row again.
                    if(!isFirst){
                        mLinearAgreement.setVisibility(View.VISIBLE);
                    }
                    isFirst = false;
                }
            }
        });
    }

    /**
     * True only until the first layout callback has run.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initEvent() {
        mEditPhone.addTextChangedListener(this);
        // Two ways the countdown can end. finish relabels the button for a resend and turns it
        // red, while onQuit restores the first label and leaves the colour alone. Both unlock the
        // phone field and show the clear icon again.
        mCountDownBtn.setOnCountDownFinishListener(new CountDownTimerButton.OnCountDownFinishListener() {
            @Override
            public void finish() {
                mEditPhone.setEnabled(true);
                mImgCancelPhoneNum.setVisibility(View.VISIBLE);
                mCountDownBtn.setText(getString(R.string.ref_send_sms));
                // Resources.getColor(int, Theme) exists only from API 23, so older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    mCountDownBtn.setTextColor(getResources().getColor(R.color.red_main,null));
                }else {
                    mCountDownBtn.setTextColor(getResources().getColor(R.color.red_main));
                }
            }

            @Override
            public void onQuit() {
                mEditPhone.setEnabled(true);
                mImgCancelPhoneNum.setVisibility(View.VISIBLE);
                mCountDownBtn.setText(getString(R.string.string_send_check_code));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper and passes every collected subscription to
        // recyclerDisposable.
        mVerificationCodeHelper.destory();
        recyclerDisposable(disposableList);
    }

    @OnClick({R.id.mImgBack, R.id.mCountDownBtn,  R.id.mTvUserAgreementClick,
                R.id.mTvPrivacyPolicyClick,R.id.mImgCancelPhoneNum, R.id.mTvLogin, R.id.mImgWechatClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mCountDownBtn://获取验证码
                // Final because the verification and SMS listeners below capture it.
                final String phoneNum = mEditPhone.getText().toString();
                // An empty number only shows a prompt. A non-empty number that fails
                // checkIsPhoneNumber shows an error and returns before any verification starts.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (!AppToolsUtils.checkIsPhoneNumber(phoneNum)) {
                        ToastUtil.ToastShortBottomCenter(LoginActivity.this, getString(R.string.string_phone_error));
                        return;
                    }
                    // The SMS request happens only inside verifySuccessResult, using the certify
                    // id from the security check. A failed check shows the message with its code,
                    // and backVerify does nothing.
                    AliVerifyHelper.getInstance().startVerify(this, new AliVerifyHelper.OnVerifyResultListener() {
                        @Override
                        public void verifySuccessResult(String certifyid) {
                            // The countdown starts and the phone field is locked before the SMS
                            // result is known. The refuse and error callbacks undo this so the
                            // user can try again.
                            mCountDownBtn.startCountDown();
                            mImgCancelPhoneNum.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                mCountDownBtn.setTextColor(getResources().getColor(R.color.color_count_down_hui,null));
                            }else {
                                mCountDownBtn.setTextColor(getResources().getColor(R.color.color_count_down_hui));
                            }
                            mEditCheckCode.requestFocus();
                            mEditPhone.setEnabled(false);
                            mVerificationCodeHelper.requestCheckCode(certifyid,
                                    phoneNum, new VerificationCodeHelper.SendSmsResultListener() {
                                        @Override
                                        public void sendSmsSuccess() {
                                            ToastUtil.ToastShortBottomCenter(mContext,getString(R.string.string_send_sms_success));
                                        }

                                        @Override
                                        public void sendSmsRefuse(String errorMessage) {
                                            // On refusal the server's own message is shown. On
                                            // error a generic send-failure text is shown instead.
                                            mEditPhone.setEnabled(true);
                                            mCountDownBtn.setEnabled(true);
                                            mCountDownBtn.quit();
                                            ToastUtil.ToastShortBottomCenter(mContext,errorMessage);
                                        }

                                        @Override
                                        public void sendSmsError(Throwable e) {
                                            mEditPhone.setEnabled(true);
                                            mCountDownBtn.setEnabled(true);
                                            mCountDownBtn.quit();
                                            ToastUtil.ToastShortBottomCenter(mContext,getString(R.string.string_send_error));
                                        }
                                    });
                        }

                        @Override
                        public void verifyFail(String code,String message) {
                            ToastUtil.show(mContext,"安全验证失败："+message+code);
                            LogUtils.e(message+code);
                        }

                        @Override
                        public void backVerify() {

                        }
                    });
                } else {
                    ToastUtil.ToastShortBottomCenter(LoginActivity.this, getString(R.string.string_needd_input_phone_num));
                }
                break;
            case R.id.mTvLogin://登录
                // The phone field is unlocked before validation, even when a countdown is still
                // running.
                mEditPhone.setEnabled(true);
                mImgCancelPhoneNum.setVisibility(View.VISIBLE);
                String phone = mEditPhone.getText().toString();
                String checkCode = mEditCheckCode.getText().toString();
                // Login needs both fields filled, a number of exactly 11 characters, and a pass
                // from checkIsPhoneNumber. A 10-digit entry, for example, fails the length test
                // and shows the error toast.
                if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(checkCode)||phone.length()!=phoneLength||!AppToolsUtils.checkIsPhoneNumber(phone)) {
                    ToastUtil.ToastShortBottomCenter(LoginActivity.this,"信息填写有误");
                }else {
                    RetrofitUtils.getInstance().createService(WebService.UserService.class)
                            .quickLogin(phone,checkCode).compose(RetrofitUtils.<LoginEntity>compose())
                            .subscribe(new Observer<LoginEntity>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Each login subscription is recorded so onDestroy can hand it
                                    // to recyclerDisposable.
                                    disposableList.add(d);
                                }

                                @Override
                                public void onNext(LoginEntity loginEntity) {
                                    // "000" is the only success code. Any other code shows the
                                    // server's resmsg and leaves the screen open.
                                    if ("000".equals(loginEntity.getRespcode())){
                                        List<LoginEntity.DataBean> data = loginEntity.getData();
                                        // If the success response has an empty data list, nothing
                                        // further happens and no message appears.
                                        if (data.size()>0) {
                                            EventBus.getDefault().post(new EventBusUserInfoEntity());
                                            SPUtils.putString(mContext,"ejmSpUser","member_id",data.get(0).getMember_id());
                                            SPUtils.putString(mContext,"ejmSpUser","trd_code",data.get(0).getTrd_code());
                                            // The user-info request starts only after member_id
                                            // and trd_code have been written to the "ejmSpUser"
                                            // preferences.
                                            new UserInfoHelper().getUserInfo(LoginActivity.this, getMemberId(),
                                                    getUserSignature(), new UserInfoHelper.OnUserInfoListener() {
                                                        @Override
                                                        public void onUserInfo(UserInfoEntity.DataBean dataBean) {
                                                            // The QR url is stored in the same "ejmSpUser"
                                                            // preferences, using the application context.
                                                            SPUtils.putString(getApplicationContext(),"ejmSpUser","exhibitionQr",dataBean.getQRCode_url());
                                                            if ("100".equals(mBackCode)){
                                                                EventBus.getDefault().post(new EventBusCallPhoneLeave());
                                                            }
                                                            // The screen closes only after user info arrives. If
                                                            // that request fails, the user stays logged in but
                                                            // on this screen, with a network error toast.
                                                            finish();
        
                                                        }

                                                        @Override
                                                        public void onUserInfoRequestError(Throwable error) {
                                                            ToastUtil.ToastShortBottomCenter(LoginActivity.this, getString(R.string.net_error));
                                                        }

                                                        @Override
                                                        public void onDisposable(Disposable disposable) {
                                                            // The user-info request's disposable goes into the
                                                            // same list as the login one.
                                                            disposableList.add(disposable);
                                                        }
                                                    });

                                        }
                                    }else {
                                        ToastUtil.show(LoginActivity.this,loginEntity.getResmsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.ToastShortBottomCenter(LoginActivity.this, getString(R.string.net_error));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                break;
            case R.id.mTvUserAgreementClick://用户协议
                // Both agreement links open the same ProvisionActivity route. Only the "title"
                // extra tells that screen which text to show.
                ARouter.getInstance().build("/cn/com/alledex/activity/mine/ProvisionActivity")
                        .withString("title","用户协议").navigation();
                break;
            case R.id.mTvPrivacyPolicyClick://隐私协议
                ARouter.getInstance().build("/cn/com/alledex/activity/mine/ProvisionActivity")
                        .withString("title","隐私协议").navigation();
                break;
            case R.id.mImgCancelPhoneNum:
                // Clearing the text fires onTextChanged with an empty value, which hides the clear
                // icon.
                mEditPhone.setText("");
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty number shows the clear icon, and reaching exactly 11 characters moves focus
        // and a visible cursor to the code field. An empty number hides the clear icon.
        if (s.toString().length()>0){
            mImgCancelPhoneNum.setVisibility(View.VISIBLE);
            if (s.toString().length()==phoneLength){
                mEditCheckCode.requestFocus();
                mEditCheckCode.setCursorVisible(true);
            }
        }else {
            mImgCancelPhoneNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
