/*
 * Walks MainActivity's Classify tab, where a tap on a parent industry refills the child grid, and
 * grid rows open an article, a project detail or a search result. The first test follows each kind
 * of tap through the intent it starts and, for search, opens the result screen from that intent to
 * check its brands. The second covers an industry that has no banner, two quick taps on different
 * industries, and a failed load. Both tests read list contents through texts and act through tap
 * on the same two RecyclerViews.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.alledex.activity.find.ArticleDetailActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.activity.search.SearchResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing by category on the Classify tab. */
public class ClassifyTest extends AppTestCase {

    @Test
    public void industriesChildrenAndBrandsOpenTheirScreens() {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
        ((TabLayout) view(main, R.id.mTabLayout)).getTabAt(1).view.performClick();
        RecyclerView parents = view(main, R.id.mRecyclerIndustryParent);
        RecyclerView grid = view(main, R.id.mRecyclerIndustryChild);
        // Both lists fill after their requests; with no tap yet, the grid already shows the first
        // industry's children and brands.
        waitUntil("industries and the first one's children", () -> texts(parents).contains("生活服务")
                && texts(grid).contains("快餐小吃") && texts(grid).contains("小满火锅"));
        assertTrue(texts(grid).contains("优选品牌"));
        // the banner pages on its own; a tap opens the item at its 0-based position
        Banner banner = view(main, R.id.mBannerClassify);
        // The banner's first child is taken as its ViewPager, whose current item and pages are
        // inspected below.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Just over two seconds of simulated main-looper time moves the banner on by one page,
        // which the next assertion requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, pages.getCurrentItem());
        // In a ViewPager each page sits at position times width, so the child whose left edge
        // equals the pager width is page 1, the current one; clicking it should open banner item
        // 1.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getWidth()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent article = nextStartedIntent();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // Banner item 1 points at article 4 in the test data.
        assertEquals("4", article.getStringExtra("articleId"));
        sleep(600);

        tap(parents, "教育培训");
        waitUntil("the children of 教育培训", () -> texts(grid).contains("少儿英语") && texts(grid).contains("小橡树英语"));
        // No hotpot entry remains, so the grid is replaced by the new industry's items rather than
        // appended to.
        assertFalse(texts(grid).contains("火锅"));
        assertTrue(texts(grid).contains("热门品牌"));
        // A brand cell opens its project detail with the project id as an extra.
        tap(grid, "小橡树英语");
        Intent project = nextStartedIntent();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("4", project.getStringExtra("projectId"));
        sleep(600);

        // A child industry cell opens the search screen, passing the parent id, the child id and
        // the child's name as extras.
        tap(grid, "艺术培训");
        Intent search = nextStartedIntent();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("industryParent"));
        assertEquals("202", search.getStringExtra("industryChild"));
        assertEquals("艺术培训", search.getStringExtra("sname"));
        // Robolectric only records started intents, so the result screen is created here from the
        // captured one.
        Activity results = open(SearchResultActivity.class, search);
        waitUntil("the child's brands", () -> texts(results.getWindow().getDecorView()).contains("彩虹画室"));
        // The results are limited to the chosen child industry, so a brand from another child is
        // absent.
        assertFalse(texts(results.getWindow().getDecorView()).contains("小橡树英语"));
    }

    @Test
    public void industryWithoutBannerHidesIt() throws Exception {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        RecyclerView parents = view(main, R.id.mRecyclerIndustryParent);
        RecyclerView grid = view(main, R.id.mRecyclerIndustryChild);
        waitUntil("industries", () -> texts(grid).contains("快餐小吃"));
        // The first industry's item count, kept for comparison after the quick taps.
        int food = grid.getAdapter().getItemCount();
        tap(parents, "美容养生");
        waitUntil("the children of 美容养生", () -> texts(grid).contains("美甲"));
        // This industry has no banner, so the banner view is hidden entirely rather than left
        // empty.
        assertEquals(View.GONE, view(main, R.id.mBannerClassify).getVisibility());
        int beauty = grid.getAdapter().getItemCount();

        // two quick taps: the grid holds one industry's items, not both
        tap(parents, "餐饮美食");
        tap(parents, "美容养生");
        // Two settle calls let both taps' responses arrive; whichever is applied last, the count
        // must equal one industry's count, for example food or beauty, never their sum.
        settle();
        settle();
        int shown = grid.getAdapter().getItemCount();
        assertTrue(shown + " items", shown == food || shown == beauty);
        // a failed load keeps the grid and says so
        try (AutoCloseable noNetwork = offline()) {
            // With the network off, the tap's request fails and the error toast appears.
            tap(parents, "教育培训");
            waitUntil("the failure notice", () -> main.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        }
        // The item count after the failure matches the count before it, so the grid is not cleared
        // on error.
        assertEquals(shown, grid.getAdapter().getItemCount());
    }
}
