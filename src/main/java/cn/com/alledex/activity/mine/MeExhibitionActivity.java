/*
 * Shows the signed-in member's exhibition list as a paged RecyclerView by filling in the hooks of
 * MeListActivity. The base onCreate calls initList first, to build the service and adapter, and
 * then loadData. loadData uses request to fetch one page with the stored member id and signature,
 * and getData to pull that page's rows into the shared list. Tapping a row opens the exhibition
 * detail route with the row's jump id.
 */
package cn.com.alledex.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.alledex.R;
import cn.com.alledex.adapter.MineExhibitionAdapter;
import cn.com.alledex.baselibrary.net.RetrofitUtils;
import cn.com.alledex.entity.MineExhibitionDataEntity;
import cn.com.alledex.webservice.WebService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的展会报名（需登录，见 LoginInterceptor）
 */
@Route(path = "/cn/com/alledex/activity/mine/MeExhibitionActivity")
public class MeExhibitionActivity extends MeListActivity<MineExhibitionDataEntity, MineExhibitionDataEntity.DataBean> implements MineExhibitionAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerExhibition)
    RecyclerView mRecyclerExhibition;

    private WebService.UserService mUserService;

    public MeExhibitionActivity() {
        super(R.layout.activity_me_exhibition_layout);
    }

    @Override
    void initList() {
        // Created here rather than in a field initializer because request needs it, and the base
        // onCreate calls initList before the first loadData.
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        // The adapter is given the base class's mData list itself, so rows that loadData adds show
        // up when it calls notifyDataSetChanged.
        MineExhibitionAdapter adapter = new MineExhibitionAdapter(this, mData);
        adapter.setOnItemClickListener(this);
        setList(mRecyclerExhibition, adapter);
    }

    @Override
    Observable<MineExhibitionDataEntity> request(int page) {
        return mUserService.mineExhibitionList(getMemberId(), getUserSignature(), page);
    }

    @Override
    List<MineExhibitionDataEntity.DataBean> getData(MineExhibitionDataEntity entity) {
        return entity.getData();
    }

    @Override
    public void onItemClick(MineExhibitionDataEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                .withString("exhibitionId", dataBean.getJump_id())
                .navigation();
    }
}
