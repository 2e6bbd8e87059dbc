package cn.com.alledex.activity.find;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.adapter.StarInterviewAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.config.EjmConfig;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.AbstractRecyclerPageScrollerListener;
import cn.com.alledex.entity.ArticleDataEntity;
import cn.com.alledex.entity.ShareEntity;
import cn.com.alledex.popopwindow.SharePopupWindow;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 大咖说
 */
@Route(path = "/cn/com/alledex/activity/StarInterviewActivity")
public class StarInterviewActivity extends BaseActivity implements StarInterviewAdapter.OnStarInterviewClickListener, SharePopupWindow.OnShareListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;
    @BindView(R.id.mRecyclerStarInterview)
    RecyclerView mRecyclerStarInterview;
    @BindView(R.id.mRelaRoot)
    RelativeLayout mRelaRoot;
    @BindView(R.id.mImgShare)
    ImageView mImgShare;
    @Autowired(name = "coverUrl")
    String coverUrl;

    private List<ArticleDataEntity.DataBean> mArticleData;
    private StarInterviewAdapter mStarInterviewAdapter;
    private WebService.FindService mFindService;
    private List<Disposable> mDisposableList;
    private SharePopupWindow mSharePopupWindow;
    private Bitmap mCoverBitmap;
    private int mCurrPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_interview_layout);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        mSharePopupWindow = new SharePopupWindow(this);
        mDisposableList = new ArrayList<>();
        mArticleData = new ArrayList<>();
        mFindService = RetrofitUtils.getInstance().createService(WebService.FindService.class);
        mStarInterviewAdapter = new StarInterviewAdapter(this, mArticleData, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerStarInterview.setLayoutManager(linearLayoutManager);
        mRecyclerStarInterview.setAdapter(mStarInterviewAdapter);
        mRecyclerStarInterview.addOnScrollListener(new AbstractRecyclerPageScrollerListener(linearLayoutManager) {
            @Override
            public void onScrolledResult(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void loadMore() {
                mCurrPage++;
                loadArticleData(mCurrPage);
            }
        });
        loadCover();
        loadArticleData(mCurrPage);
    }

    private void loadArticleData(int page) {
        mFindService.articleList("6", page).compose(RetrofitUtils.compose()).subscribe(new Observer<ArticleDataEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(ArticleDataEntity entity) {
                if ("000".equals(entity.getRespcode()) && entity.getData() != null) {
                    mArticleData.addAll(entity.getData());
                    mStarInterviewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(StarInterviewActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 分享缩略图取自发现页入口图
    private void loadCover() {
        Glide.with(this).asBitmap().load(coverUrl).override(170, 130).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mCoverBitmap = resource;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                mCoverBitmap = null;
            }
        });
    }

    private Bitmap getShareCover() {
        return mCoverBitmap != null ? mCoverBitmap : BitmapFactory.decodeResource(getResources(), R.drawable.logo);
    }

    @Override
    public void onStarInterviewClick(ArticleDataEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                .withString("articleId", dataBean.getJump_id())
                .withString("synopsis", dataBean.getSub_title())
                .navigation();
    }

    @Override
    public ShareEntity wxSessionShare() {
        ShareEntity entity = new ShareEntity();
        entity.setType(SharePopupWindow.TYPE_MINI_PROGRAM);
        entity.setScene(0);
        entity.setMiniProgram(new ShareEntity.MiniProgram(EjmConfig.H5_STAR_URL, EjmConfig.H5_STAR_TITLE,
                EjmConfig.MINI_ARTICLE_LIST_PATH, EjmConfig.H5_STAR_DESCRIPTION, getShareCover()));
        return entity;
    }

    @Override
    public ShareEntity wxTimeLineShare() {
        ShareEntity entity = new ShareEntity();
        entity.setType(SharePopupWindow.TYPE_WEB_PAGE);
        entity.setScene(1);
        entity.setShareWebpage(new ShareEntity.ShareWebpage(EjmConfig.H5_STAR_URL, EjmConfig.H5_STAR_TITLE,
                EjmConfig.H5_STAR_DESCRIPTION, getShareCover()));
        return entity;
    }

    @OnClick({R.id.mImgBack, R.id.mImgShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgShare:
                mSharePopupWindow.showShare(this, mRelaRoot, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        recyclerDisposable(mDisposableList);
    }
}
