/*
 * Checks the follow list and the exhibition sign-up list that rows of the Mine tab open, with
 * server data seeded through post. Each test logs in, creates follows or sign-ups over HTTP,
 * reaches the screen through fromMine and waits for the seeded entries to show. The follow test
 * then checks three things: a long press opens nothing, a tap opens the project, and unfollowing
 * there empties the list still open behind it. The exhibition test checks the Intent a row
 * produces and that the adapter binds an entity with no fields set.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import cn.com.alledex.activity.find.ExhibitionDetailActivity;
import cn.com.alledex.activity.mine.MeExhibitionActivity;
import cn.com.alledex.activity.mine.MeFollowActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.adapter.MineExhibitionAdapter;
import cn.com.alledex.baselibrary.net.UrlInterface;
import cn.com.alledex.entity.MineExhibitionDataEntity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My followed projects and my exhibition sign-ups, opened from the Mine tab. */
public class MyListsTest extends AppTestCase {

    /**
     * Pairs kv into form fields as the other tests do, but returns the reply body as text so
     * callers can check its result code. An odd-length kv throws on the last key.
     */
    private String post(String file, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            body.add(kv[i], kv[i + 1]);
        }
        return new OkHttpClient().newCall(new Request.Builder().url(UrlInterface.baseUrl + file).post(body.build()).build())
                .execute().body().string();
    }

    /** Opens the Mine tab and the screen behind one of its rows. */
    private Activity fromMine(int row) {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        ((ViewPager) view(main, R.id.mViewPagerMain)).setCurrentItem(3);
        settle();
        // Empties the started-activity queue, so openNextStarted below opens the screen this row
        // click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // MainActivity's permission request
        }
        view(main, row).performClick();
        return openNextStarted();
    }

    @Test
    public void followListShowsFollowsOpensThemAndReloads() throws Exception {
        String[] session = loginAs("13740400401");
        // Follows project 1 for this member, and the reply must contain the quoted code "000".
        assertTrue(post("like.php", "member_id", session[0], "trd_code", session[1], "jump_id", "1", "type", "1", "status", "1").contains("\"000\""));
        MeFollowActivity follow = (MeFollowActivity) fromMine(R.id.mRelaMyFollowClick);
        View root = follow.getWindow().getDecorView();
        waitUntil("the followed project", () -> texts(root).contains("小满火锅"));
        assertEquals(View.GONE, view(follow, R.id.mRelaEmpty).getVisibility());
        // a long press is a gesture of its own: releasing it opens nothing
        View row = ((RecyclerView) view(follow, R.id.mRecyclerFollow)).getChildAt(0);
        // DOWN and UP share one down time. Between them the looper is advanced 100 ms past the
        // long-press timeout, so the row sees a long press rather than a tap.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        for (int i = 0; i < 6; i++) { // the route starts a screen off the main thread
            settle();
            // Repeating the settle and check six times gives a start issued later from another
            // thread a chance to show up before the test concludes none happened.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // A plain click does open the project, with projectId "1" as its extra.
        row.performClick();
        Intent detail = nextStartedIntent();
        assertEquals("1", detail.getStringExtra("projectId"));
        ProjectDetailActivity project = open(ProjectDetailActivity.class, detail);
        waitUntil("the project", () -> texts(project.getWindow().getDecorView()).contains("小满火锅"));
        // Unfollows from the detail page. The follow screen, still alive behind it, must switch to
        // its empty view, and the server's follow set for this member must be empty.
        view(project, R.id.mRelaFollow).performClick();
        waitUntil("the emptied list", () -> view(follow, R.id.mRelaEmpty).getVisibility() == View.VISIBLE);
        assertTrue(server().follows().get(session[0]).isEmpty());
    }

    @Test
    public void exhibitionListShowsSignUpsAndOpensThem() throws Exception {
        String[] session = loginAs("13740400402");
        // Signs up for exhibitions 1 and 2 in that order, and each reply must carry "000".
        for (String id : new String[]{"1", "2"}) {
            assertTrue(post("Exhibitors.php", "member_id", session[0], "trd_code", session[1], "jump_id", id, "nickname", "王五", "gender", "1",
                    "mobile", "13740400402", "type", "2", "money", "1", "child_industry", "101").contains("\"000\""));
        }
        MeExhibitionActivity mine = (MeExhibitionActivity) fromMine(R.id.mRelaMyExhibitionClick);
        View root = mine.getWindow().getDecorView();
        waitUntil("the sign-ups", () -> texts(root).contains("BFE | 2024上海国际连锁加盟展览会"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("BFE | 2024北京特许加盟展") && shown.contains("2024.10.18-10.20") && shown.contains("已报名"));
        sleep(600);
        ((RecyclerView) view(mine, R.id.mRecyclerExhibition)).getChildAt(0).performClick();
        Intent detail = nextStartedIntent();
        assertEquals(ExhibitionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row holds exhibition 2, the later of the two sign-ups.
        assertEquals("2", detail.getStringExtra("exhibitionId"));
        // an item that comes without a sign is shown as well
        RecyclerView list = view(mine, R.id.mRecyclerExhibition);
        // Binds a DataBean with no fields set. There is no assertion here; the test fails only if
        // creating or binding the holder throws.
        MineExhibitionAdapter adapter = new MineExhibitionAdapter(mine, Collections.singletonList(new MineExhibitionDataEntity.DataBean()));
        adapter.onBindViewHolder(adapter.onCreateViewHolder(list, 0), 0);
    }
}
