/*
 * Lets the user choose one of two gender codes and save it to the server. onResume reads the
 * stored code from shared preferences and marks the matching option. Clicks on either row move the
 * mark and update finalGender, and save sends the member id, signature and finalGender through
 * modifyUserInfo. A "000" reply writes the code back to preferences and closes the screen, while
 * "008" clears the stored user info. Each request's Disposable is added to disposableList, which
 * onDestroy hands to recyclerDisposable.
 */
package cn.com.alledex.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.entity.ModifyUserHeaderEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/cn/com/alledex/activity/setting/ModifyGenderActivity")
public class ModifyGenderActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBoy)
    ImageView mImgBoy;
    @BindView(R.id.mRelaBoy)
    RelativeLayout mRelaBoy;
    @BindView(R.id.mImgGirl)
    ImageView mImgGirl;
    @BindView(R.id.mRelaGirl)
    RelativeLayout mRelaGirl;
    /**
     * "1" and "2" are the codes sent to the server and stored in preferences; every write to
     * finalGender in this class uses one of them.
     */
    final String boy = "1";
    final String girl = "2";
    /**
     * Starts as boy until onResume overwrites it from the stored value.
     */
    private String finalGender = "1";
    private List<Disposable> disposableList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_gender_layout);
        // Binding must follow setContentView so the ids resolve, and ImmersionBar below uses
        // mViewStatus, so it must come after binding.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .init();
        // Preselects boy; onResume runs after onCreate and resets both images from the stored
        // code.
        mImgBoy.setImageResource(R.drawable.gerder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any stored code other than "1" marks girl: "2" and an unexpected "0" both select girl
        // and set finalGender to "2".
        String gender = SPUtils.getString(this, "ejmSpUser", "gender");
        if (gender.equals(boy)) {
            mImgBoy.setImageResource(R.drawable.gerder);
            mImgGirl.setImageDrawable(null);
            finalGender = boy;
        } else {
            mImgBoy.setImageDrawable(null);
            mImgGirl.setImageResource(R.drawable.gerder);
            finalGender = girl;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Passes every Disposable collected in onSubscribe, so requests still pending are handed
        // over when the activity is destroyed.
        recyclerDisposable(disposableList);
    }

    @OnClick({R.id.mImgBack, R.id.mRelaBoy, R.id.mRelaGirl, R.id.mTvSave})
    public void onViewClicked(View view) {
        // One handler serves back, both rows and save, dispatched by the id of the clicked view
        // from the bindings.
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaBoy:
                mImgBoy.setImageResource(R.drawable.gerder);
                mImgGirl.setImageDrawable(null);
                // Only changes local state; nothing is sent or stored until mTvSave is clicked.
                finalGender = boy;
                break;
            case R.id.mRelaGirl:
                mImgBoy.setImageDrawable(null);
                mImgGirl.setImageResource(R.drawable.gerder);
                finalGender = girl;
                break;
            case R.id.mTvSave:
                Map<String, String> map = new HashMap<>();
                map.put("member_id", getMemberId());
                map.put("trd_code", getUserSignature());
                // Maps any value other than "1" to "2", so the server receives only one of the two
                // codes.
                map.put("gender", finalGender.equals("1") ? "1" : "2");
                RetrofitUtils
                        .getInstance()
                        .createService(WebService.UserService.class)
                        .modifyUserInfo(map)
                        .compose(RetrofitUtils.compose())
                        .subscribe(new Observer<ModifyUserHeaderEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Collected so onDestroy can release a request that has not
                                // finished.
                                disposableList.add(d);
                            }

                            @Override
                            public void onNext(ModifyUserHeaderEntity modifyUserHeaderEntity) {
                                // "000": saved, "008": login expired
                                switch (modifyUserHeaderEntity.getRespcode()) {
                                    case "000":
                                        // Preferences change only after the server confirms, so
                                        // the next onResume shows the saved code.
                                        SPUtils.putString(ModifyGenderActivity.this, "ejmSpUser", "gender", finalGender.equals("1") ? "1" : "2");
                                        ToastUtil.show(ModifyGenderActivity.this, "修改成功");
                                        finish();
                                        break;
                                    // Clears stored user info through the base class and leaves
                                    // the screen open; any other response code matches no case and
                                    // has no visible effect.
                                    case "008":
                                        ToastUtil.show(ModifyGenderActivity.this, getString(R.string.string_ref_login));
                                        cleanUserInfo();
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A transport or parsing failure shows a network-error toast;
                                // finalGender keeps the user's choice, so save can be tapped
                                // again.
                                ToastUtil.show(ModifyGenderActivity.this, getString(R.string.net_error));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }
}
