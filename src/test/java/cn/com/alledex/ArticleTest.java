/*
 * Drives the article detail screen through ARouter navigation and checks what it renders and what
 * it writes to the DAO session's BrowseHistory table. openArticle starts the screen, and history
 * reloads every stored row, so each assertion sees what the screen has saved by then. The tests
 * cover three cases: a successful read and its single history row, a load with the network off,
 * and a stored login that the server no longer accepts.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.alledex.entity.BrowseHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article, and its browse history. */
public class ArticleTest extends AppTestCase {

    /**
     * Navigates with the article id and a fixed synopsis extra, then returns the activity built
     * from the intent that the navigation started.
     */
    private Activity openArticle(String id) {
        app();
        ARouter.getInstance().build("/cn/com/alledex/activity/ArticleDetailActivity")
                .withString("articleId", id).withString("synopsis", "加盟宝典").navigation();
        return openNextStarted();
    }

    /**
     * Loads all rows rather than one by id, so the size assertions would also catch a duplicate
     * entry for the same article.
     */
    private List<BrowseHistory> history() {
        return ((EjmApplication) app()).getDaoSession().loadAll(BrowseHistory.class);
    }

    @Test
    public void showsArticleAndRecordsHistory() {
        Activity article = openArticle("4");
        TextView title = view(article, R.id.mTvMainTitle);
        // The title is filled after the screen's request completes, so the test waits for
        // non-empty text before comparing.
        waitUntil("the article", () -> title.getText().length() > 0);
        assertEquals("加盟前必须问清楚的五个问题", title.getText().toString());
        assertEquals("2024-02-20 08:00:00", ((TextView) view(article, R.id.mTvDate)).getText().toString());
        // Only the label's format is fixed here: any run of digits followed by the suffix matches,
        // so the view count itself is not asserted.
        assertTrue(((TextView) view(article, R.id.mTvViewNum)).getText().toString().matches("\\d+人看过"));
        String html = shadowOf((WebView) view(article, R.id.mWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>三、是否有区域保护？</p>"));

        List<BrowseHistory> history = history();
        assertEquals(1, history.size());
        // Type "0" is the value stored for an article visit; ExhibitionTest filters on "2" for
        // exhibition visits.
        assertEquals("0", history.get(0).getType());
        assertEquals("4", history.get(0).getContentId());
        assertEquals("加盟前必须问清楚的五个问题", history.get(0).getTitle());
        // reading it again keeps one entry
        article.finish();
        // The pause lets the second visit's timestamp differ from the first, which the following
        // wait relies on to detect the update.
        sleep(600);
        openArticle("4");
        // history still holds the first visit's row objects, so this compares the reloaded
        // timestamp against the old one; together with the size check it shows the entry is
        // updated in place, not added again.
        waitUntil("the second visit's history", () -> history().get(0).getTimeStamp() > history.get(0).getTimeStamp());
        assertEquals(1, history().size());
    }

    @Test
    public void failedLoadShowsTheErrorView() throws Exception {
        app();
        // try-with-resources closes the offline handle even if an assertion fails, so the network
        // comes back for later tests.
        try (AutoCloseable noNetwork = offline()) {
            Activity article = openArticle("4");
            waitUntil("the error view", () -> view(article, R.id.mRelaDataError).getVisibility() == View.VISIBLE);
            // Once the error view is shown, the loading view must be hidden.
            assertEquals(View.GONE, view(article, R.id.mRelaLoad).getVisibility());
            assertEquals(article.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void expiredSessionIsClearedWithNotice() {
        // commit writes synchronously, so the stale login is already stored when the screen opens.
        app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).edit()
                .putString("member_id", "10001").putString("trd_code", "stale").putString("nickName", "旧用户").commit();
        openArticle("4");
        waitUntil("the re-login notice", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The whole login file is emptied, and no history row is saved for this visit.
        assertTrue(app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(history().isEmpty());
    }
}
