/*
 * Tests browsing history. An empty MineHistoryActivity first shows its empty view. The test then
 * opens a project, an article and an exhibition detail screen; each adds one BrowseHistoryHelper
 * record, and the test waits for the record count after each. A new history screen then lists a
 * date header followed by the records, newest first. Clicking each record starts the matching
 * detail screen with the same id extra. The viewed and details arrays are paired by index.
 */
package cn.com.alledex;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.com.alledex.activity.find.ArticleDetailActivity;
import cn.com.alledex.activity.find.ExhibitionDetailActivity;
import cn.com.alledex.activity.mine.MineHistoryActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.entity.BrowseHistory;
import cn.com.alledex.helper.BrowseHistoryHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing history lists the viewed details and reopens them. */
public class HistoryTest extends AppTestCase {

    @Test
    public void historyListsViewedItemsAndReopensThem() {
        MineHistoryActivity empty = open(MineHistoryActivity.class);
        assertEquals(View.VISIBLE, view(empty, R.id.mRelaEmpty).getVisibility());
        empty.finish();
        String[][] viewed = {{"projectId", "1"}, {"articleId", "2"}, {"exhibitionId", "3"}};
        Class<?>[] details = {ProjectDetailActivity.class, ArticleDetailActivity.class, ExhibitionDetailActivity.class};
        for (int i = 0; i < 3; i++) {
            // asSubclass narrows the Class<?> so it can be passed to open as an Activity class.
            open(details[i].asSubclass(android.app.Activity.class), new Intent(app(), details[i]).putExtra(viewed[i][0], viewed[i][1]));
            // A copy of i, because the lambda below needs an effectively final value.
            int n = i + 1;
            waitUntil("the history entry", () -> BrowseHistoryHelper.getInstance().queryAllData().size() == n);
        }
        // Clears every start left by the detail screens, so the assertNull and nextStartedIntent
        // calls below see only the history screen's starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // anything the detail screens started
        }
        MineHistoryActivity history = open(MineHistoryActivity.class);
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String shown = texts(history.getWindow().getDecorView());
        assertEquals(View.GONE, view(history, R.id.mRelaEmpty).getVisibility());
        ListView list = view(history, R.id.mLvHistory);
        // a date header first, then the records newest first
        String header = ((BrowseHistory) list.getItemAtPosition(0)).getTimeDate();
        // The first row is a header whose date starts with today's date in yyyy-MM-dd form, and
        // the same text is on screen.
        assertTrue(header.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) && shown.contains(header));
        String[] titles = {"2024广州餐饮加盟博览会", "社区便利店的下一个十年", "小满火锅"};
        int row = 0;
        // The list is newest first, so titles[i] belongs to details[2 - i]: i = 0 is the
        // exhibition opened last, and i = 2 is the project opened first.
        for (int i = 0; i < 3; i++) {
            assertTrue(shown, shown.contains(titles[i]));
            // The pre-increment moves past the row just checked, and the loop skips header rows,
            // which have a null title.
            while (((BrowseHistory) list.getItemAtPosition(++row)).getTitle() == null) {
                // a header row
            }
            assertEquals(titles[i], ((BrowseHistory) list.getItemAtPosition(row)).getTitle());
            sleep(600);
            // Uses row as the child index, which holds only while every row is on screen and the
            // first visible row is position 0.
            list.performItemClick(list.getChildAt(row), row, row);
            Intent reopened = nextStartedIntent();
            assertEquals(details[2 - i].getName(), reopened.getComponent().getClassName());
            assertEquals(viewed[2 - i][1], reopened.getStringExtra(viewed[2 - i][0]));
        }
    }
}
