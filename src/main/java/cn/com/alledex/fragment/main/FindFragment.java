/*
 * Shows a vertical list of discovery entries fetched from FindService and opens a separate screen
 * for each entry type. onCreateView inflates and caches the layout, sizes and colours the
 * status-bar spacer, then initData creates mAllData, the service and the adapter before
 * loadFindListData fills that list. A "000" response replaces mAllData's contents, and when a
 * failed load left it empty, an EventBusRefLoadData event triggers another fetch. Subscriptions
 * gather in mDisposableList and are disposed in onDestroy along with unbinding and EventBus
 * unregistration.
 */
package cn.com.alledex.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.alledex.R;
import cn.com.alledex.adapter.FindAdapter;
import cn.com.alledex.baselibrary.base.BaseFragment;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.entity.EventBusRefLoadData;
import cn.com.alledex.entity.FindListDataEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment implements FindAdapter.OnFindItemClickListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @BindView(R.id.mRecyclerFind)
    RecyclerView mRecyclerFind;

    @BindView(R.id.mRelaInputHome)
    RelativeLayout mRelaInputHome;

    private FindAdapter mFindAdapter;
    /**
     * The same list instance FindAdapter receives in initData; responses clear and refill it
     * instead of reassigning it.
     */
    private List<FindListDataEntity.DataBean> mAllData;

    //近期展会类型
    private static final String TYPE_RECENT_EXHIBITION = "4";
    //精选类型
    private static final String TYPE_CHOICENESS = "5";
    //明星访谈类型
    private static final String TYPE_INTERVIEW = "6";
    //加盟有价类型
    private static final String TYPE_JOIN_VALUABLE = "7";


    private WebService.FindService mFindService;
    private List<Disposable> mDisposableList;
    private Unbinder unbinder;

    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached view is detached from its old parent before being returned, because a view
        // that still has a parent cannot be added again; binding, registration and loading are not
        // repeated.
        if(mContentView != null){
            ViewGroup parent = (ViewGroup)mContentView.getParent();
            if(parent != null){
                parent.removeView(mContentView);
            }
            return mContentView;
        }

        mContentView = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, mContentView);
        EventBus.getDefault().register(this);

        // initData must run before loadFindListData, which uses mFindService, mDisposableList and
        // mAllData created there.
        initView();
        initData();

        loadFindListData();

        return mContentView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refData(EventBusRefLoadData myEventBus) {
        // Fetches again only when the list is still empty, such as after a failed load; a filled
        // list ignores the event.
        if (mAllData != null && mAllData.size() == 0) {
            loadFindListData();
        }
    }

    public static FindFragment getInstance(){
        return new FindFragment();
    }

    private void loadFindListData() {


        mFindService.requestFindList("").compose(RetrofitUtils.<FindListDataEntity>compose())
                .subscribe(new Observer<FindListDataEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(FindListDataEntity entity) {
                        // Any other respcode leaves the current list untouched with no message;
                        // only onError shows the toast.
                        if("000".equals(entity.getRespcode())){
                            mAllData.clear();
                            mAllData.addAll(entity.getData());
                            if(mAllData != null && mAllData.size()>0){
                                mFindAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getString needs the fragment to still be attached when the error
                        // arrives.
                        ToastUtil.show(getContext(), getString(R.string.net_error));
                    }
                });

    }

    private void initData() {
        mAllData = new ArrayList<>();
        mDisposableList = new ArrayList<>();

        mFindService = RetrofitUtils.getInstance().createService(WebService.FindService.class);
        mRecyclerFind.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mFindAdapter = new FindAdapter(getContext(), mAllData, this);
        mRecyclerFind.setAdapter(mFindAdapter);
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusBarHeight();
        mViewStatus.setLayoutParams(layoutParams);

        // getColor with a Theme argument exists from API 23; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mViewStatus.setBackgroundColor(getResources().getColor(R.color.red_main,null));
        }else{
            mViewStatus.setBackgroundColor(getResources().getColor(R.color.red_main));
        }
    }

    @Override
    public void onFindClick(FindListDataEntity.DataBean dataBean) {
        // Each known type opens its own screen and passes the entry's image as coverUrl; any other
        // type does nothing.
        switch (dataBean.getType()){
            case TYPE_RECENT_EXHIBITION:
                ARouter.getInstance().build("/cn/com/alledex/activity/RecentExhibitionActivity")
                        .withString("coverUrl", dataBean.getImg())
                        .navigation();
                break;
            case TYPE_CHOICENESS:
                ARouter.getInstance().build("/cn/com/alledex/activity/ChoicenessActivity")
                        .withString("coverUrl", dataBean.getImg())
                        .navigation();
                break;
            case TYPE_INTERVIEW:
                ARouter.getInstance().build("/cn/com/alledex/activity/StarInterviewActivity")
                        .withString("coverUrl", dataBean.getImg())
                        .navigation();
                break;
            case TYPE_JOIN_VALUABLE:
                ARouter.getInstance().build("/cn/com/alledex/activity/ArticleListActivity")
                        .withString("coverUrl", dataBean.getImg())
                        .navigation();
                break;
        }
    }


    /**
     * Released in onDestroy because the cached mContentView and its bindings outlive individual
     * view recreations; disposing stops pending callbacks from touching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

        recyclerDisposable(mDisposableList);
    }

    /**
     * Takes no View argument because only the search row is bound to this handler.
     */
    @OnClick({R.id.mRelaSearchHome})
    public void onViewClicked() {
        ARouter.getInstance()
                .build("/cn/com/alledex/activity/search/searchActivity")
                .navigation();
    }
}
