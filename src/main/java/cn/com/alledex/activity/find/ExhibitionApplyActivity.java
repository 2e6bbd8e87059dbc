/*
 * Shows a sign-up form for one exhibition, picked by the injected exhibitionId. The user chooses
 * investor or company identity and a gender, then fills in a name, a phone number, and either a
 * company name or an industry and a money range, and submits. onCreate binds the views, injects
 * the id, registers with EventBus and loads industry lists. Selections arrive as
 * CityMoneyIndustrySelectEntity events, and the industry dialog asks for child lists through
 * refIndustryChild. Logged-out users must pass a verification step and enter an SMS code. The
 * finished map goes to ExhibitionApplyHelper, whose outcome comes back through onExhibitionApply
 * or onApplyError.
 */
package cn.com.alledex.activity.find;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;
import cn.com.alledex.dialog.DialogSelectIndustry;
import cn.com.alledex.dialog.DialogSelectMoney;
import cn.com.alledex.entity.CityMoneyIndustrySelectEntity;
import cn.com.alledex.entity.IndustryEntity;
import cn.com.alledex.entity.LoginResultEntity;
import cn.com.alledex.helper.AliVerifyHelper;
import cn.com.alledex.helper.ExhibitionApplyHelper;
import cn.com.alledex.helper.VerificationCodeHelper;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：展会报名
 */
@Route(path = "/cn/com/alledex/activity/ExhibitionApplyActivity")
public class ExhibitionApplyActivity extends BaseActivity implements DialogSelectIndustry.OnHandlerListener, ExhibitionApplyHelper.ExhibitionApplyListener {

