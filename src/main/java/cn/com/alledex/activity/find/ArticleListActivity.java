/*
 * Lists articles in a paged RecyclerView with an empty-state panel, on top of FindListActivity,
 * which runs the requests, paging and sharing. Each page is fetched from the find service's
 * article list with the fixed value "7". A tapped item opens the article detail route with its
 * jump id as articleId and its subtitle as synopsis.
 */
package cn.com.alledex.activity.find;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.alledex.R;
import cn.com.alledex.adapter.ArticleAdapter;
import cn.com.alledex.baselibrary.config.EjmConfig;
import cn.com.alledex.entity.ArticleDataEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

import java.util.List;

/**
 * 加盟有价
 */
@Route(path = "/cn/com/alledex/activity/ArticleListActivity")
public class ArticleListActivity extends FindListActivity<ArticleDataEntity, ArticleDataEntity.DataBean> implements ArticleAdapter.OnArticleItemClickListener {

    @BindView(R.id.mRecyclerArticle)
    RecyclerView mRecyclerArticle;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;

    public ArticleListActivity() {
        // Passes the layout, share URL, share title and share description, in the order
        // FindListActivity's constructor stores them.
        super(R.layout.activity_article_list_layout, EjmConfig.H5_ARTICE_LIST, "加盟有价", EjmConfig.MINI_ARTICLE_DETAIL_DESCRIPTION);
    }

    @Override
    void initList() {
        // true turns on scroll paging, and mRelaEmpty becomes the view that is shown while mData
        // holds no items.
        setList(mRecyclerArticle, new ArticleAdapter(this, mData, this), mRelaEmpty, true);
    }

    @Override
    Observable<ArticleDataEntity> request(int page) {
        return mFindService.articleList("7", page);
    }

    @Override
    List<ArticleDataEntity.DataBean> getData(ArticleDataEntity entity) {
        return entity.getData();
    }

    @Override
    public void onArticleItemClick(ArticleDataEntity.DataBean dataBean) {
        ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                .withString("articleId", dataBean.getJump_id())
                .withString("synopsis", dataBean.getSub_title())
                .navigation();
    }
}
