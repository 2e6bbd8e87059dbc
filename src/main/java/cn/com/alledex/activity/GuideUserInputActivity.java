/*
 * Collects a user's profile (nickname, gender, industry, funding range, province and city, phone
 * and SMS code) and submits it through the project service. On creation it loads the top-level
 * industries and provinces, and each load chains a request for the children of the first entry
 * before handing the lists to the selection dialogs. Choices come back as a
 * CityMoneyIndustrySelectEntity on EventBus, which fills the shown text and the stored IDs. For
 * logged-in users the name, phone and gender are prefilled, the code row is hidden, and the member
 * ID and signature are sent instead of a code. A successful submit stores the returned identity
 * and QR link, posts a user-info event and closes the screen, and every request's Disposable is
 * collected so onDestroy can release it.
 */
package cn.com.alledex.activity;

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
import cn.com.alledex.baselibrary.entity.EventBusUserInfoEntity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;
import cn.com.alledex.dialog.DialogSelectCity;
import cn.com.alledex.dialog.DialogSelectIndustry;
import cn.com.alledex.dialog.DialogSelectMoney;
import cn.com.alledex.entity.CityMoneyIndustrySelectEntity;
import cn.com.alledex.entity.CityResultEntity;
import cn.com.alledex.entity.GainUserInfoEntity;
import cn.com.alledex.entity.IndustryEntity;
import cn.com.alledex.helper.AliVerifyHelper;
import cn.com.alledex.helper.VerificationCodeHelper;
import cn.com.alledex.webservice.WebService;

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
 * Opened by ARouter path; ButterKnife-bound taps go to onViewClicked, while the code button is
 * wired by hand to onClick through View.OnClickListener.
 */
