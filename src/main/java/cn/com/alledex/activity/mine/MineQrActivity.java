/*
 * Shows the signed-in user's avatar, nickname, gender icon and QR image. Profile values come from
 * the "ejmSpUser" preferences, and the QR data is fetched from the user service each time the
 * screen resumes. The first response with is_ew "0" opens GuideUserInputActivity once, and the
 * first flag records that. On later resumes the activity closes itself if no "exhibitionQr"
 * preference is stored. Each subscription is kept in disposableList and handed to
 * recyclerDisposable in onDestroy. Respcode "008" shows the server message and clears the stored
 * user info.
 */
package cn.com.alledex.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.activity.GuideUserInputActivity;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.entity.MineQrEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cn/com/alledex/activity/mine/MineQrActivity")
public class MineQrActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgHeader)
    ImageView mImgHeader;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mImgGender)
    ImageView mImgGender;
    @BindView(R.id.mImgMineQr)
    ImageView mImgMineQr;

    /**
     * Stays true until onNext launches the guide screen. It is cleared nowhere else, so responses
     * with any other is_ew value leave it true.
     */
    private boolean first = true;

    /**
     * Holds the Disposable from each request's onSubscribe. It is created in onCreate, before the
     * first onResume can subscribe.
     */
    private List<Disposable> disposableList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_qr_layout);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        disposableList = new ArrayList<>();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mViewStatus).statusBarColor(R.color.write).init();
        // circleCrop makes Glide draw the avatar as a circle.
        RequestOptions options = new RequestOptions()
                .circleCrop();
        Glide.with(this)
                .load(SPUtils.getString(this,"ejmSpUser","logo"))
                .apply(options)
                .into(mImgHeader);
        String gender = SPUtils.getString(this, "ejmSpUser", "gender");
        mTvUserName.setText(SPUtils.getString(MineQrActivity.this, "ejmSpUser","nickName"));
        // Only gender "1" or "2" shows the icon: "1" picks boy_mine and "2" picks girl_mine. Any
        // other value, null included, hides it; TextUtils.equals accepts null.
        if (TextUtils.equals("2", gender) || TextUtils.equals("1", gender)) {
            mImgGender.setVisibility(View.VISIBLE);
            Glide.with(this).load("1".equals(gender) ? R.drawable.boy_mine : R.drawable.girl_mine).into(mImgGender);
        } else {
            mImgGender.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This applies only after the guide has been opened (first is false): if exhibitionQr is
        // still empty on return, the screen finishes.
        if (!first && TextUtils.isEmpty(SPUtils.getString(this, "ejmSpUser", "exhibitionQr"))) {
            finish();
        }
        // A new request is sent on every resume, so the QR image is fetched again whenever the
        // user comes back.
        RetrofitUtils.getInstance().createService(WebService.UserService.class)
                .getMineQr(getMemberId(), getUserSignature())
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<MineQrEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onNext(MineQrEntity entity) {
                        switch (entity.getRespcode()) {
                            case "000":
                                MineQrEntity.Data data = entity.getData();
                                // Both checks need non-null data. Only is_ew "0" opens the guide,
                                // and only "1" with a non-empty url loads the QR image; other
                                // values leave the image as it was.
                                if (first && data != null && "0".equals(data.getIs_ew())) {
                                    first = false;
                                    startActivity(new Intent(MineQrActivity.this, GuideUserInputActivity.class));
                                }
                                if (data != null && !TextUtils.isEmpty(data.getUrl()) && "1".equals(data.getIs_ew())) {
                                    Glide.with(MineQrActivity.this)
                                            .load(data.getUrl())
                                            .into(mImgMineQr);
                                }
                                break;
                            // The message is shown and the stored user preferences are cleared,
                            // but this screen stays open.
                            case "008":
                                ToastUtil.show(MineQrActivity.this, entity.getResmsg());
                                SPUtils.cleanUserSpInfo(MineQrActivity.this);
                                break;
                            default:
                                ToastUtil.show(MineQrActivity.this, entity.getResmsg());
                                break;
                        }
                    }

                    // An error shows a message, and whatever is on screen stays.
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.show(MineQrActivity.this, getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Passes every collected subscription to the base class's recyclerDisposable when the
        // activity is destroyed.
        recyclerDisposable(disposableList);
    }

    @OnClick({
            R.id.mImgBack,
    })
    public void onViewClicked(View view) {
        // Only the back button is bound here, so this switch has a single case.
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
        }
    }
}
