package cn.com.alledex.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.adapter.MeFollowAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.AbstractRecyclerPageScrollerListener;
import cn.com.alledex.entity.FollowDataEntity;
import cn.com.alledex.entity.RefreshFollowEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注（需登录，见 LoginInterceptor）
 */
@Route(path = "/cn/com/alledex/activity/mine/MeFollowActivity")
public class MeFollowActivity extends BaseActivity implements MeFollowAdapter.OnItemClickListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRecyclerFollow)
    RecyclerView mRecyclerFollow;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;

    private List<FollowDataEntity.DataBean> mFollowData;
    private MeFollowAdapter mMeFollowAdapter;
    private WebService.ProjectService mProjectService;
    private List<Disposable> mDisposableList;
    private int mCurrPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_follow_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        mDisposableList = new ArrayList<>();
        mFollowData = new ArrayList<>();
        mProjectService = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        mMeFollowAdapter = new MeFollowAdapter(this, mFollowData);
        mMeFollowAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerFollow.setLayoutManager(linearLayoutManager);
        mRecyclerFollow.setAdapter(mMeFollowAdapter);
        mRecyclerFollow.addOnScrollListener(new AbstractRecyclerPageScrollerListener(linearLayoutManager) {
            @Override
            public void onScrolledResult(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void loadMore() {
                mCurrPage++;
                loadFollowData(mCurrPage);
            }
        });
        loadFollowData(mCurrPage);
    }

    private void loadFollowData(int page) {
        mProjectService.followList(getUserId_2(), getUserSignature(), page).compose(RetrofitUtils.compose()).subscribe(new Observer<FollowDataEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(FollowDataEntity entity) {
                if (page == 1) {
                    mFollowData.clear();
                }
                switch (entity.getRespcode()) {
                    case "000":
                        if (entity.getData() != null) {
                            mFollowData.addAll(entity.getData());
                        }
                        break;
                    case "008":
                        ToastUtil.show(MeFollowActivity.this, getString(R.string.string_ref_login));
                        cleanUserInfo();
                        break;
                    default:
                        break;
                }
                mMeFollowAdapter.notifyDataSetChanged();
                mRelaEmpty.setVisibility(mFollowData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(MeFollowActivity.this, getString(R.string.net_error));
                mRelaEmpty.setVisibility(mFollowData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 项目详情页关注状态改变后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollow(RefreshFollowEntity entity) {
        mCurrPage = 1;
        loadFollowData(mCurrPage);
    }

    @Override
    public void onItemClick(FollowDataEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                .withString("projectId", dataBean.getJump_id())
                .navigation();
    }

    @Override
    public void onItemLongListener(FollowDataEntity.DataBean dataBean) {
    }

    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        recyclerDisposable(mDisposableList);
    }
}