@Route(path = "/cn/com/alledex/activity/GuideUserInputActivity")
public class GuideUserInputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these view fields in onCreate's bind call; they are null before it, so no
     * code may touch them earlier.
     */
    @BindView(R.id.mImgBack) ImageView mImgBack;
    @BindView(R.id.mEditNameInputValue) EditText mEditNameInputValue;
    @BindView(R.id.mTvBoyGender) TextView mTvBoyGender;
    @BindView(R.id.mTvGirlGender) TextView mTvGirlGender;
    @BindView(R.id.mTvIndustryInputValue) TextView mTvIndustryInputValue;
    @BindView(R.id.mTvMoneyInputValue) TextView mTvMoneyInputValue;
    @BindView(R.id.mTvAddressInputValue) TextView mTvAddressInputValue;
    @BindView(R.id.mEditPhoneInputValue) EditText mEditPhoneInputValue;
    @BindView(R.id.mViewStatus) View mViewStatus;

    @BindView(R.id.mRelaSelectIndustry) RelativeLayout mRelaSelectIndustry;
    @BindView(R.id.mRelaSelectMoney) RelativeLayout mRelaSelectMoney;
    @BindView(R.id.mTvPhoneKey) TextView mTvPhoneKey;
    @BindView(R.id.mTvCheckCodeKey) TextView mTvCheckCodeKey;
    @BindView(R.id.mEditCheckCodeInputValue) EditText mEditCheckCodeInputValue;
    @BindView(R.id.mCountDownGetCheckCode) CountDownTimerButton mCountDownGetCheckCode;
    @BindView(R.id.mTvAddressKey) TextView mTvAddressKey;

    // 最终 - 性别（"1" 男，"2" 女）
    private String finalGender = "1";
    // 最终 - 选择的资金
    private String finalSelectMoney = "1~10万元";

    // 行业选择弹窗
    private DialogSelectIndustry mDialogSelectIndustry;
    // 金额选择弹窗
    private DialogSelectMoney mDialogSelectMoney;
    // 最终子行业ID
    private String mChildIndustry;
    // 最终省份ID
    private String mProvinceId;
    // 最终城市ID
    private String mCityId;

    // 行业父列表
    private List<IndustryEntity.DataBean> mIndustryParent;
    // 行业子列表
    private List<IndustryEntity.DataBean> mIndustryChild;
    // 选择地址弹窗
    private DialogSelectCity mDialogSelectCity;
    // 金钱
    private String[] mMoneyData;
    // 数据请求
    private WebService.ProjectService mProjectService;

    // 请求池
    private List<Disposable> mDisposableList;
    // 上下文
    private Context mContext;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_user_input_layout);
        ButterKnife.bind(this);
        // 依赖注入
        ARouter.getInstance().inject(this);
        // 设置状态栏
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).keyboardEnable(true).statusBarDarkFont(true).init();

        // Registered before any load starts so industrySelect can receive dialog results; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        mContext = this;
        // initData must come first: initView passes mMoneyData to the money dialog, and every load
        // adds its Disposable to mDisposableList, which would be null otherwise.
        initData();
        // Must precede the two loads, because their callbacks write into mDialogSelectIndustry and
        // mDialogSelectCity, which are created here.
        initView();
        // After wiring, parent industry id "1" and city id "0" start the two chained loads below.
        initEvent();

        // 请求1级行业
        loadIndustryData("1", "");
        // 请求1级城市
        loadCityData("0");
    }

    private void initEvent() {
        mCountDownGetCheckCode.setOnClickListener(this);
    }

    /**
     * 加载城市数据
     */
    private void loadCityData(String city_id) {
        // Fetches one level of the region tree: city_id "0" yields provinces, any other id yields
        // that province's cities. Only a respcode "000" response with a non-empty list changes
        // anything; an empty list is ignored, and other codes show the server message.
        RetrofitUtils.getInstance().createService(WebService.OtherService.class).cityList(city_id)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<CityResultEntity>() {
                    @Override public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can release the request if the screen closes while it
                        // is still running.
                        mDisposableList.add(d);
                    }

                    @Override public void onNext(CityResultEntity cityResultEntity) {
                        // 判断成功
                        if ("000".equals(cityResultEntity.getRespcode())) {
                            List<CityResultEntity.DataBean> data = cityResultEntity.getData();
                            if (data != null && data.size() > 0) {
                                // Example: the first call with "0" stores the first province's id
                                // as mProvinceId, gives the dialog its parent list and recurses
                                // with that id; the second response sets mCityId to that
                                // province's first city, so both IDs have defaults before the user
                                // picks anything.
                                if ("0".equals(city_id)) {
                                    // 请求省级成功
                                    mProvinceId = cityResultEntity.getData().get(0).getCity_id();
                                    mDialogSelectCity.setCityParentList(cityResultEntity.getData());
                                    // 请求第一个省的城市列表
                                    loadCityData(mProvinceId);
                                } else {
                                    // Also reached when the dialog asks for another province
                                    // through refCityChild, so the default city follows whichever
                                    // province was last browsed.
                                    mCityId = cityResultEntity.getData().get(0).getCity_id();
                                    // 请求市级成功
                                    mDialogSelectCity.setCityChildList(cityResultEntity.getData());
                                }
                            }
                        } else {
                            // 请求失败
                            ToastUtil.ToastShortBottomCenter(GuideUserInputActivity.this, cityResultEntity.getResmsg());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // Failures only show a toast; the dialog lists keep whatever they held
                        // before.
                        ToastUtil.show(GuideUserInputActivity.this, "请求错误");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    private void initData() {
        // One ProjectService is reused for every submission, while the city and industry loads
        // create their service on each call.
        mProjectService = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        // The six funding ranges offered by the money dialog; the default finalSelectMoney equals
        // the second entry.
        mMoneyData = new String[] { "1万元以下", "1~10万元", "10~20万元", "20~50万元", "50~100万元", "100万元以上" };
        mDisposableList = new ArrayList<>();
        mIndustryParent = new ArrayList<>();
        mIndustryChild = new ArrayList<>();
    }

    private void initView() {

        // 默认选择男
        selectStyle(mTvBoyGender);
        // The initial highlight matches the default finalGender "1"; the logged-in branch below
        // may swap it.
        unSelectStyle(mTvGirlGender);

        // 行业选择弹窗
        mDialogSelectIndustry = new DialogSelectIndustry(this, new DialogSelectIndustry.OnHandlerListener() {
            // The industry dialog passes a parent id here; the empty pid sends the request down
            // loadIndustryData's child branch.
            @Override public void refIndustryChild(String parentId) {
                // 刷新子行业列表
                loadIndustryData("", parentId);
            }
        });

        mDialogSelectMoney = new DialogSelectMoney(this, mMoneyData);
        // 设置Scene
        mDialogSelectIndustry.setScene("获取用户资料");
        mDialogSelectMoney.setScene("获取用户资料");

        // 初始化地址选择弹窗
        mDialogSelectCity = new DialogSelectCity(this, new DialogSelectCity.OnHandlerListener() {
            @Override public void refCityChild(String city) {
                // Any id other than "0" makes loadCityData treat the response as a city list.
                loadCityData(city);
            }
        });
        mDialogSelectCity.setScene("获取用户资料");

        // 判断是否登录
        if (isLogin()) {
            // 显示昵称
            mEditNameInputValue.setText(getUserName());
            // 设置性别
            finalGender = "1".equals(getGender()) ? "1" : "2";
            // 显示手机号
            mEditPhoneInputValue.setText(getUserPhoneNum());
            // 隐藏验证码标签
            mTvCheckCodeKey.setVisibility(View.GONE);
            // 隐藏验证码输入框
            mEditCheckCodeInputValue.setVisibility(View.GONE);
            // 隐藏获取验证码按钮
            mCountDownGetCheckCode.setVisibility(View.GONE);
            // 判断当前性别，处理UI显示
            if ("1".equals(getGender())) {
                // 男
                unSelectStyle(mTvGirlGender);
                selectStyle(mTvBoyGender);
            } else {
                // 女
                unSelectStyle(mTvBoyGender);
                // Any stored gender other than "1" is shown and submitted as "2".
                selectStyle(mTvGirlGender);
            }
        }
    }

    // EventBus回调，刷新选择结果
    @Subscribe(threadMode = ThreadMode.MAIN) public void industrySelect(CityMoneyIndustrySelectEntity entity) {
        // Runs on the main thread for each posted entity; industry, money and address are applied
        // independently, each only when its own fields are present, so one event may update just
        // one of them.
        if (entity != null) {

            /**
             * 选择的行业
             */
            String selectIndustry = entity.getFinalParentIndustryName() + "-" + entity.getFinalChildIndustryName();
            // Both names must be non-empty: parent "A" and child "B" show "A-B" and store the
            // child id for submission.
            if (!TextUtils.isEmpty(entity.getFinalParentIndustryName()) && !TextUtils.isEmpty(entity.getFinalChildIndustryName())) {
                mTvIndustryInputValue.setText(selectIndustry);
                mChildIndustry = entity.getFinalChildIndustryId();
            }

            /**
             * 选择金额
             */
            String money = entity.getMoney();
            if (!TextUtils.isEmpty(money)) {
                finalSelectMoney = money;
                mTvMoneyInputValue.setText(money);
            }

            /**
             * 选择市
             */
            String selectCity = entity.getFinalParentCityName() + "-" + entity.getFinalChildCityName();
            // Unlike the industry check, only null names are rejected here, so empty names still
            // overwrite the IDs and the shown text.
            if (entity.getFinalParentCityName() != null && entity.getFinalChildCityName() != null) {
                // These replace the defaults set by loadCityData, so the submitted IDs follow the
                // user's choice.
                mProvinceId = entity.getFinalParentCityId();
                mCityId = entity.getFinalChildCityId();
                mTvAddressInputValue.setText(selectCity);
            }
        }

    }

    /**
     * 请求行业数据
     */
    private void loadIndustryData(String pid, String sid) {
        // pid "1" requests the parent industries; an empty pid with a parent id in sid requests
        // that parent's children. Only respcode "000" responses are used, and other codes are
        // dropped without a message.
        RetrofitUtils.getInstance().createService(WebService.SearchService.class).industryData(pid, sid)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<IndustryEntity>() {
                    @Override public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override public void onNext(IndustryEntity industryEntity) {
                        if ("000".equals(industryEntity.getRespcode())) {
                            List<IndustryEntity.DataBean> data = industryEntity.getData();

                            if ("1".equals(pid)) {
                                // Cleared before refill so a repeated load replaces the list
                                // instead of appending duplicates.
                                mIndustryParent.clear();
                                mIndustryParent.addAll(data);

                                // 请求第一个行业的子行业数据
                                loadIndustryData("", data.get(0).getHy_id());
                                // Hands the dialog the refreshed parents; the children of the
                                // first parent arrive through the request just started.
                                mDialogSelectIndustry.setIndustryParentList(mIndustryParent);
                            } else {
                                // A child response only counts when a parent id (sid) was sent.
                                // The first child, if any, becomes the default mChildIndustry.
                                if (!TextUtils.isEmpty(sid)) {
                                    // 刷新初始化参数
                                    if (!data.isEmpty()) {
                                        mChildIndustry = data.get(0).getHy_id();
                                    }
                                    mIndustryChild.clear();
                                    // Replaced, not merged, so the dialog shows only the most
                                    // recently requested parent's children.
                                    mIndustryChild.addAll(data);

                                    // 二级行业返回数据
                                    mDialogSelectIndustry.setIndustryChildList(mIndustryChild);
                                }
                            }

                        }
                    }

                    @Override public void onError(Throwable e) {
                        // Transport errors only toast; both industry lists stay as they were.
                        ToastUtil.show(GuideUserInputActivity.this, "请求错误");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Marks an option as chosen with white text on the selected shape; resetting the text to
     * itself leaves the label unchanged.
     */
    private void selectStyle(TextView textView) {

        textView.setText(textView.getText().toString());

        // Context.getColor exists only from API 23, so older devices use the Resources overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getColor(R.color.write));
        } else {
            textView.setTextColor(getResources().getColor(R.color.write));
        }

        // Context.getDrawable exists from API 21; below that the Resources version is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setBackground(getDrawable(R.drawable.shape_identity_select));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_identity_select));
        }
    }

    /**
     * Counterpart of selectStyle with the unselected color and shape; this class always calls the
     * two as a pair, so exactly one gender option looks selected.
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
     * Runs the input-method leak fix before super.onDestroy, then tears down the status-bar
     * helper, hands the pending requests to recyclerDisposable and removes the EventBus
     * registration made in onCreate.
     */
    @Override protected void onDestroy() {

        // 修复InputMethodManager内存泄露
        fixInputMethodManagerLeak(this);

        super.onDestroy();
        ImmersionBar.with(this).destroy();
        recyclerDisposable(mDisposableList);

        EventBus.getDefault().unregister(this);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles back, the two gender options, the industry, money and address selectors, and the
     * submit button mTvCreateQr.
     */
    @OnClick({ R.id.mImgBack, R.id.mTvBoyGender, R.id.mTvGirlGender, R.id.mTvCreateQr, R.id.mRelaSelectIndustry, R.id.mRelaSelectMoney, R.id.mTvAddressInputValue }) public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvBoyGender:
                // Stores the gender code and swaps the highlight pair so only the tapped option
                // looks chosen.
                finalGender = "1";
                unSelectStyle(mTvGirlGender);
                selectStyle(mTvBoyGender);
                break;
            case R.id.mTvGirlGender:
                finalGender = "2";
                unSelectStyle(mTvBoyGender);
                selectStyle(mTvGirlGender);
                break;
            // Validation stops at the first failure in the order name, industry, money, address,
            // phone, code, and each failure shows its own centered toast layout.
            case R.id.mTvCreateQr:// 创建我的专属二维码
                // 校验并提交所有用户信息
                String userName = mEditNameInputValue.getText().toString();

                if (TextUtils.isEmpty(userName)) {
                    new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_input_name, null, false),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The industry, money and address checks read the shown text, which only
                // industrySelect sets in this class, so the default IDs from the initial loads
                // alone do not pass.
                if (TextUtils.isEmpty(mTvIndustryInputValue.getText().toString())) {
                    new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_un_select_industry, null, false),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mTvMoneyInputValue.getText().toString())) {
                    new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_un_select_money, null, false),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mTvAddressInputValue.getText().toString()) || TextUtils.isEmpty(mTvAddressInputValue.getText().toString())) {
                    new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_user_info_not_all, null, false),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String phoneNum = mEditPhoneInputValue.getText().toString();
                // Only emptiness is checked here; the phone format is checked only when a code is
                // requested in onClick.
                if (TextUtils.isEmpty(phoneNum)) {
                    new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_not_phone, null, false),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                String checkCode = mEditCheckCodeInputValue.getText().toString();

                // Blocks only when the code is empty and no mobileNum is stored under ejmSpUser; a
                // stored number lets an empty code through.
                if (TextUtils.isEmpty(checkCode) && TextUtils.isEmpty(SPUtils.getString(GuideUserInputActivity.this, "ejmSpUser", "mobileNum"))) {
                    new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_input_right_check_code, null, false),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // 提交用户资料
                Map<String, String> map = new HashMap<>(16);
                // 手机号
                map.put("mobile", phoneNum);
                // 昵称
                map.put("nickname", userName);
                // 性别
                map.put("gender", finalGender);
                // 金额
                map.put("money", finalSelectMoney);
                // 行业ID
                map.put("child_industry", mChildIndustry);

                // 如果没有登录，提交验证码
                if (!isLogin()) {
                    // A code is sent only for guests; logged-in users are identified by member_id
                    // and trd_code instead.
                    map.put("code", checkCode);
                }
                // 省
                map.put("province_id", mProvinceId);
                // 市
                map.put("city_id", mCityId);
                // 区
                map.put("area_id", "");

                if (isLogin()) {
                    map.put("member_id", getMemberId());
                    map.put("trd_code", getUserSignature());
                }

                // Submits the form; the handler below separates success, the "008" code and all
                // other responses.
                mProjectService.gainUserInfo(map).compose(RetrofitUtils.compose()).subscribe(new Observer<GainUserInfoEntity>() {
                    @Override public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override public void onNext(GainUserInfoEntity gainUserInfoEntity) {
                        // On "000" the collected-info flag is written before the data is read, so
                        // it is stored even when the list is empty, and finish runs in both cases.
                        if ("000".equals(gainUserInfoEntity.getRespcode())) {
                            // 获取用户资料成功

                            // 统计
                            MobclickAgent.onEvent(mContext, "GainUserInfoSuccess", AppToolsUtils.getUmengChannel(mContext));
                            // 更改标志位 - 已经收集用户资料
                            SPUtils.putBoolean(GuideUserInputActivity.this, "ejmSpConfig", "SpGainUserMeessageOk", true);

                            List<GainUserInfoEntity.DataBean> data = gainUserInfoEntity.getData();

                            if (data != null && data.size() > 0) {
                                // 用户唯一标示
                                String member_id = data.get(0).getMember_id();
                                // 用户签名
                                String trd_code = data.get(0).getTrd_code();
                                // Only the first data entry is used; its member_id and trd_code
                                // are stored through saveUserInfo.
                                saveUserInfo(member_id, trd_code);

                                // 发送用户信息事件
                                EventBusUserInfoEntity eventBusUserInfoEntity = new EventBusUserInfoEntity();
                                // Asks receivers to show the guide dialog; the event is posted
                                // after the QR URL has been written under exhibitionQr.
                                eventBusUserInfoEntity.setShowGuideDialog(true);

                                // 保存参展二维码
                                SPUtils.putString(GuideUserInputActivity.this, "ejmSpUser", "exhibitionQr", data.get(0).getQRCode_url());
                                EventBus.getDefault().post(eventBusUserInfoEntity);
                            }
                            // 关闭当前页面
                            finish();

                        } else {
                            // 失败

                            if ("008".equals(gainUserInfoEntity.getRespcode())) {
                                //清空缓存
                                cleanUserInfo();
                            }

                            // For "008" the cached user data is cleared first; every code other
                            // than "000" then shows the server message and keeps the screen open.
                            ToastUtil.ToastShortBottomCenter(GuideUserInputActivity.this, gainUserInfoEntity.getResmsg());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // The form stays as it is, so the user can submit again.
                        ToastUtil.show(GuideUserInputActivity.this, "请求错误");
                        e.printStackTrace();
                    }

                    @Override public void onComplete() {

                    }
                });

                break;
            case R.id.mRelaSelectIndustry:
                mDialogSelectIndustry.show();
                break;
            case R.id.mRelaSelectMoney:
                // 判断是否为空
                if (mDialogSelectMoney == null) {
                    mDialogSelectMoney = new DialogSelectMoney(this, mMoneyData);
                }
                mDialogSelectMoney.show();
                break;
            case R.id.mTvAddressInputValue:
                mDialogSelectCity.show();
                break;
            default:
                break;
        }
    }

    /**
     * Requests an SMS code: the trimmed number must pass checkIsPhoneNumber, then the
     * AliVerifyHelper check must succeed, and its sessionId is what VerificationCodeHelper sends
     * with the request.
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.mCountDownGetCheckCode) {
            String mobile = mEditPhoneInputValue.getText().toString().trim();

            if (TextUtils.isEmpty(mobile) || !AppToolsUtils.checkIsPhoneNumber(mobile)) {
                new ToastUtilCenterSelf(this, LayoutInflater.from(this).inflate(R.layout.toast_layout_not_phone, null, false),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // backVerify and verifyFail do nothing, and the button is never disabled before this
            // point, so another tap simply starts a new check.
            AliVerifyHelper.getInstance().startVerify(GuideUserInputActivity.this, new AliVerifyHelper.OnVerifyResultListener() {
                @Override public void verifySuccessResult(String sessionId) {

                    // 验证码输入框请求焦点
                    mEditCheckCodeInputValue.requestFocus();

                    // 开始获取验证码
                    VerificationCodeHelper verificationCodeHelper = new VerificationCodeHelper(GuideUserInputActivity.this);
                    // Sends the mobile captured before verification; the field stays editable
                    // while the check is open.
                    verificationCodeHelper.requestCheckCode(sessionId, mobile, new VerificationCodeHelper.SendSmsResultListener() {
                        @Override public void sendSmsSuccess() {

                            // Re-reads the field after the send; only a number that still passes
                            // the check starts the countdown and locks the field.
                            String mobile = mEditPhoneInputValue.getText().toString().trim();
                            if (TextUtils.isEmpty(mobile) || !AppToolsUtils.checkIsPhoneNumber(mobile)) {
                                ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_phone_num_check_code_error));
                            } else {

                                // 开启倒计时
                                mCountDownGetCheckCode.startCountDown();
                                // 不可编辑手机号码
                                mEditPhoneInputValue.setEnabled(false);

                                // Switches the button to the sent style for the duration of the
                                // countdown.
                                mCountDownGetCheckCode.setTextColor(mContext.getResources().getColor(R.color.write));
                                mCountDownGetCheckCode.setBackground(getResources().getDrawable(R.drawable.shape_check_code_send));

                                // 设置倒计时完成的监听
                                mCountDownGetCheckCode.setOnCountDownFinishListener(new CountDownTimerButton.OnCountDownFinishListener() {

                                    // When the countdown ends the button is enabled again with the
                                    // resend text and its idle style; the phone field is not
                                    // re-enabled here.
                                    @Override public void finish() {
                                        // 恢复获取验证码按钮
                                        mCountDownGetCheckCode.setEnabled(true);
                                        mCountDownGetCheckCode.setText(getString(R.string.ref_send_sms));

                                        mCountDownGetCheckCode.setTextColor(mContext.getResources().getColor(R.color.write));
                                        mCountDownGetCheckCode.setBackground(getResources().getDrawable(R.drawable.count_down_gain_userinfo));
                                    }

                                    @Override public void onQuit() {

                                    }
                                });
                            }

                            ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_send_sms_success));
                        }

                        @Override public void sendSmsRefuse(String errMsg) {
                            // Refusals show the message from VerificationCodeHelper, while errors
                            // show a fixed string.
                            ToastUtil.ToastShortBottomCenter(mContext, errMsg);
                        }

                        @Override public void sendSmsError(Throwable e) {
                            ToastUtil.ToastShortBottomCenter(mContext, mContext.getString(R.string.string_send_error));
                        }
                    });
                }

                @Override public void backVerify() {

                }

                @Override public void verifyFail(String errCode, String errTitle) {

                }
            });
        }
    }
}
