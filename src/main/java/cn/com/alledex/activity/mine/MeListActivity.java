/*
 * Base for the signed-in paged lists: it sets the layout, binds views, styles the status bar and
 * then drives page loading. Subclasses supply initList, which builds an adapter over mData and
 * passes it to setList, plus request and getData. onCreate calls initList, then loads page 1.
 * Scrolling near the end raises mCurrPage and loads the next page. Each response is merged into
 * mData, and the empty view is shown while mData is empty. Subscriptions are collected so
 * onDestroy can dispose them.
 */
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
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.AbstractRecyclerPageScrollerListener;
import cn.com.alledex.entity.ResultEntity;

import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注、我的展会报名：分页列表（需登录，"008" 为登录过期）
 */
abstract class MeListActivity<E extends ResultEntity, D> extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;

    /**
     * Shared with subclasses' adapters, so it is cleared and filled in place and never replaced.
     */
    final List<D> mData = new ArrayList<>();
    /**
     * Pages count from 1; loadMore increments it before each request, and a subclass may reset it
     * to 1 to reload.
     */
    int mCurrPage = 1;
    /**
     * Created in onCreate before the first loadData, because onSubscribe adds to it.
     */
    private List<Disposable> mDisposableList;
    /**
     * Set by setList; onNext calls notifyDataSetChanged on it, so setList must run before any
     * response arrives.
     */
    private RecyclerView.Adapter<?> mAdapter;
    private final int mLayoutId;

    /**
     * Subclasses pass their layout id so that onCreate can inflate it before binding.
     */
    MeListActivity(int layoutId) {
        mLayoutId = layoutId;
    }

    /** 建适配器并交给 setList */
    abstract void initList();

    /**
     * Returns the call for one page; the base class applies RetrofitUtils.compose() to it and
     * subscribes.
     */
    abstract Observable<E> request(int page);

    /**
     * May return null; onNext then adds nothing.
     */
    abstract List<D> getData(E entity);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
        ButterKnife.bind(this);
        // Uses mViewStatus as the status bar spacer, so ButterKnife.bind must come first.
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        mDisposableList = new ArrayList<>();
        // Runs before loadData, because request in the subclasses depends on the service created
        // here.
        initList();
        loadData(mCurrPage);
    }

    void setList(RecyclerView recycler, RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new AbstractRecyclerPageScrollerListener(linearLayoutManager) {
            @Override
            public void onScrolledResult(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void loadMore() {
                // The page number is raised before the request and is not lowered if that request
                // fails.
                mCurrPage++;
                loadData(mCurrPage);
            }
        });
    }

    void loadData(int page) {
        request(page).compose(RetrofitUtils.compose()).subscribe(new Observer<E>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(E entity) {
                // Any page-1 response empties the list first, even when the response code is not
                // "000", so a reload never keeps stale rows.
                if (page == 1) {
                    mData.clear();
                }
                // "000" appends the page's rows, "008" shows the re-login message and clears
                // stored user info, and every other code leaves mData unchanged.
                switch (entity.getRespcode()) {
                    case "000":
                        if (getData(entity) != null) {
                            mData.addAll(getData(entity));
                        }
                        break;
                    case "008":
                        ToastUtil.show(MeListActivity.this, getString(R.string.string_ref_login));
                        cleanUserInfo();
                        break;
                    default:
                        break;
                }
                // Runs for every code, so the list and the empty view always reflect mData after a
                // response.
                mAdapter.notifyDataSetChanged();
                mRelaEmpty.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(MeListActivity.this, getString(R.string.net_error));
                // On failure the current rows stay, and the empty view appears only if nothing is
                // loaded.
                mRelaEmpty.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Disposes every request still running, so no callback touches views after the activity is
        // destroyed.
        recyclerDisposable(mDisposableList);
    }
}
