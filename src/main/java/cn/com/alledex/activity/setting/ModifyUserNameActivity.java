/*
 * Edits the user's nickname. onCreate fills the input with currNickName, injected by ARouter from
 * the "nickName" extra. On save the text is trimmed, an empty result is rejected, and the member
 * id, signature and name are sent through modifyUserInfo. On "000" the new name is written to
 * shared preferences and the screen closes, and on "008" stored user info is cleared. Each
 * request's Disposable goes into disposableList, which is passed to recyclerDisposable in
 * onDestroy.
 */
package cn.com.alledex.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/cn/com/alledex/activity/setting/modifyUserNameActivity")
public class ModifyUserNameActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mEditUserName)
    EditText mEditUserName;
    /**
     * Set by the ARouter injector during inject in onCreate; null if the launcher passed no extra.
     */
    @Autowired(name = "nickName")
    String currNickName;
    /**
     * Created in onCreate, so it exists before any save click can subscribe.
     */
    private List<Disposable> disposableList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name_modify_layout);
        ButterKnife.bind(this);
        // Injection must precede setText below, otherwise currNickName is still unset.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatus)
                .init();
        disposableList = new ArrayList<>();
        // A null nickname leaves the input empty.
        mEditUserName.setText(currNickName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        recyclerDisposable(disposableList);
    }

    @OnClick({R.id.mImgBack, R.id.mTvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvSave:
                // Trimmed, so "  abc  " is sent as "abc" and an all-blank entry such as "   "
                // becomes empty and is rejected below.
                String name = mEditUserName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.ToastShortBottomCenter(ModifyUserNameActivity.this,
                            getString(R.string.string_input_name_modify));
                    // Leaves the switch without sending a request, keeping the user on the screen.
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("member_id", getMemberId());
                map.put("trd_code", getUserSignature());
                // Only the nickname field is sent with the identity values; no other profile
                // fields go in the map.
                map.put("nickname", name);
                RetrofitUtils
                        .getInstance()
                        .createService(WebService.UserService.class)
                        .modifyUserInfo(map)
                        .compose(RetrofitUtils.compose())
                        .subscribe(new Observer<ModifyUserHeaderEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Tracked so onDestroy can release an unfinished request.
                                disposableList.add(d);
                            }

                            @Override
                            public void onNext(ModifyUserHeaderEntity modifyUserHeaderEntity) {
                                // "000": saved, "008": login expired
                                switch (modifyUserHeaderEntity.getRespcode()) {
                                    case "000":
                                        // Stores the trimmed text captured at click time, so edits
                                        // made while the request is pending do not change what is
                                        // saved.
                                        SPUtils.putString(ModifyUserNameActivity.this, "ejmSpUser", "nickName", name);
                                        ToastUtil.show(ModifyUserNameActivity.this, "修改成功");
                                        ModifyUserNameActivity.this.finish();
                                        break;
                                    // Clears stored user info through the base class; any other
                                    // response code matches no case and does nothing.
                                    case "008":
                                        ToastUtil.show(ModifyUserNameActivity.this, getString(R.string.string_ref_login));
                                        cleanUserInfo();
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A network or parsing failure shows a toast and keeps the typed
                                // text, so save can be retried.
                                ToastUtil.show(ModifyUserNameActivity.this, getString(R.string.net_error));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }
}
