/*
 * Shows the app's about screen. onCreate sets the layout, binds the views, writes the version
 * label and tints the status bar, and onDestroy releases the status-bar helper. Taps on back, the
 * two agreement rows and the current-version row all arrive at onViewClicked. It finishes the
 * screen or opens the provision page with a title, depending on the clicked view's id.
 */
package cn.com.alledex.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

@Route(path = "/cn/com/alledex/activity/mine/AboutMeActivity")
public class AboutWeActivity extends BaseActivity {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvVersionNum)
    TextView mTvVersionNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_layout);
        ButterKnife.bind(this);
        //设置版本号
        mTvVersionNum.setText(String.format("V%s", getVersionName(this)));
        // White status bar with dark icons, padded by mViewStatus; this must follow
        // ButterKnife.bind so that mViewStatus is already set.
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the init call in onCreate so the helper releases what it holds for this
        // activity.
        ImmersionBar.with(this).destroy();
    }

    @OnClick({R.id.mImgBack, R.id.mRelaCurrVersionClick, R.id.mRelaAboutMeClick, R.id.mRelaFeedbackClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            // 用户协议
            case R.id.mRelaAboutMeClick:
                // Both agreement rows open the same routed page and differ only in the title extra
                // passed to it.
                ARouter.getInstance().build("/cn/com/alledex/activity/mine/ProvisionActivity").withString("title", "用户协议").navigation();
                break;
            //当前版本
            case R.id.mRelaCurrVersionClick:

                // Tapping the current-version row does nothing.
                break;
            // 隐私协议
            case R.id.mRelaFeedbackClick:
                ARouter.getInstance().build("/cn/com/alledex/activity/mine/ProvisionActivity").withString("title", "隐私协议").navigation();
                break;
            default:
                break;
        }
    }
}
