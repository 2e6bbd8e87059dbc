/*
 * Shows the member's followed-project list through the paging hooks of MeListActivity, and reloads
 * it from page 1 whenever a RefreshFollowEntity is posted on the default EventBus. The service and
 * adapter are built in initList before the first request. request fetches one page with the stored
 * member id and signature, and getData returns that page's rows. Tapping a row opens the project
 * detail route with the row's jump id. The bus registration spans onCreate to onDestroy.
 */
package cn.com.alledex.activity.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.alledex.R;
import cn.com.alledex.adapter.MeFollowAdapter;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.entity.FollowDataEntity;
import cn.com.alledex.entity.RefreshFollowEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注（需登录，见 LoginInterceptor）
 */
@Route(path = "/cn/com/alledex/activity/mine/MeFollowActivity")
public class MeFollowActivity extends MeListActivity<FollowDataEntity, FollowDataEntity.DataBean> implements MeFollowAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerFollow)
    RecyclerView mRecyclerFollow;

    private WebService.ProjectService mProjectService;

    public MeFollowActivity() {
        super(R.layout.activity_me_follow_layout);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, which has already made the first loadData call, so
        // posts that arrive before this point are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    void initList() {
        // Must exist before request is first called; the base onCreate calls initList just before
        // its first loadData.
        mProjectService = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        MeFollowAdapter adapter = new MeFollowAdapter(this, mData);
        adapter.setOnItemClickListener(this);
        setList(mRecyclerFollow, adapter);
    }

    @Override
    Observable<FollowDataEntity> request(int page) {
        return mProjectService.followList(getMemberId(), getUserSignature(), page);
    }

    @Override
    List<FollowDataEntity.DataBean> getData(FollowDataEntity entity) {
        return entity.getData();
    }

    // 项目详情页关注状态改变后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollow(RefreshFollowEntity entity) {
        // Resetting to page 1 makes onNext clear mData before adding the fresh rows, so the reload
        // replaces the list instead of appending to it; later scroll paging continues from page 2.
        mCurrPage = 1;
        loadData(mCurrPage);
    }

    @Override
    public void onItemClick(FollowDataEntity.DataBean dataBean) {
        // The row's jump id goes into the "projectId" extra that the detail route reads.
        ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                .withString("projectId", dataBean.getJump_id())
                .navigation();
    }

    @Override
    public void onItemLongListener(FollowDataEntity.DataBean dataBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the default bus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
