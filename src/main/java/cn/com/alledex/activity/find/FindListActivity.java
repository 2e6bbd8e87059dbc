/*
 * Base screen for the find-page lists. Subclasses supply a layout, share texts, a request per page
 * and a way to pull items out of a response; this class does the rest. onCreate binds views,
 * injects coverUrl, styles the status bar, and creates the share popup and the service. It then
 * calls initList, loadCover and loadData(1) in that order. Responses append to the shared mData,
 * and when paging is on, scrolling to the end requests the next page. Both WeChat shares use the
 * same URL, texts and cover bitmap.
 */
package cn.com.alledex.activity.find;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.baselibrary.config.EjmConfig;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.view.AbstractRecyclerPageScrollerListener;
import cn.com.alledex.entity.ResultEntity;
import cn.com.alledex.entity.ShareEntity;
import cn.com.alledex.popopwindow.SharePopupWindow;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页入口打开的列表（精选项目、最近展会、大咖说、加盟有价）：列表加载、返回、分享到微信
 */
abstract class FindListActivity<E extends ResultEntity, D> extends BaseActivity implements SharePopupWindow.OnShareListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaRoot)
    RelativeLayout mRelaRoot;
    @Autowired(name = "coverUrl")
    String coverUrl;

    /**
     * Subclass adapters receive this list in initList. It is final, so their reference stays valid
     * while pages are appended.
     */
    final List<D> mData = new ArrayList<>();
    WebService.FindService mFindService;
    /**
     * Every subscription made in loadData is added here and handed to recyclerDisposable in
     * onDestroy.
     */
    private List<Disposable> mDisposableList;
    private RecyclerView.Adapter<?> mAdapter;
    private View mEmptyView;
    private SharePopupWindow mSharePopupWindow;
    /**
     * Stays null until Glide delivers the cover, and becomes null again when Glide clears it.
     */
    private Bitmap mCoverBitmap;
    /**
     * Page number of the latest request. It starts at 1 and only grows, each loadMore adding one.
     */
    private int mCurrPage = 1;
    private final int mLayoutId;
    private final String mShareUrl;
    private final String mShareTitle;
    private final String mShareDescription;

    FindListActivity(int layoutId, String shareUrl, String shareTitle, String shareDescription) {
        mLayoutId = layoutId;
        mShareUrl = shareUrl;
        mShareTitle = shareTitle;
        mShareDescription = shareDescription;
    }

    /** 建适配器并交给 setList */
    abstract void initList();

    abstract Observable<E> request(int page);

    /**
     * May return null; loadData then appends nothing but still updates the empty view.
     */
    abstract List<D> getData(E entity);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
        // Bind before inject and before initList, because the binder fills the subclass's list
        // fields that initList passes to setList.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        mSharePopupWindow = new SharePopupWindow(this);
        mDisposableList = new ArrayList<>();
        mFindService = RetrofitUtils.getInstance().createService(WebService.FindService.class);
        // initList must run before loadData, since onNext calls mAdapter.notifyDataSetChanged and
        // mAdapter is set only in setList.
        initList();
        loadCover();
        loadData(mCurrPage);
    }

    // emptyView 为 null 时不显示空列表提示；paging 时滑到底加载下一页
    void setList(RecyclerView recycler, RecyclerView.Adapter<?> adapter, View emptyView, boolean paging) {
        mAdapter = adapter;
        mEmptyView = emptyView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
        if (paging) {
            // loadMore raises mCurrPage by one and requests that page; for example, after the
            // first page it asks for page 2.
            recycler.addOnScrollListener(new AbstractRecyclerPageScrollerListener(linearLayoutManager) {
                @Override
                public void onScrolledResult(RecyclerView recyclerView, int dx, int dy) {
                }

                @Override
                public void loadMore() {
                    mCurrPage++;
                    loadData(mCurrPage);
                }
            });
        }
    }

    /**
     * A successful response appends its items and refreshes the whole adapter, while an error
     * shows a network toast. Both paths then update the empty view.
     */
    private void loadData(int page) {
        request(page).compose(RetrofitUtils.compose()).subscribe(new Observer<E>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableList.add(d);
            }

            @Override
            public void onNext(E entity) {
                // getData is called twice per response. Items are added only when the code equals
                // "000" and the list is non-null, so any other code leaves mData unchanged.
                if ("000".equals(entity.getRespcode()) && getData(entity) != null) {
                    mData.addAll(getData(entity));
                    mAdapter.notifyDataSetChanged();
                }
                showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(FindListActivity.this, getString(R.string.net_error));
                showEmpty();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    // 分享缩略图取自发现页入口图
    private void loadCover() {
        // Loads the coverUrl image as a 170 by 130 bitmap. A share made before it arrives uses the
        // logo instead.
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
        // Decodes the logo resource on every call while no cover is loaded.
        return mCoverBitmap != null ? mCoverBitmap : BitmapFactory.decodeResource(getResources(), R.drawable.logo);
    }

    @Override
    public ShareEntity wxSessionShare() {
        ShareEntity entity = new ShareEntity();
        // A chat share goes out as a mini program card with EjmConfig's fixed list path, while the
        // timeline share below sends a web page.
        entity.setType(SharePopupWindow.TYPE_MINI_PROGRAM);
        entity.setScene(SendMessageToWX.Req.WXSceneSession);
        entity.setMiniProgram(new ShareEntity.MiniProgram(mShareUrl, mShareTitle,
                EjmConfig.MINI_ARTICLE_LIST_PATH, mShareDescription, getShareCover()));
        return entity;
    }

    @Override
    public ShareEntity wxTimeLineShare() {
        ShareEntity entity = new ShareEntity();
        entity.setType(SharePopupWindow.TYPE_WEB_PAGE);
        entity.setScene(SendMessageToWX.Req.WXSceneTimeline);
        entity.setShareWebpage(new ShareEntity.ShareWebpage(mShareUrl, mShareTitle, mShareDescription, getShareCover()));
        return entity;
    }

    @OnClick({R.id.mImgBack, R.id.mImgShare})
    public void onViewClicked(View view) {
        // The back and share clicks arrive here from the binder; any other id is ignored.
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
