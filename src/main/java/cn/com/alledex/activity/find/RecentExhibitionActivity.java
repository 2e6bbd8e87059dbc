/*
 * Shows recent exhibitions in a single unpaged list with an empty-state panel, using
 * FindListActivity for loading and sharing. Its request always sends an empty string to the find
 * service and does not use the page number. A tapped item opens the exhibition detail route with
 * its jump id as exhibitionId.
 */
package cn.com.alledex.activity.find;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.alledex.R;
import cn.com.alledex.adapter.RecentExhibitionAdapter;
import cn.com.alledex.baselibrary.config.EjmConfig;
import cn.com.alledex.entity.RecentExhibitionEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

import java.util.List;

/**
 * 最近展会
 */
@Route(path = "/cn/com/alledex/activity/RecentExhibitionActivity")
public class RecentExhibitionActivity extends FindListActivity<RecentExhibitionEntity, RecentExhibitionEntity.DataBean> implements RecentExhibitionAdapter.OnRecentExhibitionItemClickListener {

    @BindView(R.id.mRecyclerRecentExhibition)
    RecyclerView mRecyclerRecentExhibition;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;

    public RecentExhibitionActivity() {
        super(R.layout.activity_recent_exhibition_layout, EjmConfig.H5_RECENTLY_EXHIBITION, EjmConfig.H5_RECENTLY_EXHIBITION_TITLE, EjmConfig.H5_RECENTLY_EXHIBITION_DESCRIPTION);
    }

    @Override
    void initList() {
        // paging is false, so no scroll listener is added and only the loadData call in onCreate
        // runs for this screen.
        setList(mRecyclerRecentExhibition, new RecentExhibitionAdapter(this, mData, this), mRelaEmpty, false);
    }

    @Override
    Observable<RecentExhibitionEntity> request(int page) {
        // The page argument, which is 1 here, is not sent.
        return mFindService.requestRecentExhibition("");
    }

    @Override
    List<RecentExhibitionEntity.DataBean> getData(RecentExhibitionEntity entity) {
        return entity.getData();
    }

    @Override
    public void onRecentExhibitionItemClick(RecentExhibitionEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                .withString("exhibitionId", dataBean.getJump_id())
                .navigation();
    }
}
