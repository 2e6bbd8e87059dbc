/*
 * Tests the Home tab of MainActivity against the test server's feed. Each feed section (banner,
 * hot article, exhibition, project) starts its detail screen with the right id extra. A failed
 * first load offers a retry, scrolling loads a second page, and a category shortcut switches to
 * the classify tab. openHome fills the shared main and feed fields and waits for text from several
 * sections. scrollTo runs a smooth scroll to the end on simulated time. opens checks the next
 * started intent and then pauses before the next tap.
 */
package cn.com.alledex;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

import org.junit.Test;

import java.time.Duration;

import cn.com.alledex.activity.find.ArticleDetailActivity;
import cn.com.alledex.activity.find.ExhibitionDetailActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.baselibrary.view.NoScrollViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home feed and what its items open. */
public class HomeFeedTest extends AppTestCase {
    /**
     * Filled by openHome, or directly by the retry test, and read by every helper.
     */
    private MainActivity main;
    private RecyclerView feed;

    private void openHome() {
        guideSeen();
        main = open(MainActivity.class);
        // MainActivity's start-up request is cleared so nextStartedIntent returns the intent
        // started by the tap.
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
        feed = view(main, R.id.mRecyclerHome);
        // Text from several sections plus more than one item is required; a failed load leaves a
        // single item.
        waitUntil("the home feed", () -> {
            String shown = texts(feed);
            return shown.contains("教育培训") && shown.contains("2024.10.18-10.20") && shown.contains("统一配送，系统管理")
                    && feed.getAdapter().getItemCount() > 1;
        });
    }

    private void scrollTo(int position) {
        feed.smoothScrollToPosition(position);
        // Twenty steps of 50 ms give the smooth scroll 1 s of main-looper time to finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void opens(Class<?> cls, String key, String id) {
        Intent intent = nextStartedIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(key));
        sleep(600);
    }

    /** Taps the banner page shown now; its 0-based position picks the item. */
    private static int tapShownBannerPage(Banner banner) {
        // Relies on the banner's first child being its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        int position = pages.getCurrentItem();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the current position times the
            // width; the same lookup is used in GuideTest.
            if (pages.getChildAt(i).getLeft() == position * pages.getWidth()) {
                pages.getChildAt(i).performClick();
                return position;
            }
        }
        throw new AssertionError("no page at " + position);
    }

    @Test
    public void feedSectionsOpenTheirDetail() {
        openHome();
        Banner banner = view(main, R.id.mHomeBanner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // 2100 ms of looper time must move the banner from page 0 to page 1, so the tap below
        // lands on page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, tapShownBannerPage(banner));
        opens(ArticleDetailActivity.class, "articleId", "4");
        tap(feed, "看人流、看消费能力、看竞争对手");
        Intent hot = nextStartedIntent();
        assertEquals(ArticleDetailActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("5", hot.getStringExtra("articleId"));
        // A hot article also passes its synopsis as an extra.
        assertEquals("看人流、看消费能力、看竞争对手", hot.getStringExtra("synopsis"));
        sleep(600);
        tap(feed, "2024.10.18-10.20");
        opens(ExhibitionDetailActivity.class, "exhibitionId", "2");
        // Brings item 2 on screen so tap can find its text.
        scrollTo(2);
        tap(feed, "茶语时光");
        opens(ProjectDetailActivity.class, "projectId", "2");
    }

    @Test
    public void eachItemTypeOpensItsDetail() {
        openHome();
        tap(feed, "统一配送，系统管理");
        opens(ProjectDetailActivity.class, "projectId", "7");
        tap(feed, "10月18日 中国国际展览中心");
        opens(ExhibitionDetailActivity.class, "exhibitionId", "2");
        scrollTo(3);
        tap(feed, "外教课程体系，招生有保障");
        opens(ProjectDetailActivity.class, "projectId", "4");
        scrollTo(6);
        tap(feed, "加盟前必须问清楚的五个问题");
        opens(ArticleDetailActivity.class, "articleId", "4");
        scrollTo(10);
        tap(feed, "2024上海国际连锁加盟展览会");
        opens(ExhibitionDetailActivity.class, "exhibitionId", "1");
    }

    @Test
    public void failedLoadRetriesAndScrollingLoadsPageTwo() throws Exception {
        // Closing the resource at the end of the block restores the network before the retry.
        try (AutoCloseable noNetwork = offline()) {
            guideSeen();
            main = open(MainActivity.class);
            waitUntil("the load error", () -> view(main, R.id.mTvLoadError).getVisibility() == View.VISIBLE);
        }
        feed = view(main, R.id.mRecyclerHome);
        // After the failed load the adapter holds one item.
        assertEquals(1, feed.getAdapter().getItemCount());
        view(main, R.id.mRelaLoad).performClick();
        // The first page fills the feed to 11 items.
        waitUntil("the reloaded feed", () -> feed.getAdapter().getItemCount() == 11
                && view(main, R.id.mRelaLoad).getVisibility() == View.GONE && texts(feed).contains("教育培训"));
        // the retry also reloads the other tabs that came up empty
        RecyclerView industries = view(main, R.id.mRecyclerIndustryParent);
        RecyclerView channels = view(main, R.id.mRecyclerFind);
        waitUntil("classify and find", () -> industries.getAdapter().getItemCount() == 5 && channels.getAdapter().getItemCount() == 4);
        // scrolled to the bottom again while pictures arriving still change the rows' heights
        waitUntil("page 2", () -> {
            scrollTo(10);
            return feed.getAdapter().getItemCount() == 16;
        });
        scrollTo(15);
        assertTrue(texts(feed).contains("车e养护"));
    }

    @Test
    public void categoryShortcutOpensClassifyOnThatIndustry() {
        openHome();
        RecyclerView children = view(main, R.id.mRecyclerIndustryChild);
        waitUntil("classify's first industry", () -> texts(children).contains("火锅"));
        tap(feed, "教育培训");
        // The shortcut switches the main pager to index 1 (the classify tab).
        assertEquals(1, ((NoScrollViewPager) view(main, R.id.mViewPagerMain)).getCurrentItem());
        waitUntil("the chosen industry's children", () -> texts(children).contains("少儿英语"));
        // The first industry's children must be replaced, not merely added to.
        assertTrue(!texts(children).contains("火锅"));
    }
}
