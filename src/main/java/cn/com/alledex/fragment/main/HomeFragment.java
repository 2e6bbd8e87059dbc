/*
 * Builds the home screen: a vertical list of recommended items whose header holds a banner, a
 * five-column navigation grid, a horizontal exhibition strip and a hot list. onCreateView inflates
 * the layout once, binds views, runs initView and then initData, and starts each network load.
 * Each load fills a list that its adapter shares by reference, then notifies that adapter. The
 * list's scroll listener requests further recommendation pages and fades in the top search bar,
 * item clicks open detail screens through ARouter, and every request's Disposable is collected for
 * onDestroy.
 */
package cn.com.alledex.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.alledex.MainActivity;
import cn.com.alledex.R;
import cn.com.alledex.adapter.ExhibitionAdapter;
import cn.com.alledex.adapter.HomeAdapter;
import cn.com.alledex.adapter.HomeNavigationAdapter;
import cn.com.alledex.adapter.RecentHotAdapter;
import cn.com.alledex.baselibrary.base.BaseFragment;
import cn.com.alledex.baselibrary.helper.GlideImageLoader;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.AbstractRecyclerPageScrollerListener;
import cn.com.alledex.baselibrary.view.CouponsView;
import cn.com.alledex.baselibrary.view.NoRecyclerListView;
import cn.com.alledex.entity.BannerExhibitionHotEntity;
import cn.com.alledex.entity.EventBusRefLoadData;
import cn.com.alledex.entity.HomeNavigationOrFirstIndustryEntity;
import cn.com.alledex.entity.HomeRecommendEntity;
import cn.com.alledex.entity.RecentExhibitionEntity;
import cn.com.alledex.webservice.WebService;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements HomeAdapter.OnItemClickListener, OnBannerListener,
        ExhibitionAdapter.OnItemClickListener, HomeNavigationAdapter.OnClickItemListener, RecentHotAdapter.OnHotItemClickListenerr {

    private Unbinder unbinder;
    @BindView(R.id.mViewBar)
    View mViewBar;
    @BindView(R.id.mImgSearchHome)
    ImageView mImgSearchHome;
    @BindView(R.id.mTvSearchTipHome)
    TextView mTvSearchTipHome;
    @BindView(R.id.mRelaSearchHome)
    RelativeLayout mRelaSearchHome;
    @BindView(R.id.mRelaInputHome)
    RelativeLayout mRelaInputHome;
    @BindView(R.id.mRecyclerHome)
    RecyclerView mRecyclerHome;
    @BindView(R.id.mRelaSearchFlow)
    RelativeLayout mRelaSearchFlow;
    @BindView(R.id.mTvLoadError)
    TextView mTvLoadError;
    @BindView(R.id.mRelaLoad)
    RelativeLayout mRelaLoad;
    @BindView(R.id.mLottieLoadView)
    LottieAnimationView mLottieLoadView;
    /**
     * Kept across view recreations so onCreateView can return the same tree without inflating or
     * reloading again.
     */
    private View mContentView;
    private HomeAdapter mHomeAdapter;
    private RecyclerView mRecyclerNavigation;
    private NoRecyclerListView mNoRecyclerListView;
    private RecyclerView mRecyclerViewExhibition;
    private ExhibitionAdapter mExhibitionAdapter;
    private HomeNavigationAdapter mHomeNavigationAdapter;
    private RecentHotAdapter mRecentHotAdapter;
    private Context mContext;
    private Banner mHomeBanner;
    /**
     * Inflated in initView and handed to mHomeAdapter, so the banner, navigation, exhibition and
     * hot views scroll with the recommendation list.
     */
    private View mHeaderView;
    /**
     * Shared by reference with mHomeAdapter: pages are appended here and the adapter is notified,
     * never handed a new list.
     */
    private List<HomeRecommendEntity.DataBean> mHomeRecommendList;
    private WebService.FindService mFindService;
    private List<BannerExhibitionHotEntity.DataBean> mBannerData;
    private List<RecentExhibitionEntity.DataBean> mExhibitionData;
    private List<BannerExhibitionHotEntity.DataBean> mHotData;
    private WebService.HomeService mHomeService;
    /**
     * Each request adds its Disposable here in onSubscribe, and onDestroy passes the whole list to
     * recyclerDisposable.
     */
    private List<Disposable> disposableList;
    /**
     * Both ids must stay compile-time constants because the switch in
     * loadBannerOrExhibitionOrHotData uses them as case labels.
     */
    private final int sourceTypeHomeBanner = 1;
    private final int sourceTypeHot = 3;
    /**
     * Each entry triggers one requestHomeBannerOrHot call on first load and on retry.
     */
    private int[] mSourceTypeArray = {sourceTypeHomeBanner, sourceTypeHot};
    /**
     * Page of recommendations last requested, starting at 1; loadMore advances it and a failed
     * request moves it back.
     */
    private int mCurrPage = 1;
    /**
     * Running sum of vertical scroll deltas in pixels, which drives the search bar's alpha.
     */
    private int mDistance = 0;
    private List<HomeNavigationOrFirstIndustryEntity.DataBean> mNavigationDataEntity;
    private MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so a kept view is detached from its old container
        // before being returned; attaching it while still parented would throw. Nothing is
        // reloaded on this path.
        if (mContentView != null) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
            return mContentView;
        }
        mContentView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, mContentView);
        // mContext must be set before initView, which inflates the header with it.
        mContext = getContext();
        mainActivity = (MainActivity) getActivity();
        // initView must run first, because initData sets adapters on header views that initView
        // looks up.
        initView();
        initData();
        for (int sourceType : mSourceTypeArray) {
            loadBannerOrExhibitionOrHotData(sourceType);
        }
        loadNavigationData();
        // Starts fully transparent, which shows mRelaSearchFlow instead of mRelaSearchHome.
        setSystemBarAlpha(0);
        loadHomeRecommendData(mCurrPage);
        loadRecentExhibitionData();

        return mContentView;
    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 获取最新展会
    private void loadRecentExhibitionData() {
        mFindService.requestRecentExhibition("")
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<RecentExhibitionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(RecentExhibitionEntity recentExhibitionEntity) {
                        // Only a response whose respcode is "000" and whose list is non-empty
                        // replaces the exhibitions; otherwise the old entries stay.
                        if ("000".equals(recentExhibitionEntity.getRespcode())) {
                            List<RecentExhibitionEntity.DataBean> data = recentExhibitionEntity.getData();
                            if (data != null && data.size() > 0) {
                                mExhibitionData.clear();
                                mExhibitionData.addAll(data);
                                mExhibitionAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed exhibition load only shows a toast; the strip keeps its current
                        // data.
                        ToastUtil.show(mContext, getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取心选品牌数据
     *
     * @param currentPage
     */
    private void loadHomeRecommendData(int currentPage) {
        // Hides any earlier error before the new request; onError shows it again.
        mTvLoadError.setVisibility(View.GONE);
        mHomeService.homeRecommendBrand("4", currentPage)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<HomeRecommendEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(HomeRecommendEntity homeRecommendEntity) {
                        // Any response, successful or not, removes the loading overlay.
                        mRelaLoad.setVisibility(View.GONE);
                        if ("000".equals(homeRecommendEntity.getRespcode())) {
                            // Pages accumulate: page 2 is appended after page 1, and the divider
                            // flags are then recomputed over the whole list.
                            mHomeRecommendList.addAll(homeRecommendEntity.getData());
                            handlerLineShow();
                            mHomeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mTvLoadError.setVisibility(View.VISIBLE);
                        // The page failed, so the next loadMore asks for it again.
                        mCurrPage--;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 隐藏某一行分割线
    private void handlerLineShow() {
        // Marks each type "0" item that directly follows a non-"0" item with setLastIsAd(true);
        // for types [1, 0, 0] only index 1 is marked. Flags are only set here, never cleared.
        try {
            for (int i = 0; i < mHomeRecommendList.size(); i++) {
                HomeRecommendEntity.DataBean dataBean = mHomeRecommendList.get(i);
                if (dataBean.getType().equals("0") && i != 0) {
                    if (mHomeRecommendList.size() > (i - 1)) {
                        if (!mHomeRecommendList.get(i - 1).getType().equals("0")) {
                            mHomeRecommendList.get(i).setLastIsAd(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A null type makes equals throw; the exception is caught and printed, so the
            // first-item flag below is still set.
            e.printStackTrace();
        }
        if (mHomeRecommendList.size() > 0) {
            mHomeRecommendList.get(0).setFirst(true);
        }
    }

    /**
     * 设置透明度
     *
     * @param alpha
     */
    private void setSystemBarAlpha(int alpha) {
        // Values above 255 are clamped. For example, a scroll distance of 300 px arrives as 300
        // and becomes 255.
        if (alpha >= 255) {
            alpha = 255;
        }
        // mutate() gives each view its own Drawable state, so changing alpha does not alter other
        // users of the same background resource.
        mRelaSearchHome.getBackground().mutate().setAlpha(alpha);
        mViewBar.getBackground().mutate().setAlpha(alpha);
        mRelaInputHome.getBackground().mutate().setAlpha(alpha);
        mImgSearchHome.setImageAlpha(alpha);
        mTvSearchTipHome.setAlpha(alpha);

        // The alpha is read back from the background. Because values below 160 arrive as 0, the
        // full search bar appears once scrolling reaches 160 px, and the floating search area is
        // shown before that.
        if (mRelaSearchHome.getBackground().mutate().getAlpha() >= 40) {
            mRelaSearchHome.setVisibility(View.VISIBLE);
            mRelaSearchFlow.setVisibility(View.GONE);
        } else {
            mRelaSearchHome.setVisibility(View.GONE);
            mRelaSearchFlow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取首页 Banner、展会或 最热门
     *
     * @param type
     */
    private void loadBannerOrExhibitionOrHotData(int type) {
        // type is captured by the observer and picks which list the response fills; types other
        // than the two constants are ignored.
        mHomeService.requestHomeBannerOrHot(type)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<BannerExhibitionHotEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(BannerExhibitionHotEntity bannerExhibitionHotEntity) {
                        if ("000".equals(bannerExhibitionHotEntity.getRespcode())) {
                            switch (type) {
                                case sourceTypeHomeBanner:
                                    List<String> mBannerImages = new ArrayList<>();
                                    // Banner items are appended, so onViewClicked clears
                                    // mBannerData before a reload. The image list is rebuilt from
                                    // all of mBannerData in order, so image positions match the
                                    // indexes used in onBannerClick.
                                    mBannerData.addAll(bannerExhibitionHotEntity.getData());
                                    for (BannerExhibitionHotEntity.DataBean entity : mBannerData) {
                                        mBannerImages.add(entity.getImg());
                                    }
                                    mHomeBanner.setImages(mBannerImages);
                                    mHomeBanner.start();
                                    break;
                                case sourceTypeHot:
                                    // Hot items replace the old ones rather than accumulating.
                                    mHotData.clear();
                                    mHotData.addAll(bannerExhibitionHotEntity.getData());
                                    mRecentHotAdapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(mContext, getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 开启banner轮播
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so mHomeBanner already exists here; autoplay is stopped
        // again in onStop.
        mHomeBanner.startAutoPlay();
    }

    // 关闭轮播
    @Override
    public void onStop() {
        super.onStop();
        mHomeBanner.stopAutoPlay();
    }

    // 初始化视图
    @SuppressLint("InflateParams")
    private void initView() {
        // 设置导航栏高度
        ViewGroup.LayoutParams layoutParams = mViewBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The bar view is sized to the status bar height so the red strip covers exactly that
        // area.
        layoutParams.height = getStatusBarHeight();
        mViewBar.setLayoutParams(layoutParams);
        mViewBar.setBackgroundColor(getResources().getColor(R.color.red_main));

        // Inflated without a parent because mHomeAdapter.setHeadView attaches it later; the method
        // suppresses the lint warning for a null root.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_home_layout, null, false);
        mHomeBanner = mHeaderView.findViewById(R.id.mHomeBanner);

        mNoRecyclerListView = mHeaderView.findViewById(R.id.mNoRecyclerListView);
        CouponsView mCouponView = mHeaderView.findViewById(R.id.mCouponView);
        mCouponView.setShowLeft(true);
        mRecyclerViewExhibition = mHeaderView.findViewById(R.id.mRecyclerViewExhibition);
        mRecyclerNavigation = mHeaderView.findViewById(R.id.mRecyclerNavigation);

        // Slides change every 2000 ms; the listener set last routes taps to onBannerClick.
        mHomeBanner.setDelayTime(2000)  // 设置轮播时间
                .setBannerStyle(1) // 设置Banner样式
                .setBannerAnimation(Transformer.Default) // 设置轮播图动画效果
                .isAutoPlay(true) // 设置是否自动轮播
                .setImageLoader(new GlideImageLoader())   // 设置网络加载图片
                .setIndicatorGravity(6)  // 设置指示器的位置
                .setOnBannerListener(this);  // 设置点击回调
    }

    /**
     * 解绑定butterknife；清楚订阅集合，防止内存泄漏
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the @BindView fields; the Disposables gathered by every request are then
        // passed to recyclerDisposable.
        unbinder.unbind();
        recyclerDisposable(disposableList);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Services and lists are created before any adapter, because each adapter is handed its
        // list by reference.
        mFindService = RetrofitUtils.getInstance().createService(WebService.FindService.class);
        mHomeRecommendList = new ArrayList<>();
        mBannerData = new ArrayList<>();
        mExhibitionData = new ArrayList<>();
        mHotData = new ArrayList<>();
        disposableList = new ArrayList<>();
        mNavigationDataEntity = new ArrayList<>();

        mHomeService = RetrofitUtils.getInstance().createService(WebService.HomeService.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The same LinearLayoutManager is given to the scroll listener and to the RecyclerView, so
        // both work from the same layout positions.
        mRecyclerHome.addOnScrollListener(new OnScrollListener(linearLayoutManager));
        mRecyclerHome.setLayoutManager(linearLayoutManager);

        mHomeAdapter = new HomeAdapter(mContext, mHomeRecommendList, this);
        mHomeAdapter.setHeadView(mHeaderView);
        mRecyclerHome.setAdapter(mHomeAdapter);

        mRecyclerViewExhibition.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mExhibitionAdapter = new ExhibitionAdapter(mContext, mExhibitionData, this);
        mRecyclerViewExhibition.setAdapter(mExhibitionAdapter);

        // Navigation entries are laid out five per row.
        mRecyclerNavigation.setLayoutManager(new GridLayoutManager(mContext, 5));
        mHomeNavigationAdapter = new HomeNavigationAdapter(mContext, mNavigationDataEntity, this);
        mRecyclerNavigation.setAdapter(mHomeNavigationAdapter);

        // The hot list is shown in mNoRecyclerListView inside the header, not in a RecyclerView.
        mRecentHotAdapter = new RecentHotAdapter(getContext(), mHotData, this);
        mNoRecyclerListView.setAdapter(mRecentHotAdapter);
    }

    @OnClick({R.id.mRelaSearchHome, R.id.mRelaSearchFlow, R.id.mRelaLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both search areas open the same search screen; setSystemBarAlpha decides which of
            // them is visible.
            case R.id.mRelaSearchHome:
                ARouter.getInstance().build("/cn/com/alledex/activity/search/searchActivity")
                        .navigation();
                break;

            case R.id.mRelaSearchFlow:
                ARouter.getInstance().build("/cn/com/alledex/activity/search/searchActivity")
                        .navigation();
                break;

            case R.id.mRelaLoad:
                // Retry resets paging to page 1 and reissues every load. The banner and hot lists
                // are cleared first because the banner load appends.
                mCurrPage = 1;
                loadHomeRecommendData(mCurrPage);
                mBannerData.clear();
                mHotData.clear();
                for (int sourceType : mSourceTypeArray) {
                    loadBannerOrExhibitionOrHotData(sourceType);
                }
                loadNavigationData();
                loadRecentExhibitionData();
                // Posts an EventBusRefLoadData event so other subscribers on the default bus can
                // refresh as well.
                EventBus.getDefault().post(new EventBusRefLoadData());
                break;
            default:
                break;
        }
    }

    /**
     * 热门
     *
     * @param hotData
     */
    @Override
    public void onHotItemClick(BannerExhibitionHotEntity.DataBean hotData) {
        // Routes by the item's type string, passing jump_id as the id. An article also carries
        // sub_title as synopsis, and an unknown type does nothing.
        switch (hotData.getType()) {
            case "1": // 项目
                ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                        .withString("projectId", hotData.getJump_id())
                        .navigation();
                break;
            case "2": // 文章
                ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                        .withString("articleId", hotData.getJump_id())
                        .withString("synopsis", hotData.getSub_title())
                        .navigation();
                break;
            case "3": // 展会
                ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                        .withString("exhibitionId", hotData.getJump_id())
                        .navigation();
                break;
            default:
                break;
        }
    }

    // 导航数据获取
    private void loadNavigationData() {
        // A successful response replaces the navigation list in full.
        mHomeService.requestHomeNavigation(0, 3)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<HomeNavigationOrFirstIndustryEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(HomeNavigationOrFirstIndustryEntity homeNavigationOrFirstIndustryEntity) {
                        if ("000".equals(homeNavigationOrFirstIndustryEntity.getRespcode())) {
                            mNavigationDataEntity.clear();
                            mNavigationDataEntity.addAll(homeNavigationOrFirstIndustryEntity.getData());
                            mHomeNavigationAdapter.notifyDataSetChanged();
                        }
                    }

                    // A failed navigation load leaves the grid as it was and shows no toast.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Runs right after subscribe returns, with whatever the list holds at that moment; onNext
        // notifies again when data arrives.
        mHomeNavigationAdapter.notifyDataSetChanged();
    }

    // 设置精选品牌点击事件
    @Override
    public void onItemClick(HomeRecommendEntity.DataBean dataBean) {
        // Types "0" and "1" both open the project detail screen with jump_id as projectId; unknown
        // types are ignored.
        switch (dataBean.getType()) {
            case "0": // 广告列表
                ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                        .withString("projectId", dataBean.getJump_id())
                        .navigation();
                break;
            case "1": // 精品项目
                ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                        .withString("projectId", dataBean.getJump_id())
                        .navigation();
                break;
            case "2": // 行业文章
                ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                        .withString("articleId", dataBean.getJump_id())
                        .navigation();
                break;
            case "3": // 展会
                ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                        .withString("exhibitionId", dataBean.getJump_id())
                        .navigation();
                break;
            default:
                break;
        }
    }

    // 轮播点击事件
    @Override
    public void onBannerClick(int position) {
        // position indexes mBannerData, which lines up with the banner images because both are
        // built from the same list in order.
        if (mBannerData != null) {
            BannerExhibitionHotEntity.DataBean dataBean = mBannerData.get(position);
            if (dataBean != null) {
                switch (dataBean.getType()) {
                    case "1": // 项目
                        ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                                .withString("projectId", dataBean.getJump_id())
                                .navigation();
                        break;
                    case "2": // 文章
                        ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                                .withString("articleId", dataBean.getJump_id())
                                .navigation();
                        break;
                    case "3": // 展会
                        ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                                .withString("exhibitionId", dataBean.getJump_id())
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // 展会点击事件
    @Override
    public void onExhibitionItemClick(RecentExhibitionEntity.DataBean exhibitionEntity) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                .withString("exhibitionId", exhibitionEntity.getJump_id())
                .navigation();
    }

    // 设置导航点击事件
    @Override
    public void onNavigationItemClick(HomeNavigationOrFirstIndustryEntity.DataBean dataBean) {
        // Hands the item's hy_id to the host activity, which onCreateView cast to MainActivity.
        mainActivity.setIndustryId(dataBean.getHy_id());
    }

    /**
     * Overrides two hooks of AbstractRecyclerPageScrollerListener: loadMore fetches the next
     * recommendation page, and onScrolledResult turns scroll distance into search bar alpha.
     */
    private class OnScrollListener extends AbstractRecyclerPageScrollerListener {
        private LinearLayoutManager linearLayoutManager;
        /**
         * With maxDistance 255 the formula maps distance straight to alpha: 100 px gives 100.
         */
        int maxDistance = 255;

        OnScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
            this.linearLayoutManager = linearLayoutManager;
        }

        @Override
        public void loadMore() {
            // The page number advances before the request is made; a failed request moves it back.
            mCurrPage = mCurrPage + 1;
            loadHomeRecommendData(mCurrPage);
        }

        @Override
        public void onScrolledResult(RecyclerView recyclerView, int dx, int dy) {
            mDistance += dy;
            // For example, mDistance 120 gives 120, which is forced to 0 below; 200 gives 200; 400
            // gives 400, which setSystemBarAlpha clamps to 255.
            int alpha = (int) (mDistance * 1.0f / maxDistance * 255);

            // Below 160 the bar stays fully transparent, so it appears at alpha 160 instead of
            // fading in from 0.
            if (alpha < 160) {
                alpha = 0;
            }
            if (alpha < 1000) {
                setSystemBarAlpha(alpha);
            }
        }
    }
}
