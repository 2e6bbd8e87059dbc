/*
 * Shows a category screen with a vertical list of first-level industries and, for the selected
 * one, a three-column grid made of a banner header, sub-industry cells and brand cells.
 * onCreateView creates the services and adapters, then loadFirstIndustryData fetches the
 * first-level list, selects its first entry and chains into loadChildIndustryData. That method
 * flattens each response into totalBeanList, which ClassifyChildAdapter and SpanSizeLookup both
 * read. Industry taps, setSelectIndustryId, banner taps and grid taps all lead either to another
 * load or to an ARouter path. Subscriptions gather in mDisposableList and are disposed in
 * onDestroy, together with view unbinding and EventBus unregistration.
 */
package cn.com.alledex.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.alledex.R;
import cn.com.alledex.adapter.ClassifyChildAdapter;
import cn.com.alledex.adapter.FirstIndustryAdapter;
import cn.com.alledex.baselibrary.base.BaseFragment;
import cn.com.alledex.baselibrary.helper.GlideCircularImageLoader;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.entity.ChildIndustryEntity;
import cn.com.alledex.entity.EventBusRefLoadData;
import cn.com.alledex.entity.HomeNavigationOrFirstIndustryEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for both adapters and for the banner, so every user tap on this screen ends
 * in one of its callbacks.
 */
