/*
 * Shows a full-screen guide in a pager. When the adapter reports a click on its last page, a flag
 * is saved in shared preferences, an event announces that the first launch is over, and the
 * activity closes.
 */
package cn.com.alledex.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.alledex.R;
import cn.com.alledex.adapter.GuideViewPagerAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.entity.EventBusFrastOpenOverEntity;
import cn.com.alledex.baselibrary.utils.SPUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次启动引导页，最后一页点击后结束首次启动
 */
@Route(path = "/cn/com/alledex/activity/GuideActivity")
public class GuideActivity extends BaseActivity implements GuideViewPagerAdapter.OnLastListener {

    @BindView(R.id.mViewPagerGuide)
    ViewPager mViewPagerGuide;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        // Binding has to follow setContentView, because the pager is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fullScreen(true).init();
        mViewPagerGuide.setAdapter(new GuideViewPagerAdapter(this, this));
    }

    @Override
    public void onLastClick() {
        SPUtils.putBoolean(this, "ejmSpConfig", "SpFirstLaunchOver", true);
        EventBus.getDefault().post(new EventBusFrastOpenOverEntity());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar that onCreate set up in full-screen mode.
        ImmersionBar.with(this).destroy();
    }
}
