/*
 * Opens ProjectDetailActivity for seeded projects and checks what it shows: the fold of its
 * introduction, the similar-projects list and the browse-history rows it writes through the app's
 * DaoSession. openDetail starts the screen with a projectId extra and waits until the brand name
 * is filled, so every check reads loaded data. BrowseHistoryHelper is also driven directly, to
 * show that an entry replaces only the same id of the same kind. A stored session with a rejected
 * trd_code is shown to be cleared.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.entity.BrowseHistory;
import cn.com.alledex.helper.BrowseHistoryHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project's detail page, its introduction fold, similar projects and browse history. */
public class ProjectDetailTest extends AppTestCase {

    @Test
    public void detailShowsTheProjectAndIsKeptAsProjectHistory() {
        Activity detail = openDetail("1");
        // The brand field holds the full line, while the history title checked below is only the
        // short name 小满火锅.
        assertEquals("小满火锅，十年老店，统一配送锅底", text(detail, R.id.mTvBrandName));
        assertEquals("20~50万", text(detail, R.id.mTvInvestmentMoney));
        assertEquals("36", text(detail, R.id.mTvDirectStore));
        assertEquals("420", text(detail, R.id.mTvJoinStore));
        // Only a lower bound is checked for the visit count.
        assertTrue(Integer.parseInt(text(detail, R.id.mTvVisitNum)) > 12860);
        assertEquals("1/3", text(detail, R.id.mTvPage));
        // The company block is read as the joined text of every view under mNoRecyclerListView.
        String company = texts(detail.findViewById(R.id.mNoRecyclerListView));
        assertTrue(company, company.contains("成都小满餐饮管理有限公司") && company.contains("餐饮美食"));

        // Opening one detail writes exactly one history row, with content id "1" and type "1".
        List<BrowseHistory> history = ((EjmApplication) app()).getDaoSession().loadAll(BrowseHistory.class);
        assertEquals(1, history.size());
        assertEquals("1", history.get(0).getContentId());
        assertEquals("小满火锅", history.get(0).getTitle());
        assertEquals("1", history.get(0).getType());
    }

    @Test
    public void introductionFoldsAndASimilarProjectOpensItsDetail() {
        Activity detail = openDetail("1");
        TextView toggle = view(detail, R.id.mTvShowOrFold);
        ViewGroup intro = view(detail, R.id.mLinearWebViewVessel);
        // The folded height is a fixed positive value. Unfolding swaps it for WRAP_CONTENT, and
        // folding again must restore that very same number.
        int folded = intro.getLayoutParams().height;
        assertEquals("查看更多", toggle.getText().toString());
        assertTrue(folded > 0);
        toggle.performClick();
        assertEquals("点击收起", toggle.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, intro.getLayoutParams().height);
        // Runs pending main-thread work between the two clicks.
        shadowOf(Looper.getMainLooper()).idle();
        toggle.performClick();
        assertEquals("查看更多", toggle.getText().toString());
        assertEquals(folded, intro.getLayoutParams().height);

        ListView similar = view(detail, R.id.mLvRecommend);
        // Project 1 lists four similar projects, and the first of them, 茶语时光, is project 2.
        assertEquals(4, similar.getCount());
        assertTrue(texts(similar.getAdapter().getView(0, null, similar)).contains("茶语时光"));
        similar.performItemClick(similar.getChildAt(0), 0, 0);
        Intent next = nextStartedIntent();
        assertEquals("2", next.getStringExtra("projectId"));
        Activity other = open(ProjectDetailActivity.class, next);
        waitUntil("the similar project", () -> text(other, R.id.mTvBrandName).startsWith("茶语时光"));
        // its introduction is a list of pictures, shown as a page
        ShadowWebView.LoadDataWithBaseURL pictures = shadowOf((WebView) ((ViewGroup) view(other, R.id.mLinearWebViewVessel)).getChildAt(0)).getLastLoadDataWithBaseURL();
        assertEquals("text/html", pictures.mimeType);
        assertTrue(pictures.data, pictures.data.contains("intro_2_a.png"));
    }

    @Test
    public void historyReplacesOnlyTheSameIdOfEachKind() {
        BrowseHistoryHelper helper = BrowseHistoryHelper.getInstance();
        // Ids 112 and 12 share a prefix, so only an exact id match keeps both. Id 12 is inserted
        // twice for projects and for exhibitions and must still appear once.
        helper.insertProjectId("112", "项目112");
        helper.insertProjectId("12", "项目12");
        helper.insertProjectId("12", "项目12");
        helper.insertArticleId("112", "文章112");
        helper.insertArticleId("12", "文章12");
        helper.insertExhibitionId("112", "展会112");
        helper.insertExhibitionId("12", "展会12");
        helper.insertExhibitionId("12", "展会12");
        // Each kind keeps its own pair, so equal ids under another kind replace nothing. Sorted as
        // strings, "112" comes before "12" because their second characters compare '1' < '2'.
        assertEquals(Arrays.asList("112", "12"), ids(helper.queryAllProjectBrowseHistory()));
        assertEquals(Arrays.asList("112", "12"), ids(helper.queryAllArticleBrowseHistory()));
        assertEquals(Arrays.asList("112", "12"), ids(helper.queryAllExhibitionHistory()));
    }

    @Test
    public void expiredSessionIsToldAndForgotten() {
        // Stores a session that the server answers with the re-login toast when the detail page
        // loads.
        app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).edit()
                .putString("member_id", "10001").putString("trd_code", "expired").commit();
        open(ProjectDetailActivity.class, new Intent(app(), ProjectDetailActivity.class).putExtra("projectId", "1"));
        waitUntil("the re-login toast", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Afterwards member_id reads as the empty default, whether the key was removed or blanked.
        assertEquals("", app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).getString("member_id", ""));
    }

    private Activity openDetail(String projectId) {
        Activity detail = open(ProjectDetailActivity.class, new Intent(app(), ProjectDetailActivity.class).putExtra("projectId", projectId));
        // Polls until mTvBrandName is non-empty, and by then mRelaLoad must not be VISIBLE.
        waitUntil("the project's data", () -> !text(detail, R.id.mTvBrandName).isEmpty());
        assertNotEquals(android.view.View.VISIBLE, detail.findViewById(R.id.mRelaLoad).getVisibility());
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Collects the content ids and sorts them, so the checks do not depend on the order in which
     * the helper's queries return rows.
     */
    private static List<String> ids(List<BrowseHistory> history) {
        List<String> ids = new ArrayList<>();
        for (BrowseHistory h : history) {
            ids.add(h.getContentId());
        }
        Collections.sort(ids);
        return ids;
    }
}
