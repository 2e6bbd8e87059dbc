/*
 * Offers a button that dials the customer service number, first asking for the call-phone runtime
 * permission if it is not yet granted. A tap either calls callServicePhone directly or starts a
 * permission request tagged with REQUEST_CODE_CALL_PHONE. The result comes back in
 * onRequestPermissionsResult, which places the call if permission was granted and shows a toast
 * otherwise. onCreate and onDestroy set up and release the status-bar helper.
 */
package cn.com.alledex.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

@Route(path = "/cn/com/alledex/activity/CallStewardActivity")
public class CallStewardActivity extends BaseActivity {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * Tags the permission request so that onRequestPermissionsResult can tell its result apart
     * from any other request.
     */
    private final int REQUEST_CODE_CALL_PHONE = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_steward_layout);
        ButterKnife.bind(this);
        // Lets the router fill any route-parameter fields of this activity.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatus)
                .init();
    }

    @OnClick({R.id.mImgBack, R.id.mTvCallPhoneServiceClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            // 拨打客服电话
            case R.id.mTvCallPhoneServiceClick:
                //判断是否有相关权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {// 具有权限
                    callServicePhone();
                } else {
                    // The request is asynchronous; if it is granted, the call is placed later from
                    // onRequestPermissionsResult, not here.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CALL_PHONE) {
            // An empty results array, which the platform returns when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callServicePhone();
            } else {
                // Permission Denied
                ToastUtil.ToastShortBottomCenter(CallStewardActivity.this, getString(R.string.string_call_phone_no_permissions));
            }
        }
    }

    private void callServicePhone() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number comes from a string resource and is prefixed with the tel scheme.
        Uri data = Uri.parse("tel:" + getString(R.string.string_service_phone));
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
