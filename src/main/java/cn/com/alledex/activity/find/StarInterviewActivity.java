/*
 * Lists interview articles in a paged RecyclerView without an empty-state panel, using
 * FindListActivity for loading and sharing. Pages come from the find service's article list with
 * the fixed value "6". A tapped item opens the article detail route with its jump id as articleId
 * and its subtitle as synopsis.
 */
package cn.com.alledex.activity.find;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.alledex.R;
import cn.com.alledex.adapter.StarInterviewAdapter;
import cn.com.alledex.baselibrary.config.EjmConfig;
import cn.com.alledex.entity.ArticleDataEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

import java.util.List;

/**
 * 大咖说
 */
@Route(path = "/cn/com/alledex/activity/StarInterviewActivity")
public class StarInterviewActivity extends FindListActivity<ArticleDataEntity, ArticleDataEntity.DataBean> implements StarInterviewAdapter.OnStarInterviewClickListener {

    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;
    @BindView(R.id.mRecyclerStarInterview)
    RecyclerView mRecyclerStarInterview;
    @BindView(R.id.mImgShare)
    ImageView mImgShare;

    public StarInterviewActivity() {
        super(R.layout.activity_star_interview_layout, EjmConfig.H5_STAR_URL, EjmConfig.H5_STAR_TITLE, EjmConfig.H5_STAR_DESCRIPTION);
    }

    @Override
    void initList() {
        // emptyView is null, so showEmpty does nothing and an empty result leaves the list blank;
        // true turns on scroll paging.
        setList(mRecyclerStarInterview, new StarInterviewAdapter(this, mData, this), null, true);
    }

    @Override
    Observable<ArticleDataEntity> request(int page) {
        // Same article endpoint as ArticleListActivity, which passes "7" instead.
        return mFindService.articleList("6", page);
    }

    @Override
    List<ArticleDataEntity.DataBean> getData(ArticleDataEntity entity) {
        return entity.getData();
    }

    @Override
    public void onStarInterviewClick(ArticleDataEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                .withString("articleId", dataBean.getJump_id())
                .withString("synopsis", dataBean.getSub_title())
                .navigation();
    }
}
