/*
 * Shows an account screen that switches between a login prompt and the stored avatar, nickname and
 * gender icon, according to isLogin() from the base class. Its rows open other screens by ARouter
 * path. loginStateChange rereads the profile from the "ejmSpUser" preferences; it runs on resume,
 * on each visibility-hint change and on each LoginSuccessEntity posted to EventBus. The layout,
 * its bindings and the EventBus registration are created once per instance in onCreateView and
 * released in onDestroy.
 */
package cn.com.alledex.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseFragment;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.entity.LoginSuccessEntity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView. They are null before that and
     * are set back to null by unbind.
     */
    @BindView(R.id.mTvLoginOrRegisterClick)
    TextView             mTvLoginOrRegisterClick;
    @BindView(R.id.mImgHeader)
    ImageView            mImgHeader;
    @BindView(R.id.mTvNickName)
    TextView             mTvNickName;
    @BindView(R.id.mImgGenderIcon)
    ImageView            mImgGenderIcon;
    /**
     * Kept across view recreations so that inflation, binding and EventBus registration happen
     * only on the first onCreateView.
     */
    private   View       mContentView;
    private   Unbinder   unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A View can have only one parent, so the cached layout is removed from its old container
        // before it is returned for the framework to attach again.
        if (null != mContentView) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (null != parent) {
                parent.removeView(mContentView);
            }

        } else {
            // attachToRoot is false because the framework adds the returned view to container
            // itself.
            mContentView = inflater.inflate(R.layout.fragment_mine, container, false);
            unbinder = ButterKnife.bind(this, mContentView);
            // Registration happens only on first inflation, which matches the single unregister in
            // onDestroy. EventBus throws if the same subscriber registers twice.
            EventBus.getDefault()
                    .register(this);
        }

        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment resumes, so profile values saved to preferences in the
        // meantime are shown.
        loginStateChange();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while the bound views are still null.
        // The resulting exception is caught and printed instead of crashing.
        try {
            loginStateChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //登陆状态改变

    private void loginStateChange() {
        if (isLogin()) {
            mTvLoginOrRegisterClick.setVisibility(View.GONE);

            mImgHeader.setVisibility(View.VISIBLE);
            mTvNickName.setVisibility(View.VISIBLE);
            mImgGenderIcon.setVisibility(View.VISIBLE);

            //保证头像不为空（使用户体验）
            String logo       = SPUtils.getString(getContext(), "ejmSpUser", "logo");
            String defaultUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550633634&di" +
                    "=c60387c9f5b5ea9ccbf798502814da5a&imgtype=jpg&er=1&src=http%3A%2F%2Fimage.biaobaiju" +
                    ".com%2Fuploads%2F20180802%2F03%2F1533150812-tqhQfBFdYN.jpg";
            // An empty or missing stored logo is replaced by the fixed default image, so the
            // avatar always has something to load.
            logo = TextUtils.isEmpty(logo) ? defaultUrl : logo;

            // circleCrop draws the avatar as a circle, and Glide.with(this) ties the request to
            // this fragment's lifecycle.
            Glide.with(this)
                    .load(logo)
                    .apply(new RequestOptions().circleCrop())
                    .into(mImgHeader);

            mTvNickName.setText(SPUtils.getString(getContext(), "ejmSpUser", "nickName"));

            String gender = SPUtils.getString(getContext(), "ejmSpUser", "gender");
            // The icon is made visible first because the final else may hide it again. For
            // example, gender "1" shows boy_mine, "2" shows girl_mine, and "0" or an empty value
            // hides the icon.
            mImgGenderIcon.setVisibility(View.VISIBLE);
            if ("1".equals(gender)) {
                //男
                mImgGenderIcon.setImageResource(R.drawable.boy_mine);
            } else if ("2".equals(gender)) {
                //女
                mImgGenderIcon.setImageResource(R.drawable.girl_mine);
            } else {
                //不知道（未知）
                mImgGenderIcon.setVisibility(View.GONE);
            }

        } else {
            mTvLoginOrRegisterClick.setVisibility(View.VISIBLE);

            mImgHeader.setVisibility(View.GONE);
            mTvNickName.setVisibility(View.GONE);
            mImgGenderIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Plain factory; no arguments bundle is set.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    //登录成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEntity entity) {
        loginStateChange();
    }

    @OnClick({
            R.id.mTvLoginOrRegisterClick, R.id.mRelaWechatLogin, R.id.mImgWechatClick, R.id.RelaAboutMeClick,
            R.id.RelaFeedbackClick, R.id.RelaSetClick, R.id.mImgHeader, R.id.mTvNickName,
            R.id.mRelaMyFollowClick, R.id.mRelaMyExhibitionClick, R.id.mRelaHistoryClick, R.id.mRelaMyQrClick,
            R.id.mRelaCallStewardClick
    })
    public void onViewClicked(View view) {
        // Every id listed in @OnClick reaches this switch. The two WeChat cases do nothing.
        switch (view.getId()) {
            case R.id.mTvLoginOrRegisterClick:
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/LoginActivity")
                        .navigation();
                break;
            case R.id.mRelaWechatLogin:
                break;
            case R.id.mImgWechatClick:
                break;

            case R.id.mRelaMyFollowClick://我的关注
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/mine/MeFollowActivity")
                        .navigation();
                break;
            case R.id.mRelaMyExhibitionClick://我的展览
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/mine/MeExhibitionActivity")
                        .navigation();
                break;
            case R.id.mRelaHistoryClick://我的足迹
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/mine/MeHistoryActivity")
                        .navigation();
                break;
            // A logged-out user goes to login. A logged-in user with no stored exhibitionQr goes
            // to the guide input screen, and a user who has one goes to the QR screen.
            case R.id.mRelaMyQrClick: {//我的二维码
                if (isLogin()) {
                    String exhibitionQr = SPUtils.getString(getContext(), "ejmSpUser", "exhibitionQr");
                    //判断二维码是否存在，不存在，去向导界面
                    if (TextUtils.isEmpty(exhibitionQr)) {
                        ARouter.getInstance()
                                .build("/cn/com/alledex/activity/GuideUserInputActivity")
                                .navigation();
                    } else {
                        //走到这了就说明二维码存在
                        ARouter.getInstance()
                                .build("/cn/com/alledex/activity/mine/MineQrActivity")
                                .navigation();
                    }

                } else {
                    ARouter.getInstance()
                            .build("/cn/com/alledex/activity/LoginActivity")
                            .navigation();
                }
            }
            break;
            case R.id.mRelaCallStewardClick://呼叫管家
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/CallStewardActivity")
                        .navigation();
                break;
            case R.id.RelaAboutMeClick://关于我们
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/mine/AboutMeActivity")
                        .navigation();
                break;
            case R.id.RelaFeedbackClick://意见反馈
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/FeedbackActivity")
                        .navigation();
                break;
            // The settings row, the avatar and the nickname all fall through to the same settings
            // screen.
            case R.id.RelaSetClick://设置
            case R.id.mImgHeader:  //设置
            case R.id.mTvNickName: //设置
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/setting/SettingActivity")
                        .navigation();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView and stops EventBus delivery. This runs when
        // the fragment is destroyed, not each time its view is.
        unbinder.unbind();
        EventBus.getDefault()
                .unregister(this);
    }

}