public class ClassifyFragment extends BaseFragment implements FirstIndustryAdapter.OnFirstIndustryClickListener, ClassifyChildAdapter.OnClassifyChildListener
                                            ,OnBannerListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @BindView(R.id.mRecyclerIndustryParent)
    RecyclerView mRecyclerIndustryParent;

    @BindView(R.id.mRecyclerIndustryChild)
    RecyclerView mRecyclerIndustryChild;

    /**
     * Created once in initData and passed to FirstIndustryAdapter; responses append into this same
     * instance, and refData treats an empty list as the signal to fetch again.
     */
    private List<HomeNavigationOrFirstIndustryEntity.DataBean> mHomeFirstIndustryList;//一级行业列表
    private FirstIndustryAdapter mFirstIndustryAdapter;

    /**
     * Parts of the latest child response; onBannerClick indexes mIndustryBanner by banner
     * position, so it must stay in step with the images handed to the banner.
     */
    private List<ChildIndustryEntity.DataBean.BannerBean> mIndustryBanner;
    private List<ChildIndustryEntity.DataBean.HyListBean> mIndustryList;
    private List<ChildIndustryEntity.DataBean.ListBean> mIndustryRecommendList;

    private ClassifyChildAdapter mClassifyChildAdapter;


    //拼接hylist和list第一个首项json
    private List<ChildIndustryEntity.TotalBean> totalBeanList;


    private WebService.HomeService mHomeService;
    private WebService.ClassifyService mClassifyService;

    /**
     * Only ever added to by both loaders; the whole list is released in onDestroy.
     */
    private List<Disposable> mDisposableList;
    private Context mContext;

    private GridLayoutManager mGridLayoutManager;


    private Unbinder unbinder;

    /**
     * Kept across onCreateView calls, so a recreated view reuses the first inflated layout and its
     * loaded data instead of inflating and fetching again.
     */
    private View mContentView;

    /**
     * Inflated without a parent and given to ClassifyChildAdapter as the grid header;
     * loadChildIndustryData looks up the banner inside it, so it must exist before the first child
     * response arrives.
     */
    @SuppressLint("InflateParams")
    private View mHeaderView;


    /**
     * Row kinds stored in each TotalBean; classifySkipHandler switches on them, which needs
     * constant values usable as case labels.
     */
    private final int typeIndustry = 1;
    private final int typeBrand  = 2;

    /**
     * Section titles inserted as extra first rows; SpanSizeLookup recognises them by equal text to
     * give them a full row, so a changed string changes both places.
     */
    public static final String COMMON_CLASSIFY = "常用分类";
    public static final String HOT_BRAND = "热门品牌";
    public static final String RECOMMEND_BRAND = "优选品牌";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is detached from its old parent first, because adding a view that still
        // has a parent throws IllegalStateException; binding, registration and loading are not
        // repeated.
        if(mContentView != null){
            ViewGroup parent = (ViewGroup)mContentView.getParent();
            if(parent != null){
                parent.removeView(mContentView);
            }
            return mContentView;
        }

        mContentView = inflater.inflate(R.layout.fragment_classify, container, false);
        unbinder = ButterKnife.bind(this, mContentView);
        mContext = getActivity();
        // Registered before any load so refData can receive retry events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mHomeService = RetrofitUtils.getInstance().createService(WebService.HomeService.class);
        mClassifyService = RetrofitUtils.getInstance().createService(WebService.ClassifyService.class);

        // initData must come first because initView hands the lists and adapter it creates to the
        // RecyclerViews; loading comes last because its callbacks use both adapters and
        // mHeaderView.
        initData();
        initView();

        loadFirstIndustryData();

        return mContentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refData(EventBusRefLoadData myEventBus) {
        // Refetches only when an earlier load left the list empty, for example after a failed
        // request; a populated list ignores the event.
        if (mHomeFirstIndustryList != null && mHomeFirstIndustryList.size() == 0) {
            loadFirstIndustryData();
        }
    }

    private void initData() {
        mDisposableList = new ArrayList<>();
        mHomeFirstIndustryList = new ArrayList<>();
        totalBeanList = new ArrayList<>();
        mFirstIndustryAdapter = new FirstIndustryAdapter(getContext(), mHomeFirstIndustryList, this);
    }

    public static ClassifyFragment getInstance(){
        return new ClassifyFragment();
    }

    private void initView() {

        // Sizes the spacer view to the status bar height from BaseFragment so the content starts
        // below the status bar.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusBarHeight();
        mViewStatus.setLayoutParams(layoutParams);

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置为一个线性布局方式，纵向滚动
        mRecyclerIndustryParent.setLayoutManager(layoutManager);
        mRecyclerIndustryParent.setAdapter(mFirstIndustryAdapter);

        // Three columns; SpanSizeLookup lets the header and section titles span all three while
        // ordinary cells take one.
        mGridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerIndustryChild.setLayoutManager(mGridLayoutManager);
        mGridLayoutManager.setSpanSizeLookup(new SpanSizeLookup());
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_classify_layout, null, false);

        mClassifyChildAdapter = new ClassifyChildAdapter(mHeaderView, getContext(), totalBeanList, this);
        mRecyclerIndustryChild.setAdapter(mClassifyChildAdapter);

    }

    /**
     * Errors are swallowed here, leaving the list empty so a later EventBusRefLoadData event can
     * retry.
     */
    private void loadFirstIndustryData() {

        //首页分类获取
        mHomeService.requestHomeNavigation(1, 3).compose(RetrofitUtils.<HomeNavigationOrFirstIndustryEntity>compose())
                .subscribe(new Observer<HomeNavigationOrFirstIndustryEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(HomeNavigationOrFirstIndustryEntity entity) {
                        // Appends without clearing; refData calls this only while the list is
                        // empty, so entries are not doubled that way.
                        mHomeFirstIndustryList.addAll(entity.getData());

                        //分类
                        if(mHomeFirstIndustryList.size()>0){
                            mFirstIndustryAdapter.setCurrSelectId(mHomeFirstIndustryList.get(0).getHy_id());
                        }
                        mFirstIndustryAdapter.notifyDataSetChanged();

                        if(mHomeFirstIndustryList.size()>0){
                            loadChildIndustryData(mHomeFirstIndustryList.get(0).getHy_id());
                        }

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * Rebuilds totalBeanList for one first-level industry. Each "000" response replaces the list
     * and notifies the adapter; any other code or a failure leaves the grid as it was.
     */
    private void loadChildIndustryData(@NonNull final String industryId) {
        mClassifyService.classifyChildIndustry(industryId).compose(RetrofitUtils.<ChildIndustryEntity>compose())
                .subscribe(new Observer<ChildIndustryEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(ChildIndustryEntity childIndustryEntity) {
                        // Any other respcode is dropped without a message; only onError shows the
                        // network toast.
                        if("000".equals(childIndustryEntity.getRespcode())){

                            ChildIndustryEntity.DataBean dataBean = childIndustryEntity.getData();
                            mIndustryBanner = dataBean.getBanner();
                            mIndustryList = dataBean.getHy_list();
                            mIndustryRecommendList = dataBean.getList();

                            // Images are taken in server order, so banner position n maps straight
                            // back to mIndustryBanner.get(n) in onBannerClick.
                            List<String> bannerImageList = new ArrayList<>();
                            for (ChildIndustryEntity.DataBean.BannerBean bannerBean : mIndustryBanner) {
                               bannerImageList.add(bannerBean.getImg());
                            }

                            //加载banner
                            Banner banner = mHeaderView.findViewById(R.id.mBannerClassify);
                            // With no images the banner is hidden instead of started empty; the
                            // header itself stays at grid position 0 either way.
                            if(bannerImageList.size() > 0){
                                banner.setVisibility(View.VISIBLE);
                                //设置banner样式
                                banner.setBannerStyle(1)
                                        //设置图片加载器
                                        .setImageLoader(new GlideCircularImageLoader())
                                        //设置banner动画效果
                                        .setBannerAnimation(Transformer.DepthPage)
                                        .isAutoPlay(true)
                                        .setDelayTime(2000)
                                        //设置指示器位置（当banner模式中有指示器时）
                                        .setIndicatorGravity(6);
                                //设置banner点击回调
                                banner.setOnBannerListener(ClassifyFragment.this);
                                //设置图片集合
                                banner.setImages(bannerImageList);
                                //banner设置方法全部调用完毕时最后调用
                                banner.start();
                            }else{
                                banner.setVisibility(View.GONE);
                            }

                            // A title row is prepended only when the section has items, so an
                            // empty section shows no heading; three sub-industries become four
                            // entries, the first holding just COMMON_CLASSIFY as its name.
                            if(mIndustryList.size()>0){
                                ChildIndustryEntity.DataBean.HyListBean hyListBean = new ChildIndustryEntity.DataBean.HyListBean();
                                hyListBean.setSname(COMMON_CLASSIFY);
                                mIndustryList.add(0, hyListBean);
                            }
                            dataBean.setHy_list(mIndustryList);

                            if(mIndustryRecommendList.size()>0){
                                ChildIndustryEntity.DataBean.ListBean listBean = new ChildIndustryEntity.DataBean.ListBean();
                                // The brand heading depends on the industry: the first entry of
                                // the first-level list gets RECOMMEND_BRAND, any other gets
                                // HOT_BRAND.
                                if(mHomeFirstIndustryList.size()>0 && industryId.equals(mHomeFirstIndustryList.get(0).getHy_id()) ){
                                    listBean.setBrand_name(RECOMMEND_BRAND);
                                    mIndustryRecommendList.add(0, listBean);
                                }
                                else{
                                    listBean.setBrand_name(HOT_BRAND);
                                    mIndustryRecommendList.add(0, listBean);
                                }
                            }
                            dataBean.setList(mIndustryRecommendList);


                            List<ChildIndustryEntity.DataBean.HyListBean> hy_list = dataBean.getHy_list();
                            List<ChildIndustryEntity.DataBean.ListBean> list = dataBean.getList();
                            // This is the same instance ClassifyChildAdapter received, so it is
                            // cleared and refilled rather than reassigned.
                            totalBeanList.clear();

                            // Industries first, then brands; each TotalBean fills only its own
                            // kind's fields and leaves the other kind's fields null, and the grid
                            // shows them after the header in this order.
                            for(int i=0; i<hy_list.size(); i++){
                                ChildIndustryEntity.DataBean.HyListBean hyListBean = hy_list.get(i);
                                ChildIndustryEntity.TotalBean totalBean = new ChildIndustryEntity.TotalBean(typeIndustry,hyListBean.getHy_id(),hyListBean.getSid(),hyListBean.getSname(),hyListBean.getImg(),null,null,null,null);
                                totalBeanList.add(totalBean);
                            }
                            for(int i=0; i<list.size(); i++){
                                ChildIndustryEntity.DataBean.ListBean listBean = list.get(i);
                                ChildIndustryEntity.TotalBean totalBean = new ChildIndustryEntity.TotalBean(typeBrand,null,null,null,null,listBean.getJump_id(),listBean.getBrand_name(),listBean.getLogo(),listBean.getType());
                                totalBeanList.add(totalBean);
                            }

                            mClassifyChildAdapter.notifyDataSetChanged();




                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses mContext captured in onCreateView; getString needs the fragment to
                        // still be attached when the error arrives.
                        ToastUtil.show(mContext, getString(R.string.net_error));
                    }
                });

    }

    @Override
    public void classifyClick(ChildIndustryEntity.TotalBean totalBean) {
        classifySkipHandler(totalBean);
    }

    @Override
    public void onBannerClick(int position) {
        // Banner type "1", "2" or "3" opens project, article or exhibition details with the
        // banner's jump_id; any other type does nothing.
        ChildIndustryEntity.DataBean.BannerBean bannerBean = mIndustryBanner.get(position);
        if(bannerBean != null){
            switch (bannerBean.getType()){
                case "1":
                    ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                            .withString("projectId", bannerBean.getJump_id())
                            .navigation();
                    break;
                case "2":
                    ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                            .withString("articleId", bannerBean.getJump_id())
                            .navigation();
                    break;
                case "3":
                    ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                            .withString("exhibitionId", bannerBean.getJump_id())
                            .navigation();
                    break;
            }
        }
    }


    /**
     * Industry rows open search results with sid as parent, hy_id as child and the name; brand
     * rows open project details. A row whose sname or jump_id is empty does nothing.
     */
    private void classifySkipHandler(ChildIndustryEntity.TotalBean totalBean) {
        switch (totalBean.getType()){
            case typeIndustry: // 1:行业分类 2:优选品牌
                if (!TextUtils.isEmpty(totalBean.getSname())) {
                    ARouter.getInstance().build("/cn/com/alledex/activity/search/SearchResultActivity")
                            .withString("industryParent", totalBean.getSid())
                            .withString("industryChild", totalBean.getHy_id())
                            .withString("sname", totalBean.getSname())
                            .navigation();
                }

                break;
            case typeBrand:
                if (!TextUtils.isEmpty(totalBean.getJump_id())){
                    ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                            .withString("projectId", totalBean.getJump_id())
                            .navigation();
                }

                break;
        }
    }

    @OnClick({R.id.mRelaSearchHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRelaSearchHome:
                ARouter.getInstance()
                        .build("/cn/com/alledex/activity/search/searchActivity")
                        .navigation();
                break;
        }
    }

    /**
     * Lets other code select a first-level industry by id; until onCreateView has created the
     * adapter, switchIndustry ignores the call.
     */
    public void setSelectIndustryId(String selectIndustryId) {
        switchIndustry(selectIndustryId);
    }

    private void switchIndustry(String industryId) {
        if(mFirstIndustryAdapter != null){
            mFirstIndustryAdapter.setCurrSelectId(industryId);
            loadChildIndustryData(industryId);
        }

    }


    @Override
    public void onFirstIndustryItemClick(HomeNavigationOrFirstIndustryEntity.DataBean selFirstIndustry) {
        switchIndustry(selFirstIndustry.getHy_id());
    }


    /**
     * Runs in onDestroy rather than when the view is destroyed because the cached mContentView and
     * its bindings are reused across view recreations; disposing stops pending callbacks from
     * touching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

        recyclerDisposable(mDisposableList);
    }


    /*
    *GridLayoutManager的SpanSize定义
     */
    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        /**
         * Counts ordinary cells since the last full-width row, giving each cell a column of 0, 1
         * or 2.
         */
        private int itemsSinceFullRow = 0;

        @Override
        public int getSpanSize(int position) {

            // Adapter position 0 is the header, so grid position p reads totalBeanList index p -
            // 1.
            if (totalBeanList.size() > 0) {
                if (position == 0) { // 头部满占一行
                    itemsSinceFullRow = 0;
                    return mGridLayoutManager.getSpanCount();
                } else {
                    ChildIndustryEntity.TotalBean totalBean = totalBeanList.get(position - 1);

                    String industryName = totalBean.getSname();
                    if(TextUtils.isEmpty(industryName)){
                        industryName = totalBean.getBrand_name();
                    }

                    // A row with neither sname nor brand_name also takes the full width and
                    // restarts the column count.
                    if (TextUtils.isEmpty(industryName)) {
                        itemsSinceFullRow = 0;
                        return mGridLayoutManager.getSpanCount();
                    }
                    if (industryName.equals(RECOMMEND_BRAND) || industryName.equals(COMMON_CLASSIFY) || industryName.equals(HOT_BRAND)) { // 分组标题满占一行
                        itemsSinceFullRow = 0;
                        return mGridLayoutManager.getSpanCount();
                    }
                    // The column is recorded only while getPosition is -1, so later layout passes
                    // keep it; right after the COMMON_CLASSIFY title, four cells in a row get 0,
                    // 1, 2, 0.
                    if (totalBean.getPosition() == -1) {
                        totalBean.setPosition(itemsSinceFullRow % 3);
                        itemsSinceFullRow++;
                    }
                    return 1; // 普通条目占三列中的一列
                }
            }

            // With no rows yet, the header alone spans the whole width.
            return mGridLayoutManager.getSpanCount();

        }
    }
}
