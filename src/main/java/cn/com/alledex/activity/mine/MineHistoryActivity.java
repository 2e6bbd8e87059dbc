/*
 * Shows the locally stored browse history as one list in which a date header row comes before each
 * run of records that share a date, and opens the matching detail screen when a row is tapped.
 * onCreate reads every record once from BrowseHistoryHelper, builds allBrowseHistory with the
 * header entries inserted, and hands that list to BrowseHistoryAdapter. onItemClick indexes the
 * same list by position, so the adapter and the click handler must keep the same order. The
 * empty-state layout is visible only when the helper returns no records.
 */
package cn.com.alledex.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.alledex.R;
import cn.com.alledex.adapter.BrowseHistoryAdapter;
import cn.com.alledex.baselibrary.base.BaseActivity;
import cn.com.alledex.entity.BrowseHistory;
import cn.com.alledex.helper.BrowseHistoryHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cn/com/alledex/activity/mine/MeHistoryActivity")
public class MineHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mLvHistory)
    ListView mLvHistory;
    @BindView(R.id.mRelaEmpty)
    RelativeLayout mRelaEmpty;

    /**
     * Flattened rows for the adapter: header entries made with the one-argument BrowseHistory
     * constructor, mixed with real records in the helper's order.
     */
    List<BrowseHistory> allBrowseHistory;

    /**
     * Date of the last header added. It starts null, and equals(null) is false, so the first
     * record always gets a header.
     */
    private String lastDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont(true).init();


        allBrowseHistory = new ArrayList<>();
        List<BrowseHistory> browseHistories = BrowseHistoryHelper.getInstance().queryAllData();
        if (browseHistories.size() == 0) {
            mRelaEmpty.setVisibility(View.VISIBLE);
        } else {
            mRelaEmpty.setVisibility(View.GONE);
        }
        // Insert a date header entry before each group of records sharing a date
        for (BrowseHistory history : browseHistories) {
            // Only neighbouring equal dates share a header. Dates A, A, B, A become header A, A,
            // A, header B, B, header A, A, so groups are contiguous only if the helper returns
            // records ordered by date.
            if (!history.getDate().equals(lastDate)) {
                allBrowseHistory.add(new BrowseHistory(history.getDate()));
                lastDate = history.getDate();
            }
            allBrowseHistory.add(history);
        }
        BrowseHistoryAdapter adapter = new BrowseHistoryAdapter(this, allBrowseHistory);
        mLvHistory.setAdapter(adapter);
        mLvHistory.setOnItemClickListener(this);
    }

    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes allBrowseHistory directly because the adapter was built from this same
        // list, header rows included.
        BrowseHistory browseHistory = allBrowseHistory.get(position);
        // Navigation happens only for rows whose getTimeDate is empty; any other row is ignored.
        if (TextUtils.isEmpty(browseHistory.getTimeDate())) {
            String contentId = browseHistory.getContentId();
            // Types "0", "1" and "2" open the article, project and exhibition detail routes, each
            // passing contentId under its own extra key; any other type does nothing.
            switch (browseHistory.getType()) {
                case "0":
                    ARouter.getInstance()
                            .build("/cn/com/alledex/activity/ArticleDetailActivity")
                            .withString("articleId", contentId)
                            .navigation();
                    break;
                case "1":
                    ARouter.getInstance()
                            .build("/cn/com/alledex/activity/ProjectDetailActivity")
                            .withString("projectId", contentId)
                            .navigation();
                    break;
                case "2":
                    ARouter.getInstance()
                            .build("/cn/com/alledex/activity/ExhibitionDetailActivity")
                            .withString("exhibitionId", contentId)
                            .navigation();
                    break;
            }
        }
    }
}
