/*
 * Opens each of the Find tab's list screens by ARouter route with a coverUrl extra and checks
 * their items, paging, taps and sharing. list waits for the adapter to reach an exact count,
 * tapItem scrolls a position into view and returns the intent its click starts, and flingToEnd
 * scrolls to the last item and advances the main looper so that reaching the end can request the
 * next page. The share test replaces the application's static WeChat API with a proxy that records
 * what is sent, then drives the share popup.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.alledex.activity.find.ArticleDetailActivity;
import cn.com.alledex.activity.find.ExhibitionDetailActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.baselibrary.net.UrlInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four lists the Find tab opens (with the extra it sends), their paging and share. */
public class FindListsTest extends AppTestCase {

    /**
     * The cover url is built from UrlInterface.baseUrl, an img path and the file name, in the form
     * the Find tab passes.
     */
    private Activity openList(String name, String cover) {
        app();
        ARouter.getInstance().build("/cn/com/alledex/activity/" + name)
                .withString("coverUrl", UrlInterface.baseUrl + "img/" + cover).navigation();
        return openNextStarted();
    }

    /**
     * Waits for an exact item count, so each call also checks the size of a loaded page; settle
     * then lets rows lay out before holders are looked up.
     */
    private RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = view(a, id);
        waitUntil("the list", () -> rv.getAdapter().getItemCount() == count);
        settle();
        return rv;
    }

    /** Opens the item at the position and returns the started screen's intent. */
    private Intent tapItem(RecyclerView rv, int position) {
        // Holders exist only for laid-out positions, so the list is scrolled and settled before
        // the lookup.
        rv.scrollToPosition(position);
        settle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStartedIntent();
    }

    /** Flings to the bottom as a user does, so that the list settles there. */
    private void flingToEnd(RecyclerView rv) {
        // smoothScrollToPosition animates, so three seconds of simulated looper time are run to
        // let it reach the last item before settling.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    @Test
    public void recentExhibitionsShowAndOpenTheirDetail() {
        Activity screen = openList("RecentExhibitionActivity", "find_4.png");
        RecyclerView rv = list(screen, R.id.mRecyclerRecentExhibition, 4);
        // The first row's picture loads after the list fills, so its drawable is waited on instead
        // of checked at once.
        ImageView picture = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mImgRecentExhibition);
        waitUntil("the exhibition's picture", () -> picture.getDrawable() != null);
        // Row 1 opens exhibition 2, one above its zero-based position.
        Intent detail = tapItem(rv, 1);
        assertEquals(ExhibitionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("exhibitionId"));
    }

    @Test
    public void selectedProjectsPageToTheEndAndOpenTheProject() {
        Activity screen = openList("ChoicenessActivity", "find_5.png");
        // The first page holds ten projects.
        RecyclerView rv = list(screen, R.id.mRecyclerChoiceness, 10);
        String shown = texts(rv);
        // A row shows the project name, its investment range and its store count.
        assertTrue(shown, shown.contains("邻家便利店") && shown.contains("25~40万") && shown.contains("门店1920家"));
        flingToEnd(rv);
        // Reaching the end loads page 2, which adds two items: 10 + 2 = 12.
        waitUntil("page 2", () -> rv.getAdapter().getItemCount() == 12);
        flingToEnd(rv);
        // A second fling at the end leaves twelve items, so nothing further is appended after the
        // last page.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("指尖艺术美甲"));
        Intent detail = tapItem(rv, 0);
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("projectId"));
    }

    @Test
    public void starInterviewsAndArticleListOpenTheArticle() {
        // Each row holds the route, the cover image, a title expected in the list and the article
        // id of the first item.
        String[][] lists = {{"StarInterviewActivity", "find_6.png", "从一家小店到四百家门店", "1"},
                {"ArticleListActivity", "find_7.png", "加盟前必须问清楚的五个问题", "4"}};
        int[] ids = {R.id.mRecyclerStarInterview, R.id.mRecyclerArticle};
        for (int i = 0; i < lists.length; i++) {
            sleep(600);
            RecyclerView rv = list(openList(lists[i][0], lists[i][1]), ids[i], 3);
            assertTrue(texts(rv), texts(rv).contains(lists[i][2]));
            // Scrolling to the end leaves three items, so these lists append no further page.
            flingToEnd(rv);
            assertEquals(3, rv.getAdapter().getItemCount());
            Intent detail = tapItem(rv, 0);
            assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(lists[i][3], detail.getStringExtra("articleId"));
        }
    }

    @Test
    public void shareButtonHandsTheListToWeChat() throws Exception {
        // Installing a package named com.tencent.mm makes WeChat appear installed to the package
        // manager.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // set(null, …) only succeeds on a static field, so the proxy replaces the api shared by
        // the whole application.
        Field api = EjmApplication.class.getDeclaredField("api");
        api.setAccessible(true);
        // The proxy keeps every sendReq argument and returns true from boolean methods and null
        // from the rest, so any boolean query about the app succeeds.
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            return method.getReturnType() == boolean.class ? true : null;
        }));
        Activity screen = openList("StarInterviewActivity", "find_6.png");
        list(screen, R.id.mRecyclerStarInterview, 3);
        // The share button opens a popup instead of sending at once.
        view(screen, R.id.mImgShare).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing the friend option sends exactly one request.
        popup.getContentView().findViewById(R.id.mRelaFriend).performClick();
        assertEquals(1, sent.size());
        // The message carries a mini program object; its title and path are checked, and a
        // thumbnail must be attached.
        WXMiniProgramObject mini = (WXMiniProgramObject) sent.get(0).message.mediaObject;
        assertEquals("大咖说", sent.get(0).message.title);
        assertEquals("pages/findPage/findPage", mini.path);
        assertEquals("http://m.app.example/#/bigShot", mini.webpageUrl);
        assertNotNull(sent.get(0).message.thumbData);
    }
}