    @BindView(R.id.mImgShare)
    ImageView mImgShare;
    /**
     * ARouter injection in onCreate reads this from the launch Intent's "exhibitionId" extra, and
     * it is sent as "jump_id" when applying. An empty value makes onCreate show "参数错误" and finish.
     */
    @Autowired(name = "exhibitionId")
    String exhibitionId;
    @BindView(R.id.mCountDownBtn)
    CountDownTimerButton mCountDownBtn;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvCompanyIdentity)
    TextView mTvCompanyIdentity;
    @BindView(R.id.mTvInvestmentIdentity)
    TextView mTvInvestmentIdentity;
    @BindView(R.id.mTvCompanyNameKey)
    TextView mTvCompanyNameKey;
    @BindView(R.id.mTvIndustryKey)
    TextView mTvIndustryKey;
    @BindView(R.id.mTvMoneyKey)
    TextView mTvMoneyKey;
    /**
     * Company name input, bound to the mEditAddressInputValue view id. It is visible only in
     * company identity mode and is cleared when switching back to investor.
     */
    @BindView(R.id.mEditAddressInputValue)
    EditText mEditCompanyInputValue;
    @BindView(R.id.mTvIndustryInputValue)
    TextView mTvIndustryInputValue;
    @BindView(R.id.mTvMoneyInputValue)
    TextView mTvMoneyInputValue;
    @BindView(R.id.mTvGirlGender)
    TextView mTvGirlGender;
    @BindView(R.id.mTvBoyGender)
    TextView mTvBoyGender;
    @BindView(R.id.mEditNameInputValue)
    EditText mEditNameInputValue;
    @BindView(R.id.mEditPhoneInputValue)
    EditText mEditPhoneInputValue;
    @BindView(R.id.mRelaSelectIndustry)
    RelativeLayout mRelaSelectIndustry;
    @BindView(R.id.mRelaSelectMoney)
    RelativeLayout mRelaSelectMoney;
    @BindView(R.id.mRelaIdentitySelect)
    RelativeLayout mRelaIdentitySelect;
    @BindView(R.id.mTvCodeKey)
    TextView mTvCodeKey;
    @BindView(R.id.mTvSelectIdentity)
    TextView mTvSelectIdentity;
    @BindView(R.id.mEditCodeInputValue)
    EditText mEditCodeInputValue;

    /*业务相关*/

    /*身份：1:代表企业身份 2:代表投资人员*/
    final String identity_company = "1", identity_investment = "2", gender_boy = "先生", gender_girl = "女士";
    /**
     * Chosen identity, "1" for company or "2" for investor. It starts as investor to match the
     * button highlighted in initView, and it decides which fields the apply step requires.
     */
    private String finalIdentity = identity_investment;
    /**
     * Holds the display word rather than a code; apply maps gender_boy to "1" and any other value
     * to "2".
     */
    private String finalGender = gender_boy;
    private Context mContext;
    private List<IndustryEntity.DataBean> mIndustryParent;
    private List<IndustryEntity.DataBean> mIndustryChild;
    /**
     * Receives the subscription of each industry request in onSubscribe, so onDestroy can dispose
     * of them all.
     */
    private List<Disposable> mDisposableList;
    private DialogSelectIndustry mDialogSelectIndustry;
    private DialogSelectMoney mDialogSelectMoney;
    /**
     * Last event that carried a money value; it is reset to null when switching to company
     * identity.
     */
    private CityMoneyIndustrySelectEntity mCityMoneyIndustrySelectEntity_money;
    /**
     * Last event that carried a child industry id; null means no industry is chosen, which blocks
     * an investor application.
     */
    private CityMoneyIndustrySelectEntity mCityMoneyIndustrySelectEntity_industry;
    private ExhibitionApplyHelper mExhibitionApplyHelper;
    /**
     * The six money ranges shown by DialogSelectMoney; they are reused if that dialog has to be
     * recreated on click.
     */
    private String[] mMoneyData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_apply_layout);
        ButterKnife.bind(this);
        // Must run before the emptiness check below, which reads the exhibitionId set by this
        // injection; ButterKnife binding comes first so the views exist for the later setup.
        ARouter.getInstance().inject(this);
        // Pairs with the unregister in onDestroy and lets eventBusMoneyIndustrySelect receive
        // selection events.
        EventBus.getDefault().register(this);
        mContext = this;
        // finish() only schedules closing, so the remaining setup still runs for this instance.
        if (TextUtils.isEmpty(exhibitionId)) {
            ToastUtil.show(mContext, "参数错误");
            finish();
        }
        // Must exist before loadIndustryData, whose onSubscribe adds to this list.
        mDisposableList = new ArrayList<>();
        // Sets dark status bar text on the write color, uses mViewStatus as the status bar
        // placeholder and turns on keyboard-aware layout.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .keyboardEnable(true)
                .init();
        // initView creates mDialogSelectIndustry and initData creates the industry lists; both
        // must come before the request, because its response writes into them.
        initView();
        initData();
        // cid "1" with an empty root asks for top-level industries; that response then chains a
        // child request for the first parent.
        loadIndustryData("1", "");
        // When the countdown ends, the button's text, enabled state, color and background and the
        // phone field are restored so another SMS can be requested.
        mCountDownBtn.setOnCountDownFinishListener(new CountDownTimerButton.OnCountDownFinishListener() {
            @Override
            public void finish() {
                mCountDownBtn.setText(getString(R.string.ref_send_sms));
                mCountDownBtn.setEnabled(true);
                mEditPhoneInputValue.setEnabled(true);

                // Context.getColor exists from API 23 (M); older devices go through Resources
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCountDownBtn.setTextColor(getColor(R.color.write));
                } else {
                    mCountDownBtn.setTextColor(getResources().getColor(R.color.write));
                }

                // Context.getDrawable exists from API 21 (Lollipop); older devices go through
                // Resources instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mCountDownBtn.setBackground(getDrawable(R.drawable.count_down_gain_userinfo));
                } else {
                    mCountDownBtn.setBackground(getResources().getDrawable(R.drawable.count_down_gain_userinfo));
                }
            }

            @Override
            public void onQuit() {

            }
        });
        // The share button stays hidden on this screen.
        mImgShare.setVisibility(View.GONE);
        // Logged-in users skip SMS verification: the code row and send button are hidden, and the
        // name, phone and gender come from the stored profile.
        if (isLogin()) {
            mEditCodeInputValue.setVisibility(View.GONE);
            mCountDownBtn.setVisibility(View.GONE);
            mTvCodeKey.setVisibility(View.GONE);
            mEditNameInputValue.setText(getUserName());
            mEditPhoneInputValue.setText(getUserPhoneNum());
            // A stored gender of "1" selects 先生; any other value, including null, selects 女士.
            finalGender = "1".equals(getGender()) ? gender_boy : gender_girl;
            unSelectStyle(mTvGirlGender);
            unSelectStyle(mTvBoyGender);
            // Both buttons were reset just above, so exactly one ends up highlighted.
            if (finalGender.equals(gender_boy)) {
                selectStyle(mTvBoyGender);
            } else {
                selectStyle(mTvGirlGender);
            }
        } else {
            // Logged-out users start with 先生 and must enter an SMS code.
            finalGender = gender_boy;
            unSelectStyle(mTvGirlGender);
            unSelectStyle(mTvBoyGender);
            selectStyle(mTvBoyGender);
            mEditCodeInputValue.setVisibility(View.VISIBLE);
            mCountDownBtn.setVisibility(View.VISIBLE);
            mTvCodeKey.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Disposes of outstanding industry requests so late responses no longer reach this
        // activity's views.
        recyclerDisposable(mDisposableList);
        mExhibitionApplyHelper.destory();
    }

    private void initData() {
        mIndustryParent = new ArrayList<>();
        mIndustryChild = new ArrayList<>();
    }

    /**
     * Has two modes, chosen by cid. "1" loads top-level industries; any other cid with a non-empty
     * rootId loads the children of rootId. Results replace mIndustryParent or mIndustryChild and
     * are then passed to the industry dialog. A respcode other than "000" is ignored, and a
     * network error only shows a toast.
     */
    private void loadIndustryData(String cid, String rootId) {
        RetrofitUtils.getInstance()
                .createService(WebService.SearchService.class)
                .industryData(cid, rootId)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<IndustryEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(IndustryEntity industryEntity) {
                        if ("000".equals(industryEntity.getRespcode())) {
                            List<IndustryEntity.DataBean> data = industryEntity.getData();
                            if ("1".equals(cid)) {
                                // The parent list is replaced rather than appended, so a repeated
                                // load leaves no duplicates.
                                mIndustryParent.clear();
                                mIndustryParent.addAll(data);
                                // Preloads the children of the first parent. For example, parents
                                // [A, B] lead to the request ("", A's hy_id), whose response fills
                                // the dialog's child list.
                                loadIndustryData("", data.get(0).getHy_id());
                                mDialogSelectIndustry.setIndustryParentList(mIndustryParent);
                            } else {
                                // An empty rootId leaves the child list unchanged.
                                if (!TextUtils.isEmpty(rootId)) {
                                    mIndustryChild.clear();
                                    mIndustryChild.addAll(data);
                                    mDialogSelectIndustry.setIndustryChildList(mIndustryChild);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ExhibitionApplyActivity.this, getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the main thread. One event may carry a money value, a child industry, or both; each
     * non-empty part replaces its own stored event and label and leaves the other alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMoneyIndustrySelect(CityMoneyIndustrySelectEntity cmise) {
        String money = cmise.getMoney();
        if (!TextUtils.isEmpty(money)) {
            mCityMoneyIndustrySelectEntity_money = cmise;
            mTvMoneyInputValue.setText(money);
        }

        if (!TextUtils.isEmpty(cmise.getFinalChildIndustryId())) {
            mCityMoneyIndustrySelectEntity_industry = cmise;
            // The label joins the parent and child names; for example, parent "A" and child "B"
            // show as "A-B".
            mTvIndustryInputValue.setText(String.format("%s-%s", cmise.getFinalParentIndustryName(), cmise.getFinalChildIndustryName()));
        }
    }

    /**
     * Sets up the initial investor layout: the company name row is hidden, investor is
     * highlighted, and both gender buttons stay plain until onCreate highlights one. It also
     * creates the apply helper and both dialogs, with this activity as the industry listener.
     */
    private void initView() {
        mExhibitionApplyHelper = new ExhibitionApplyHelper(this);
        mTvCompanyNameKey.setVisibility(View.GONE);
        mEditCompanyInputValue.setVisibility(View.GONE);
        unSelectStyle(mTvCompanyIdentity);
        selectStyle(mTvInvestmentIdentity);
        unSelectStyle(mTvGirlGender);
        unSelectStyle(mTvBoyGender);

        mMoneyData = new String[]{"1万元以下", "1~10万元", "10~20万元", "20~50万元", "50~100万元", "100万元以上"};
        mDialogSelectMoney = new DialogSelectMoney(this, mMoneyData);
        mDialogSelectIndustry = new DialogSelectIndustry(this, this);

        // Both dialogs are given the 展会报名 scene.
        mDialogSelectIndustry.setScene("展会报名");
        mDialogSelectMoney.setScene("展会报名");
    }

    @OnClick({R.id.mCountDownBtn, R.id.mImgBack, R.id.mTvCompanyIdentity, R.id.mTvInvestmentIdentity, R.id.mRelaSelectIndustry, R.id.mRelaSelectMoney, R.id.mImgShare, R.id.mTvApply, R.id.mTvGirlGender, R.id.mTvBoyGender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgShare:
                ToastUtil.ToastShortBottomCenter(this, "分享");
                break;
            case R.id.mTvBoyGender:
                finalGender = gender_boy;
                unSelectStyle(mTvGirlGender);
                unSelectStyle(mTvBoyGender);
                selectStyle(mTvBoyGender);
                break;
            case R.id.mTvGirlGender:
                finalGender = gender_girl;
                unSelectStyle(mTvGirlGender);
                unSelectStyle(mTvBoyGender);
                selectStyle(mTvGirlGender);
                break;
            case R.id.mTvCompanyIdentity:
                finalIdentity = identity_company;
                unSelectStyle(mTvCompanyIdentity);
                unSelectStyle(mTvInvestmentIdentity);
                selectStyle(mTvCompanyIdentity);

                // Company mode shows the company name row, hides industry and money, and drops
                // their values.
                identitySelectStyleSwitch(View.VISIBLE, View.GONE);
                mTvIndustryInputValue.setText("");
                mTvMoneyInputValue.setText("");
                mCityMoneyIndustrySelectEntity_industry = null;
                mCityMoneyIndustrySelectEntity_money = null;
                break;
            // Investor mode clears the company name and shows the industry and money rows again;
            // their values were already dropped when company mode was chosen.
            case R.id.mTvInvestmentIdentity:
                finalIdentity = identity_investment;
                unSelectStyle(mTvCompanyIdentity);
                unSelectStyle(mTvInvestmentIdentity);
                selectStyle(mTvInvestmentIdentity);

                mEditCompanyInputValue.setText("");
                identitySelectStyleSwitch(View.GONE, View.VISIBLE);
                break;
            case R.id.mRelaSelectIndustry:
                mDialogSelectIndustry.show();
                break;
            case R.id.mRelaSelectMoney:
                // Recreates the money dialog with the same ranges if it is ever missing.
                if (mDialogSelectMoney == null) {
                    mDialogSelectMoney = new DialogSelectMoney(this, mMoneyData);
                }
                mDialogSelectMoney.show();
                break;
            // Checks run in form order and stop at the first failure with a centered toast. The
            // order is name, then industry and money for investors or company name for companies,
            // then phone, then the SMS code when logged out. Only a map that passes every check
            // goes to the helper.
            case R.id.mTvApply:
                // Once the checks pass, the map always holds jump_id, nickname, gender, type,
                // mobile and code, plus the identity and login fields added below.
                Map<String, String> applyMap = new HashMap<>(16);
                String nameInputValue = mEditNameInputValue.getText().toString();
                if (TextUtils.isEmpty(nameInputValue)) {
                    new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_input_name, null), Toast.LENGTH_SHORT).show();
                    return;
                }
                applyMap.put("jump_id", exhibitionId);
                applyMap.put("nickname", nameInputValue);
                // For example, 先生 sends "1" and 女士 sends "2".
                applyMap.put("gender", finalGender.equals(gender_boy) ? "1" : "2");

                if (identity_investment.equals(finalIdentity)) {
                    //投资用户逻辑
                    if (mCityMoneyIndustrySelectEntity_industry == null) {
                        new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_un_select_industry, null, false), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Money is checked through its label text, not through
                        // mCityMoneyIndustrySelectEntity_money.
                        if (TextUtils.isEmpty(mTvMoneyInputValue.getText().toString())) {
                            new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_un_select_money, null, false), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        applyMap.put("type", "2");
                        applyMap.put("money", mTvMoneyInputValue.getText().toString());
                        // The child industry id comes from the stored event, while
                        // industry_name_str is the "parent-child" label shown on screen.
                        applyMap.put("child_industry", mCityMoneyIndustrySelectEntity_industry.getFinalChildIndustryId());
                        applyMap.put("industry_name_str", mTvIndustryInputValue.getText().toString());
                    }
                } else {
                    //企业用户逻辑
                    applyMap.put("type", "1");
                    String companyName = mEditCompanyInputValue.getText().toString();
                    if (TextUtils.isEmpty(companyName)) {
                        new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_exhibition_apply_message_null, null), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        applyMap.put("company_name", companyName);
                    }
                }

                // Only emptiness is checked here; the phone-number format check happens when
                // requesting an SMS.
                String phoneNum = mEditPhoneInputValue.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    new ToastUtilCenterSelf(mContext, LayoutInflater.from(mContext).inflate(R.layout.toast_layout_input_right_phone, null, false), Toast.LENGTH_SHORT).show();
                    return;
                }
                applyMap.put("mobile", phoneNum);

                // Logged-in users add their stored member id, and their stored signature as
                // trd_code.
                if (isLogin()) {
                    applyMap.put("member_id", getMemberId());
                    applyMap.put("trd_code", getUserSignature());
                }

                String codeInputValue = mEditCodeInputValue.getText().toString();
                //登录状态不需要验证码
                if (TextUtils.isEmpty(codeInputValue) && !isLogin()) {
                    new ToastUtilCenterSelf(mContext, LayoutInflater.from(mContext).inflate(R.layout.toast_layout_input_right_check_code, null, false), Toast.LENGTH_SHORT).show();
                    return;
                }
                // code is always sent; it is empty when a logged-in user typed nothing.
                applyMap.put("code", codeInputValue);

                // Passes this activity as the listener; its onExhibitionApply and onApplyError
                // receive the outcome.
                mExhibitionApplyHelper.apply(applyMap, this);
                break;
            // Sending an SMS needs a phone that passes checkIsPhoneNumber, then a successful
            // AliVerifyHelper check whose sessionId is sent with the trimmed phone. On send
            // success the countdown starts, and the phone field stays locked until the finish
            // listener set in onCreate unlocks it.
            case R.id.mCountDownBtn:
                String phoneInputValue = mEditPhoneInputValue.getText().toString();
                if (TextUtils.isEmpty(phoneInputValue) || !AppToolsUtils.checkIsPhoneNumber(phoneInputValue)) {
                    new ToastUtilCenterSelf(mContext, LayoutInflater.from(mContext).inflate(R.layout.toast_layout_input_right_phone, null, false), Toast.LENGTH_SHORT).show();
                } else {
                    AliVerifyHelper.getInstance().startVerify(this, new AliVerifyHelper.OnVerifyResultListener() {
                        @Override
                        public void verifySuccessResult(String sessionId) {
                            // Moves focus to the code field while the SMS request is made.
                            mEditCodeInputValue.requestFocus();
                            VerificationCodeHelper vch = new VerificationCodeHelper(mContext);
                            vch.requestCheckCode(sessionId,
                                    mEditPhoneInputValue.getText().toString().trim(),
                                    new VerificationCodeHelper.SendSmsResultListener() {
                                        @Override
                                        public void sendSmsSuccess() {
                                            ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_send_sms_success));
                                            //验证成功后，开始发送短信，倒计时自动开始
                                            mCountDownBtn.startCountDown();

                                            // 倒计时开始时，将电话号禁止可以修改
                                            mEditPhoneInputValue.setEnabled(false);
                                            // The countdown look uses the
                                            // exhibition_apply_countdown background; the finish
                                            // listener restores count_down_gain_userinfo.
                                            mCountDownBtn.setTextColor(mContext.getResources().getColor(R.color.write));

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                mCountDownBtn.setBackground(getDrawable(R.drawable.exhibition_apply_countdown));
                                            } else {
                                                mCountDownBtn.setBackground(getResources().getDrawable(R.drawable.exhibition_apply_countdown));
                                            }
                                        }

                                        @Override
                                        public void sendSmsRefuse(String error) {
                                            // Shows the refusal text passed back by the helper.
                                            ToastUtil.ToastShortBottomCenter(mContext, error);
                                        }

                                        @Override
                                        public void sendSmsError(Throwable error) {
                                            ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_send_error));
                                        }
                                    });
                        }

                        @Override
                        public void verifyFail(String errorCode, String errorMessage) {
                            // A verification failure shows one generic message; the error code and
                            // message are not displayed.
                            ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_verification_error));
                        }

                        @Override
                        public void backVerify() {
                            //点击页面返回的回调
                        }
                    });
                }
                break;
        }
    }

    /**
     * The first argument sets the company name row and the second sets the industry and money
     * rows. Both callers pass opposite values, so only one group is visible at a time.
     */
    private void identitySelectStyleSwitch(int companyNameVisibility, int industryVisibility) {
        mTvCompanyNameKey.setVisibility(companyNameVisibility);
        mEditCompanyInputValue.setVisibility(companyNameVisibility);

        mTvIndustryKey.setVisibility(industryVisibility);
        mRelaSelectIndustry.setVisibility(industryVisibility);
        mTvMoneyKey.setVisibility(industryVisibility);
        mRelaSelectMoney.setVisibility(industryVisibility);
    }

    /**
     * Gives a TextView the unselected color and background; resetting the text to itself leaves
     * its content unchanged.
     */
    private void unSelectStyle(TextView textView) {
        textView.setText(textView.getText().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getColor(R.color.color_tv_company_identity));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_tv_company_identity));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setBackground(getDrawable(R.drawable.shape_identity_unselect));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_identity_unselect));
        }
    }

    /**
     * Works like unSelectStyle but applies the write text color and the selected background.
     */
    private void selectStyle(TextView textView) {
        textView.setText(textView.getText().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getColor(R.color.write));
        } else {
            textView.setTextColor(getResources().getColor(R.color.write));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setBackground(getDrawable(R.drawable.shape_identity_select));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_identity_select));
        }
    }

    /**
     * =================  行业选择的回调  ======================
     */
    @Override
    public void refIndustryChild(String parentIndustryId) {
        // The industry dialog calls this with a chosen parent id; the empty cid routes the
        // response to the child branch, which replaces mIndustryChild.
        loadIndustryData("", parentIndustryId);
    }

    /**
     * ===================== 报名回调   ==========================
     */
    @Override
    public void onExhibitionApply(LoginResultEntity.DataBean applyResult) {
        // A non-null result stores the returned member id and trd_code through saveUserInfo and
        // logs the ExhibitionApplySuccess analytics event. A null result skips both but still
        // shows the success toast and closes.
        if (applyResult != null) {
            //处理用户信息
            saveUserInfo(applyResult.getMember_id(), applyResult.getTrd_code());
            //友盟自定义事件
            MobclickAgent.onEvent(this, "ExhibitionApplySuccess", AppToolsUtils.getUmengChannel(this));
        }
        new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_exhibition_apply_success, null), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onApplyError(Throwable e) {
        // Shows the error message after "请求错误"; the form stays open so the user can submit again.
        ToastUtil.show(mContext, "请求错误" + e.getMessage());
    }

}
