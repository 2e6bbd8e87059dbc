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
import cn.com.alledex.adapter.MineExhibitionAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.AbstractRecyclerPageScrollerListener;
import cn.com.alledex.entity.MineExhibitionDataEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的展会报名（需登录，见 LoginInterceptor）
 */
@Route(path = "/cn/com/alledex/activity/mine/MeExhibitionActivity")
public class MeExhibitionActivity extends BaseActivity implements MineExhibitionAdapter.OnItemClickListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRecyclerExhibition)
    RecyclerView mRecyclerExhibition;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;

    private List<MineExhibitionDataEntity.DataBean> mExhibitionData;
    private MineExhibitionAdapter mMineExhibitionAdapter;
    private WebService.UserService mUserService;
    private List<Disposable> mDisposableList;
    private int mCurrPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_exhibition_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        mDisposableList = new ArrayList<>();
        mExhibitionData = new ArrayList<>();
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        mMineExhibitionAdapter = new MineExhibitionAdapter(this, mExhibitionData);
        mMineExhibitionAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerExhibition.setLayoutManager(linearLayoutManager);
        mRecyclerExhibition.setAdapter(mMineExhibitionAdapter);
        mRecyclerExhibition.addOnScrollListener(new AbstractRecyclerPageScrollerListener(linearLayoutManager) {
            @Override
            public void onScrolledResult(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void loadMore() {
                mCurrPage++;
                loadExhibitionData(mCurrPage);
            }
        });
        loadExhibitionData(mCurrPage);
    }

    private void loadExhibitionData(int page) {
        mUserService.mineExhibitionList(getUserId_2(), getUserSignature(), page).compose(RetrofitUtils.compose()).subscribe(new Observer<MineExhibitionDataEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(MineExhibitionDataEntity entity) {
                if (page == 1) {
                    mExhibitionData.clear();
                }
                switch (entity.getRespcode()) {
                    case "000":
                        if (entity.getData() != null) {
                            mExhibitionData.addAll(entity.getData());
                        }
                        break;
                    case "008":
                        ToastUtil.show(MeExhibitionActivity.this, getString(R.string.string_ref_login));
                        cleanUserInfo();
                        break;
                    default:
                        break;
                }
                mMineExhibitionAdapter.notifyDataSetChanged();
                mRelaEmpty.setVisibility(mExhibitionData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(MeExhibitionActivity.this, getString(R.string.net_error));
                mRelaEmpty.setVisibility(mExhibitionData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onItemClick(MineExhibitionDataEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                .withString("exhibitionId", dataBean.getJump_id())
                .navigation();
    }

    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        recyclerDisposable(mDisposableList);
    }
}
