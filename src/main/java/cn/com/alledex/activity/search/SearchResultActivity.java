/*
 * Shows a paged list of brands from the search service, filtered either by a keyword or by a
 * two-level industry choice, plus an investment-amount bucket. onCreate fills the routed extras,
 * builds the adapters over shared lists, loads the top-level industries and requests page 1.
 * Picking an item in a dropdown resets the page to 1, clears the list and calls
 * loadSearchResultData again. That method stores the active filters in fields so that scrolling
 * loadMore can repeat them with the next page. Every network subscription is collected in
 * mDisposableList and handed to recyclerDisposable in onDestroy.
 */
package cn.com.alledex.activity.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.MainActivity;
import cn.com.alledex.R;
import cn.com.alledex.adapter.SearchIndustryOrMoneyListAdapter;
import cn.com.alledex.adapter.SearchResultAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.AbstractRecyclerPageScrollerListener;
import cn.com.alledex.entity.BrandListEntity;
import cn.com.alledex.entity.IndustryEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe TODO(搜索结果页面)
 */
@Route(path = "/cn/com/alledex/activity/search/SearchResultActivity")
public class SearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchResultAdapter.OnBrandItemClickListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvSearchCancel)
    TextView mTvSearchCancel;
    @BindView(R.id.mTvInput)
    TextView mTvInput;
    @BindView(R.id.mImgDeleteKeyWord)
    ImageView mImgDeleteKeyWord;
    @BindView(R.id.mTvIndustry)
    TextView mTvIndustry;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.mRelaIndustryFiltrate)
    RelativeLayout mRelaIndustryFiltrate;
    @BindView(R.id.mRelaMoneyFiltrate)
    RelativeLayout mRelaMoneyFiltrate;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;
    @BindView(R.id.mRecyclerSearchResult)
    RecyclerView mRecyclerSearchResult;
    @BindView(R.id.mLvIndustryParent)
    ListView mLvIndustryParent;
    @BindView(R.id.mLvIndustryChildren)
    ListView mLvIndustryChild;
    @BindView(R.id.mLvMoney)
    ListView mLvMoney;
    @BindView(R.id.mImgIndustryIndicator)
    ImageView mImgIndustryIndicator;
    @BindView(R.id.mImgMoneyIndicator)
    ImageView mImgMoneyIndicator;
    @BindView(R.id.viewAlpha)
    View viewAlpha;
    @BindView(R.id.mRelaLoad)
    RelativeLayout mRelaLoad;
    /**
     * Backing list shared by reference with SearchResultAdapter; each successful page is appended
     * to it, and it is emptied only through clearSearchResultData when a new filter starts a fresh
     * query.
     */
    private List<BrandListEntity.DataBean> mBrandListData;
    private SearchResultAdapter mSearchResultAdapter;
    private WebService.SearchService mSearchService;
    /**
     * Every subscription from both request methods is added here so onDestroy can pass them all to
     * recyclerDisposable.
     */
    private List<Disposable> mDisposableList;
    private Context mContext;

    /**
     * Routed search text; it is cleared whenever an industry id is applied, so later loadMore
     * calls and the search-box navigation no longer carry it.
     */
    @Autowired(name = "keyWord")
    String keyWord;
    @BindView(R.id.mLinearIndustry)
    LinearLayout mLinearIndustry;
    /**
     * The parent list always starts with a synthetic "all industries" entry, and the child list is
     * refilled for each parent clicked.
     */
    private List<IndustryEntity.DataBean> mIndustryDataParent;
    private List<IndustryEntity.DataBean> mIndustryDataChild;
    private SearchIndustryOrMoneyListAdapter mIndustryParentAdapter;
    private SearchIndustryOrMoneyListAdapter mIndustryChildAdapter;
    /**
     * Money buckets built from mInvestmentMoneyArray; they carry only a display name, and that
     * name is what gets sent as the filter.
     */
    private List<IndustryEntity.DataBean> mInvestmentMoney;
    /**
     * Routed preselected industry ids, with mSname as the label to show, applied to the dropdowns
     * once by defShowChange.
     */
    @Autowired(name = "industryParent")
    String mIndustryParent;
    @Autowired(name = "industryChild")
    String mIndustryChild;
    @Autowired(name = "sname")
    String mSname;
    /**
     * Each flag lets defShowChange push the routed preselection into an adapter only on its first
     * load, so later user picks are not overwritten.
     */
    private boolean isFirstParent = true;
    private boolean isFirstChild = true;

    /**
     * Hy_id given to the synthetic "all industries" entry in the parent list.
     */
    final String allIndustryId = "-9999";
    /**
     * Filters of the most recent loadSearchResultData call, reused by loadMore; an empty string
     * means that filter is not applied.
     */
    private String mFinalParentIndustryId, mFinalChildIndustryId, mFinalInvestmentMoney;
    /**
     * Entry 0 means no amount limit and is sent to the service as an empty string.
     */
    private String[] mInvestmentMoneyArray = {"不限金额", "1万元以下", "1~10万元", "10~20万元", "20~50万元", "50~100万元", "100万元以上"};
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page numbers start at 1; loadMore increments this before requesting, and a failed request
     * decrements it again.
     */
    private int mCurrPage = 1;
    /**
     * Set once the user has picked from the industry child list or the money list; they decide
     * whether the arrow icons are drawn red.
     */
    private boolean isIndustrySelect, isMoneySelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_layout);
        mContext = this;
        // Views must be bound before initView, and the injection must run before keyWord and the
        // industry extras are read below.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        mSearchService = RetrofitUtils.getInstance().createService(WebService.SearchService.class);
        ImmersionBar.with(this).statusBarView(R.id.mViewStatus).init();
        // initData must run first because initView wraps its lists in adapters, and initView must
        // precede initEvent because the scroll listener needs mLinearLayoutManager.
        initData();
        initView();
        initEvent();
        // A cid of "1" requests the top-level industry list for the filter dropdown.
        loadIndustryData("1", "");
        //如果不为空，就是有关键词的查询，按照关键词进行搜索
        if (!TextUtils.isEmpty(keyWord)) {
            // A routed keyword takes priority; the routed industry ids are used only when no
            // keyword is given.
            loadSearchResultData(keyWord, "", "", "", mCurrPage);
        } else {
            loadSearchResultData("", mIndustryParent, mIndustryChild, "", mCurrPage);
        }
        //显示搜索关键词
        if (!TextUtils.isEmpty(keyWord)) {
            mTvInput.setText(keyWord);
        }
        //带有行业筛选时，行业指示器显示为选中
        if (!TextUtils.isEmpty(mIndustryParent) && !TextUtils.isEmpty(mIndustryChild)) {
            // Both routed ids present means an industry filter is active, so the arrow starts red.
            down(mImgIndustryIndicator, 1);
        }
    }

    private void hideLoadView() {
        if (mRelaLoad.getVisibility() == View.VISIBLE) {
            mRelaLoad.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one page and appends it. The filters are stored first so loadMore repeats them. Any
     * non-empty industry id drops the keyword: null is sent and the keyWord field is cleared. A
     * respcode of "000" counts as success; any other code is treated as no more data.
     */
    private void loadSearchResultData(String searchKey, String finalParentIndustryId, String finalChildIndustryId, String finalInvestmentMoney, int currPage) {
        this.mFinalParentIndustryId = finalParentIndustryId;
        this.mFinalChildIndustryId = finalChildIndustryId;
        this.mFinalInvestmentMoney = finalInvestmentMoney;
        // For example, a child pick with parent "12" and child "34" sends a null keyword even if
        // the user typed one.
        if (!TextUtils.isEmpty(finalParentIndustryId) || !TextUtils.isEmpty(finalChildIndustryId)) {
            searchKey = null;
            keyWord = "";
        }
        mSearchService.requestBrandList(searchKey, finalParentIndustryId, finalChildIndustryId, finalInvestmentMoney, currPage).compose(RetrofitUtils.compose()).subscribe(new Observer<BrandListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(BrandListEntity value) {
                hideLoadView();
                if ("000".equals(value.getRespcode())) {
                    List<BrandListEntity.DataBean> data = value.getData();
                    if (mRelaEmpty.getVisibility() == View.VISIBLE) {
                        mRelaEmpty.setVisibility(View.GONE);
                    }
                    // Appends rather than replaces, so callers starting a new query clear the list
                    // first.
                    mBrandListData.addAll(data);
                    mSearchResultAdapter.notifyDataSetChanged();

                } else {
                    // The "no more" footer shows only when a later page fails to return data after
                    // earlier pages did; for example, page 3 with 20 items already listed sets it
                    // true.
                    if (currPage > 1 && mBrandListData.size() > 0) {
                        mSearchResultAdapter.setShowNoMore(true);
                    } else {
                        mSearchResultAdapter.setShowNoMore(false);
                    }
                    // An empty list after a non-success code, such as a first page with no
                    // matches, shows the empty view.
                    if (mBrandListData.size() == 0) {
                        mRelaEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.ToastShortBottomCenter(SearchResultActivity.this, getString(R.string.net_error));
                hideLoadView();
                // The page failed, so the next loadMore asks for it again.
                mCurrPage--;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initEvent() {
        // All three dropdown lists share this activity's onItemClick, which tells them apart by
        // the parent view id.
        mLvIndustryParent.setOnItemClickListener(this);
        mLvIndustryChild.setOnItemClickListener(this);
        mLvMoney.setOnItemClickListener(this);
        mRecyclerSearchResult.addOnScrollListener(new AbstractRecyclerPageScrollerListener(mLinearLayoutManager) {
            @Override
            public void onScrolledResult(RecyclerView recycler, int dx, int dy) {
            }

            @Override
            public void loadMore() {
                // The page counter advances before the request (a failed request moves it back),
                // and the request reuses the filters stored by the last loadSearchResultData call.
                mCurrPage++;
                loadSearchResultData(keyWord, mFinalParentIndustryId, mFinalChildIndustryId, mFinalInvestmentMoney, mCurrPage);
            }
        });
    }

    private void initData() {
        // The adapters hold these same list objects, so clear and addAll followed by
        // notifyDataSetChanged update the views without re-creating the adapters.
        mBrandListData = new ArrayList<>();
        mDisposableList = new ArrayList<>();
        mIndustryDataParent = new ArrayList<>();
        mIndustryDataChild = new ArrayList<>();
        mInvestmentMoney = new ArrayList<>();
    }

    /**
     * A cid of "1" fills the parent list, with the synthetic "all" entry first. Otherwise, a
     * non-empty sid fills the child list for that parent id and shows it. An empty sid with any
     * other cid is ignored, and a non-"000" response changes nothing.
     */
    private void loadIndustryData(String cid, String sid) {
        mSearchService.industryData(cid, sid).compose(RetrofitUtils.compose()).subscribe(new Observer<IndustryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(IndustryEntity value) {
                if ("000".equals(value.getRespcode())) {
                    if ("1".equals(cid)) {
                        //一级行业分类
                        mIndustryDataParent.clear();
                        // Synthetic first entry; onItemClick recognises it by its display name and
                        // treats it as clearing the industry filter.
                        IndustryEntity.DataBean emptyBean = new IndustryEntity.DataBean();
                        emptyBean.setHy_id(allIndustryId);
                        emptyBean.setSname(getString(R.string.string_searchresult_all_industry));
                        mIndustryDataParent.add(emptyBean);
                        mIndustryDataParent.addAll(value.getData());
                        mIndustryParentAdapter.notifyDataSetChanged();
                        // On the first parent load, the routed parent id becomes the highlighted
                        // row.
                        defShowChange(true, mIndustryParentAdapter);
                    } else {
                        if (!TextUtils.isEmpty(sid)) {
                            //二级行业分类
                            mIndustryDataChild.clear();
                            mIndustryDataChild.addAll(value.getData());
                            mIndustryChildAdapter.notifyDataSetChanged();
                            // The child list is shown only once its data has arrived.
                            mLvIndustryChild.setVisibility(View.VISIBLE);
                            defShowChange(false, mIndustryChildAdapter);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.ToastShortBottomCenter(SearchResultActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The first parent load with a routed parent id sets the label from mSname and highlights that
     * parent. Otherwise, while isFirstChild is still true, the given adapter highlights
     * mIndustryChild and the flag is cleared. When no parent id is routed, the parent load takes
     * the else branch and uses up isFirstChild with the parent adapter.
     */
    private void defShowChange(boolean isParent, SearchIndustryOrMoneyListAdapter adapter) {
        if (isParent && isFirstParent && !TextUtils.isEmpty(mIndustryParent)) {
            //判断是否是从行业列表直接跳转过来的
            if (!TextUtils.isEmpty(mSname)) {
                mTvIndustry.setText(mSname);
                setTextColor(mTvIndustry);
            }
            adapter.setSelectIndustryId(mIndustryParent);
            adapter.notifyDataSetChanged();
            isFirstParent = false;
        } else if (isFirstChild) {
            adapter.setSelectIndustryId(mIndustryChild);
            adapter.notifyDataSetChanged();
            isFirstChild = false;
        }
    }


    private void initView() {
        // The delete-keyword icon is hidden on this screen.
        mImgDeleteKeyWord.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerSearchResult.setLayoutManager(mLinearLayoutManager);
        mSearchResultAdapter = new SearchResultAdapter(this, mBrandListData, this);
        mRecyclerSearchResult.setAdapter(mSearchResultAdapter);
        mIndustryParentAdapter = new SearchIndustryOrMoneyListAdapter(this, mIndustryDataParent);
        mLvIndustryParent.setAdapter(mIndustryParentAdapter);
        mIndustryChildAdapter = new SearchIndustryOrMoneyListAdapter(this, mIndustryDataChild);
        mLvIndustryChild.setAdapter(mIndustryChildAdapter);
        //构建金额数据
        for (String money : mInvestmentMoneyArray) {
            IndustryEntity.DataBean moneyBean = new IndustryEntity.DataBean();
            moneyBean.setSname(money);
            mInvestmentMoney.add(moneyBean);
        }
        SearchIndustryOrMoneyListAdapter moneyAdapter = new SearchIndustryOrMoneyListAdapter(this, mInvestmentMoney);
        mLvMoney.setAdapter(moneyAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Releases the subscriptions so their callbacks do not touch views after the activity is
        // gone.
        recyclerDisposable(mDisposableList);
    }

    /**
     * Each filter button toggles its own dropdown. It closes when the list and the overlay are
     * both visible; otherwise hideAllFiltrate runs first so only one dropdown is ever open. The
     * arrow points up while open and down while closed, red when a selection exists and grey
     * otherwise.
     */
    @OnClick({R.id.mRelaIndustryFiltrate, R.id.mRelaMoneyFiltrate, R.id.viewAlpha, R.id.mTvSearchCancel, R.id.mRelaSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRelaIndustryFiltrate:
                if (viewAlpha.getVisibility() == mLvIndustryParent.getVisibility() && mLvIndustryParent.getVisibility() == View.VISIBLE) {
                    viewAlpha.setVisibility(View.GONE);
                    mLvIndustryParent.setVisibility(View.GONE);
                    if (isIndustrySelect) {
                        down(mImgIndustryIndicator, 1);
                    } else {
                        // Without a user pick, the industry arrow is still red when both routed
                        // industry ids were given.
                        if (!TextUtils.isEmpty(mIndustryParent) && !TextUtils.isEmpty(mIndustryChild)) {
                            down(mImgIndustryIndicator, 1);
                        } else {
                            down(mImgIndustryIndicator, 0);
                        }
                    }
                } else {
                    hideAllFiltrate();
                    viewAlpha.setVisibility(View.VISIBLE);
                    mLvIndustryParent.setVisibility(View.VISIBLE);
                    // mLinearIndustry is the container shown for both dropdowns, not only the
                    // industry one.
                    mLinearIndustry.setVisibility(View.VISIBLE);
                    if (isIndustrySelect) {
                        up(mImgIndustryIndicator, 1);
                    } else {
                        if (!TextUtils.isEmpty(mIndustryParent) && !TextUtils.isEmpty(mIndustryChild)) {
                            up(mImgIndustryIndicator, 1);
                        } else {
                            up(mImgIndustryIndicator, 0);
                        }

                    }
                }
                break;
            case R.id.mRelaMoneyFiltrate:
                if (mLvMoney.getVisibility() == viewAlpha.getVisibility() && viewAlpha.getVisibility() == View.VISIBLE) {
                    mLvMoney.setVisibility(View.GONE);
                    viewAlpha.setVisibility(View.GONE);
                    if (isMoneySelect) {
                        down(mImgMoneyIndicator, 1);
                    } else {
                        down(mImgMoneyIndicator, 0);

                    }
                } else {
                    hideAllFiltrate();
                    mLvMoney.setVisibility(View.VISIBLE);
                    viewAlpha.setVisibility(View.VISIBLE);
                    mLinearIndustry.setVisibility(View.VISIBLE);
                    if (isMoneySelect) {
                        up(mImgMoneyIndicator, 1);
                    } else {
                        up(mImgMoneyIndicator, 0);
                    }
                }
                break;
            case R.id.viewAlpha:
                // Tapping the dim overlay closes every dropdown but leaves the arrow icons
                // unchanged.
                hideAllFiltrate();
                break;
            case R.id.mTvSearchCancel:
                toHome(MainActivity.class);
                finish();
                break;
            case R.id.mRelaSearch:
                // Opens the search screen with the current keyword, which is empty after any
                // industry filter has been applied.
                ARouter.getInstance().build("/cn/com/alledex/activity/search/searchActivity").withString("searchKeyWord", keyWord).navigation();
                break;
        }
    }

    /**
     * Only changes visibility; it resets no filters or indicator icons.
     */
    private void hideAllFiltrate() {
        viewAlpha.setVisibility(View.GONE);
        mLvIndustryParent.setVisibility(View.GONE);
        mLvIndustryChild.setVisibility(View.GONE);
        mLvMoney.setVisibility(View.GONE);
        mLinearIndustry.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.mLvIndustryParent:
                // A parent click always requests that parent's children and stores its id. The
                // search is rerun only for the "all" entry, and for any other parent the query
                // waits for a child pick.
                if (mIndustryDataParent.size() > 0) {
                    IndustryEntity.DataBean bean = mIndustryDataParent.get(position);
                    loadIndustryData("", bean.getHy_id());
                    mIndustryParentAdapter.setSelectIndustryId(bean.getHy_id());
                    mFinalParentIndustryId = bean.getHy_id();
                    // The synthetic entry is matched by its display text, not by its id.
                    if (bean.getSname().equals(getString(R.string.string_searchresult_all_industry))) {
                        mCurrPage = 1;
                        hideAllFiltrate();
                        clearSearchResultData();
                        mFinalParentIndustryId = "";
                        mFinalChildIndustryId = "";
                        keyWord = "";
                        mTvIndustry.setText(bean.getSname());
                        setTextColor(mTvIndustry);
                        // With both ids and keyWord empty, only the money filter, if any, limits
                        // this query.
                        loadSearchResultData(keyWord, mFinalParentIndustryId, mFinalChildIndustryId, mFinalInvestmentMoney, mCurrPage);
                    }
                }
                break;
            case R.id.mLvIndustryChildren:
                // A child pick combines its id with the parent id stored by the earlier parent
                // click; because that id is non-empty, loadSearchResultData drops the keyword.
                if (mIndustryDataChild.size() > 0) {
                    mCurrPage = 1;
                    hideAllFiltrate();
                    IndustryEntity.DataBean bean = mIndustryDataChild.get(position);
                    mIndustryChildAdapter.setSelectIndustryId(bean.getHy_id());
                    mTvIndustry.setText(bean.getSname());
                    setTextColor(mTvIndustry);
                    mFinalChildIndustryId = bean.getHy_id();
                    clearSearchResultData();
                    // The search box now shows the chosen industry name instead of a keyword.
                    mTvInput.setText(bean.getSname());
                    loadSearchResultData(keyWord, mFinalParentIndustryId, mFinalChildIndustryId, mFinalInvestmentMoney, mCurrPage);
                    isIndustrySelect = true;
                    down(mImgIndustryIndicator, 1);
                }
                break;
            case R.id.mLvMoney:
                // The bucket's display text itself is the filter sent to the service; for example,
                // picking the third entry sends "1~10万元", while the first entry is shown on the
                // label but sent as "".
                mFinalInvestmentMoney = mInvestmentMoney.get(position).getSname();
                mTvMoney.setText(mFinalInvestmentMoney);
                if (mFinalInvestmentMoney.equals(mInvestmentMoneyArray[0])) {
                    mFinalInvestmentMoney = "";
                }
                mCurrPage = 1;
                setTextColor(mTvMoney);
                hideAllFiltrate();
                clearSearchResultData();
                loadSearchResultData(keyWord, mFinalParentIndustryId, mFinalChildIndustryId, mFinalInvestmentMoney, mCurrPage);
                // Marked as selected even for the unlimited entry, so the arrow turns red either
                // way.
                isMoneySelect = true;
                down(mImgMoneyIndicator, 1);
                break;
        }
    }

    private void clearSearchResultData() {
        // The adapter shares this list, so the refresh blanks the view before the next page 1
        // arrives.
        mBrandListData.clear();
        mSearchResultAdapter.notifyDataSetChanged();
    }

    private void setTextColor(TextView tv) {
        // Context.getColor(int) exists from API 23; older versions go through Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextColor(getColor(R.color.red_main));
        } else {
            tv.setTextColor(getResources().getColor(R.color.red_main));
        }
    }


    /**
     * Opens the detail screen for the tapped brand, passing its jump id as the project id.
     */
    @Override
    public void onBrandClick(BrandListEntity.DataBean brandBean) {
        //跳转项目详情
        ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity").withString("projectId", brandBean.getJump_id()).navigation();
    }

    /**
     * @Describe TODO(向上)
     */
    private void up(ImageView imgView, int select) {
        // A select value of 0 gives the grey up arrow, and any other value gives the red one.
        if (select == 0) {
            imgView.setImageResource(R.drawable.icon_top_hui);
        } else {
            imgView.setImageResource(R.drawable.icon_top_red);
        }
    }

    /**
     * @Describe TODO(向下)
     */
    private void down(ImageView imgView, int select) {
        // Same rule as up: 0 gives the grey down arrow, and any other value gives the red one.
        if (select == 0) {
            imgView.setImageResource(R.drawable.icon_bottom_hui);
        } else {
            imgView.setImageResource(R.drawable.icon_bottom_red);
        }
    }

}
