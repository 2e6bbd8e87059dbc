/*
 * Shows the selected-projects list, paged and with an empty-state panel, using FindListActivity
 * for loading, paging and sharing. Pages come from the find service's monthly choice list. Tapping
 * an item opens the project detail route with the item's jump id as projectId.
 */
package cn.com.alledex.activity.find;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.alledex.R;
import cn.com.alledex.adapter.ChoicenessAdapter;
import cn.com.alledex.baselibrary.config.EjmConfig;
import cn.com.alledex.entity.MonthlyChoiceEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

import java.util.List;

/**
 * 精选项目
 */
@Route(path = "/cn/com/alledex/activity/ChoicenessActivity")
public class ChoicenessActivity extends FindListActivity<MonthlyChoiceEntity, MonthlyChoiceEntity.DataBean> implements ChoicenessAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerChoiceness)
    RecyclerView mRecyclerChoiceness;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;

    public ChoicenessActivity() {
        // The share URL, title and description come from EjmConfig and are used for both WeChat
        // share kinds.
        super(R.layout.activity_choiceness_layout, EjmConfig.H5_CHOICENESS_URL, EjmConfig.H5_CHOICENESS_TITLE, EjmConfig.H5_CHOICENESS_DESCRIPTION);
    }

    @Override
    void initList() {
        // mData is the base class's single list, so this adapter sees every page that loadData
        // appends to it.
        setList(mRecyclerChoiceness, new ChoicenessAdapter(this, mData, this), mRelaEmpty, true);
    }

    @Override
    Observable<MonthlyChoiceEntity> request(int page) {
        return mFindService.monthlyChoiceList(page);
    }

    @Override
    List<MonthlyChoiceEntity.DataBean> getData(MonthlyChoiceEntity entity) {
        return entity.getData();
    }

    @Override
    public void onItemClick(MonthlyChoiceEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ProjectDetailActivity")
                .withString("projectId", dataBean.getJump_id())
                .navigation();
    }
}
