/*
 * Runs the account settings screen. It shows the avatar, nickname and gender stored in the
 * "ejmSpUser" preferences and routes each tapped row to one of several actions: picking a new
 * avatar, opening the name or gender screens, checking for an update, clearing the image cache, or
 * logging out. Each network call goes through RetrofitUtils, and every Disposable it produces is
 * collected in disposables and released together in onDestroy. The avatar flow runs in order:
 * PictureSelector is launched with request code 21, onActivityResult uploads the chosen file, then
 * the user info is fetched again, the new logo is stored and onResume is run again to redraw the
 * screen. The update check needs write-storage permission, and both the already-granted path and
 * the permission callback end in checkUpdate.
 */
package cn.com.alledex.activity.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.entity.LoginStateEntity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.GlideCacheUtil;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.entity.LogoutEntity;
import cn.com.alledex.entity.ModifyUserHeaderEntity;
import cn.com.alledex.entity.UserInfoEntity;
import cn.com.alledex.helper.UserInfoHelper;
import cn.com.alledex.popopwindow.SharePopupWindow;
import cn.com.alledex.utils.UpdateAppUtils;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.wildma.pictureselector.PictureSelector;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
@Route(path = "/cn/com/alledex/activity/setting/SettingActivity")
public class SettingActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    /**
     * The views below are assigned by ButterKnife.bind in onCreate, so they are null before that
     * call and after the binding is unbound.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgHeader)
    ImageView mImgHeader;
    @BindView(R.id.mTvNameValue)
    TextView mTvNameValue;
    @BindView(R.id.mTvGenderValue)
    TextView mTvGenderValue;
    @BindView(R.id.mTvVersionValue)
    TextView mTvVersionValue;
    @BindView(R.id.mTvCacheValue)
    TextView mTvCacheValue;
    /**
     * 分享pop
     */
    private SharePopupWindow sharePopupWindow;
    private File tempFile;
    /**
     * This code is sent with the storage permission request and matched again in
     * onRequestPermissionsResult to tell its answer apart from others.
     */
    private final int REQUEST_CODE_SD_PERMISSION = 100;
    /**
     * Created lazily by the first checkUpdate call and then kept, so it doubles as a flag that the
     * update check already ran; onDestroy recycles it when present.
     */
    private UpdateAppUtils mUpdateAppUtils;
    /**
     * Holds the Disposable of every request started from this screen, including the nested
     * user-info request. The list is created in onCreate, so every observer that adds to it
     * assumes onCreate has already run.
     */
    private List<Disposable> disposables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        // Binding must come first, because the ImmersionBar call uses mViewStatus and the next
        // step writes to mTvCacheValue.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // mViewStatus is given to ImmersionBar as the status bar view, so the layout keeps a place
        // for the bar; dark font is chosen to suit the light bar colour.
        ImmersionBar.with(this).statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .init();
        // The cache size is measured once when the screen opens; it is not measured again after
        // clearing, where a fixed text is shown instead.
        mTvCacheValue.setText(GlideCacheUtil.getInstance(getApplicationContext()).getCacheSize(this));
        disposables = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The profile is read again on every resume, so changes saved by the name and gender
        // screens appear when the user comes back.
        String logoUrl = SPUtils.getString(this, "ejmSpUser", "logo");
        // A missing or empty stored logo falls back to a fixed default image URL, so Glide always
        // gets a non-empty address.
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550633634&di=c60387c9f5b5ea9ccbf798502814da5a&imgtype=jpg&er=1&src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180802%2F03%2F1533150812-tqhQfBFdYN.jpg";
        }
        // circleCrop makes Glide draw the header image as a circle.
        Glide.with(this)
                .load(logoUrl)
                .apply(new RequestOptions().circleCrop())
                .into(mImgHeader);
        mTvNameValue.setText(SPUtils.getString(this, "ejmSpUser", "nickName"));

        String genderStr = SPUtils.getString(this, "ejmSpUser", "gender");
        // The stored value "1" shows male, "2" shows female, and any other stored value shows the
        // not-set text.
        switch (genderStr) {
            case "1":
                mTvGenderValue.setText("男");
                break;
            case "2":
                mTvGenderValue.setText("女");
                break;
            default:
                mTvGenderValue.setText("未设置");
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        recyclerDisposable(disposables);
        if (mUpdateAppUtils != null) {
            mUpdateAppUtils.recycle();
        }
    }

    @OnClick({R.id.mImgBack, R.id.mRelaModifyHeader, R.id.mRelaNameClick, R.id.mRelaGenderClick,
            R.id.mRelaVersionUpdateClick, R.id.mRelaCancelCacheClick, R.id.mTvQuitAccountClick})
    public void onViewClicked(View view) {
        // Every bound click comes through this one method and is told apart by the view id.
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            //修改头像
            case R.id.mRelaModifyHeader:
                // The 21 passed here is the same request code that onActivityResult checks before
                // it uploads the picked image.
                PictureSelector.create(SettingActivity.this, 21).selectPicture("Header", true, 200, 200, 1, 1);
                break;
            //修改名字
            case R.id.mRelaNameClick:
                // The name shown on screen is passed on as the "nickName" extra, so the edit
                // screen opens with the current value.
                ARouter.getInstance().build("/cn/com/alledex/activity/setting/modifyUserNameActivity")
                        .withString("nickName", mTvNameValue.getText().toString())
                        .navigation();
                break;
            //修改性别
            case R.id.mRelaGenderClick:
                ARouter.getInstance().build("/cn/com/alledex/activity/setting/ModifyGenderActivity").navigation();
                break;
            //版本更新
            case R.id.mRelaVersionUpdateClick:
                // When the permission is missing, the request is made and the method returns; the
                // update check then runs only from onRequestPermissionsResult if the user grants
                // it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_SD_PERMISSION);
                    return;
                } else {
                    checkUpdate();
                }
                break;
            //清除缓存
            case R.id.mRelaCancelCacheClick:
                // When clearing completes, the callback sets the label to the literal "0.0Byte"
                // rather than measuring the cache again, then shows a custom centred toast.
                GlideCacheUtil.getInstance(getApplicationContext()).clearImageAllCache(this, new GlideCacheUtil.OnCancelResultListener() {
                    @Override
                    public void onCancelResult() {
                        mTvCacheValue.setText("0.0Byte");
                        ToastUtilCenterSelf toast = new ToastUtilCenterSelf(
                                SettingActivity.this,
                                LayoutInflater.from(SettingActivity.this).inflate(R.layout.toast_layout_cancel_cache_success,
                                        null, false), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                break;
            //退出登录
            case R.id.mTvQuitAccountClick:
                showQuitAccountDialog();
                break;
        }
    }

    /**
     * 更新
     */
    private void checkUpdate() {
        // Only the first call creates the helper and checks for an update; later taps do nothing
        // for as long as the activity lives.
        if (mUpdateAppUtils == null) {
            mUpdateAppUtils = new UpdateAppUtils();
            mUpdateAppUtils.checkUpdate(SettingActivity.this, true);
        }
    }

    /**
     * 退出登录
     */
    private void showQuitAccountDialog() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("退出账户");
        normalDialog.setMessage("您确定要退出您的账户？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Logs out on the server, using the member id and signature from the base
                        // activity's getters.
                        RetrofitUtils.getInstance()
                                .createService(WebService.UserService.class)
                                .logout(getMemberId(), getUserSignature())
                                .compose(RetrofitUtils.<LogoutEntity>compose())
                                .subscribe(new Observer<LogoutEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(LogoutEntity logoutEntity) {
                                        // Every response clears the local user preferences and
                                        // posts "EjmQuitLogin" before the code is checked. The
                                        // user is therefore logged out locally whatever the server
                                        // answers: "000" just closes the screen, and any other
                                        // code shows resmsg first.
                                        SPUtils.cleanUserSpInfo(SettingActivity.this);
                                        EventBus.getDefault().post(new LoginStateEntity("EjmQuitLogin"));
                                        if ("000".equals(logoutEntity.getRespcode())) {
                                            finish();
                                        } else {
                                            ToastUtil.show(SettingActivity.this, logoutEntity.getResmsg());
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A network failure also clears the local session and
                                        // broadcasts the logout, so the user is never left logged
                                        // in after confirming.
                                        SPUtils.cleanUserSpInfo(SettingActivity.this);
                                        EventBus.getDefault().post(new LoginStateEntity("EjmQuitLogin"));
                                        finish();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });


                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // ...关闭dialog
                        normalDialog.create().dismiss();
                    }
                });
        AlertDialog quitDialog = normalDialog.create();
        quitDialog.show();

        // Buttons are recoloured only after show(), because the dialog creates its buttons only
        // then.
        quitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.red_main));
        quitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red_main));
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity when a popup this activity listens to is dismissed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the share popup if it is open, and leaves the screen only when no
        // popup is showing.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_SD_PERMISSION) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkUpdate();
            } else {
                ToastUtil.show(this, getString(R.string.string_sd_permissions));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 with non-null data is handled; resultCode is not checked.
        if (requestCode == 21 && data != null) {
            String resultPath = data.getStringExtra("image_Path");
            // The picked image is shown at once, before the server has accepted the upload.
            mImgHeader.setImageBitmap(BitmapFactory.decodeFile(resultPath));
            File multiHeaderImg = new File(resultPath);
            // The file is sent as the multipart part "imgFile", and member_id and trd_code travel
            // as text parts beside it.
            MultipartBody.Part imgMultiBodyPart = MultipartBody.Part.createFormData("imgFile", multiHeaderImg.getName(), RetrofitUtils
                    .convertMultipartArguments(multiHeaderImg));
            Map<String, RequestBody> arguments = new HashMap<>();
            arguments.put("member_id", RetrofitUtils.convertStrArguments(getMemberId()));
            arguments.put("trd_code", RetrofitUtils.convertStrArguments(getUserSignature()));

            RetrofitUtils.getInstance()
                    .createService(WebService.UserService.class)
                    .modifyHeader(imgMultiBodyPart, arguments)
                    .compose(RetrofitUtils.<ModifyUserHeaderEntity>compose())
                    .subscribe(new Observer<ModifyUserHeaderEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(ModifyUserHeaderEntity modifyUserHeaderEntity) {
                            // On "000" the user info is fetched again to get the server's new logo
                            // URL, "008" ends the session locally, and any other code shows the
                            // server's message.
                            switch (modifyUserHeaderEntity.getRespcode()) {
                                case "000":
                                    new UserInfoHelper().getUserInfo(
                                            SettingActivity.this,
                                            getMemberId(),
                                            getUserSignature(),
                                            new UserInfoHelper.OnUserInfoListener() {
                                                @Override
                                                public void onUserInfo(UserInfoEntity.DataBean data) {
                                                    // The new logo is stored before onResume is called,
                                                    // because onResume reads the logo from preferences,
                                                    // reloads it with Glide and refreshes the name and
                                                    // gender too.
                                                    SPUtils.putString(SettingActivity.this, "ejmSpUser", "logo", data.getLogo());
                                                    ToastUtilCenterSelf toast = new ToastUtilCenterSelf(
                                                            SettingActivity.this,
                                                            LayoutInflater.from(SettingActivity.this).inflate(R.layout.toast_layout_modify_header_success,
                                                                    null, false), Toast.LENGTH_SHORT);
                                                    toast.show();
                                                    onResume();
                                                }

                                                @Override
                                                public void onUserInfoRequestError(Throwable e) {
                                                    ToastUtil.show(SettingActivity.this, "请求错误");
                                                }

                                                @Override
                                                public void onDisposable(Disposable d) {
                                                    disposables.add(d);
                                                }
                                            }
                                    );
                                    break;

                                // 登录失效
                                case "008":
                                    ToastUtil.show(SettingActivity.this, getString(R.string.string_ref_login));
                                    cleanUserInfo();
                                    break;

                                default:
                                    ToastUtil.show(SettingActivity.this, modifyUserHeaderEntity.getResmsg());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure shows a generic toast and logs the message; the
                            // locally shown image is left as it is.
                            ToastUtil.show(SettingActivity.this, "请求错误");
                            LogUtils.e("修改头像错误" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }
    }

}
