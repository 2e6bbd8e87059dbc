/*
 * Tests the first-launch flow. A fresh MainActivity starts GuideActivity, whose five-page
 * ViewPager shows the "立即体验" text only on the last page. Tapping that page finishes the guide and
 * raises SpOpenNum in the "ejmSpConfig" preferences from 0 to 1. A second launch of MainActivity
 * then raises the count to 2 and must start no GuideActivity. page() finds a page's view by its
 * position.
 */
package cn.com.alledex;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.alledex.activity.GuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-launch guide. */
public class GuideTest extends AppTestCase {

    /**
     * ViewPager children are not kept in adapter order, so the page is found by its left edge,
     * which is position times the pager width: with width 1080, page 4 starts at 4320. The page
     * must be attached, which is why the test moves to item 4 before asking for it.
     */
    private View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void firstLaunchShowsGuideUntilItsLastPageIsTapped() {
        open(MainActivity.class);
        Intent intent = nextStartedScreen();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        GuideActivity guide = open(GuideActivity.class, intent);
        ViewPager pager = view(guide, R.id.mViewPagerGuide);
        assertEquals(5, pager.getAdapter().getCount());
        assertFalse(texts(page(pager, 0)).contains("立即体验"));
        assertFalse(page(pager, 0).hasOnClickListeners());
        pager.setCurrentItem(4);
        // Lets the pager lay out and attach page 4 after the jump.
        shadowOf(Looper.getMainLooper()).idle();
        View last = page(pager, 4);
        assertTrue(texts(last).contains("立即体验"));
        Context config = app();
        assertEquals(0, config.getSharedPreferences("ejmSpConfig", Context.MODE_PRIVATE).getInt("SpOpenNum", 0));
        last.performClick();
        assertTrue(guide.isFinishing());
        assertFalse(guide.isFirstLaunch());
        // MainActivity's refShow ran the open count check that the first launch skipped
        assertEquals(1, config.getSharedPreferences("ejmSpConfig", Context.MODE_PRIVATE).getInt("SpOpenNum", 0));

        open(MainActivity.class);
        settle();
        assertEquals(2, config.getSharedPreferences("ejmSpConfig", Context.MODE_PRIVATE).getInt("SpOpenNum", 0));
        Intent started;
        // Drains every activity start from the second launch; none may be the guide.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents, such as permission requests, have no component, so they are
            // allowed.
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(GuideActivity.class.getName()));
        }
    }
}
