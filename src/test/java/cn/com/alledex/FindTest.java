/*
 * Opens MainActivity's Find tab and taps each of its four channels in turn, checking that each
 * starts the expected list screen with a coverUrl ending in that channel's image. Every captured
 * intent is then opened as its activity to confirm that its list fills.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import cn.com.alledex.activity.find.ArticleListActivity;
import cn.com.alledex.activity.find.ChoicenessActivity;
import cn.com.alledex.activity.find.RecentExhibitionActivity;
import cn.com.alledex.activity.find.StarInterviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Find tab's channels and the four screens they open. */
public class FindTest extends AppTestCase {

    @Test
    public void channelsOpenTheirListsWithCover() {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
        ((TabLayout) view(main, R.id.mTabLayout)).getTabAt(2).view.performClick();
        RecyclerView channels = view(main, R.id.mRecyclerFind);
        // Both the adapter count and the laid-out child count must be four, so each position has a
        // holder to click.
        waitUntil("the channels", () -> channels.getAdapter().getItemCount() == 4 && channels.getChildCount() == 4);
        Class<?>[] screens = {RecentExhibitionActivity.class, ChoicenessActivity.class, StarInterviewActivity.class, ArticleListActivity.class};
        int[] lists = {R.id.mRecyclerRecentExhibition, R.id.mRecyclerChoiceness, R.id.mRecyclerStarInterview, R.id.mRecyclerArticle};
        for (int i = 0; i < 4; i++) {
            channels.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = nextStartedIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Channel i's cover ends in find_(i+4).png: channel 0 uses find_4.png and channel 3
            // uses find_7.png.
            assertTrue(intent.getStringExtra("coverUrl"), intent.getStringExtra("coverUrl").endsWith("find_" + (i + 4) + ".png"));
            // asSubclass narrows the Class<?> entry to an Activity type, as open requires.
            Activity screen = open(screens[i].asSubclass(Activity.class), intent);
            RecyclerView list = view(screen, lists[i]);
            waitUntil(screens[i].getSimpleName() + "'s list", () -> list.getAdapter().getItemCount() > 0);
            sleep(600);
        }
    }
}
