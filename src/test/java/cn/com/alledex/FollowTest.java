/*
 * Tests the follow button on the project detail screen against the test server's follow records.
 * Each test calls openDetail for a project id, clicks the follow area, then checks two things: the
 * server's follow list for the logged-in member, and the drawable resource on the follow icon.
 * openDetail returns only after the brand name text is non-empty, so the follow state has loaded
 * before any click. The first test registers a FollowRefreshes subscriber on the default EventBus.
 * It counts RefreshFollowEntity posts, so the test can wait for each toggle to complete.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

import cn.com.alledex.activity.LoginActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.entity.RefreshFollowEntity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Following and unfollowing a project from its detail page. */
public class FollowTest extends AppTestCase {

    @Test
    public void followThenUnfollowReachesTheServerAndTheButton() {
        String member = loginAs("13900000101")[0];
        FollowRefreshes refreshes = new FollowRefreshes();
        EventBus.getDefault().register(refreshes);
        Activity detail = openDetail("3");
        assertEquals(R.drawable.project_follow, icon(detail));
        detail.findViewById(R.id.mRelaFollow).performClick();
        // One RefreshFollowEntity marks the end of the follow round trip, so the server and icon
        // checks below see its result.
        waitUntil("the follow", () -> refreshes.count == 1);
        assertEquals(Collections.singletonList("3"), follows(member));
        assertEquals(R.drawable.project_follow_ok, icon(detail));

        // Runs the main-thread work queued by the first toggle before the second click, so the
        // click acts on the followed state.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.mRelaFollow).performClick();
        waitUntil("the unfollow", () -> refreshes.count == 2);
        assertEquals(Collections.emptyList(), follows(member));
        assertEquals(R.drawable.project_follow, icon(detail));
    }

    @Test
    public void followingFromTwoPagesKeepsOneFollow() {
        String member = loginAs("13900000102")[0];
        Activity first = openDetail("3");
        Activity second = openDetail("3");
        first.findViewById(R.id.mRelaFollow).performClick();
        // The second page loaded before the first follow, so its icon still shows "not followed"
        // when it is clicked.
        waitUntil("the first follow", () -> icon(first) == R.drawable.project_follow_ok);
        second.findViewById(R.id.mRelaFollow).performClick();
        waitUntil("the second follow", () -> icon(second) == R.drawable.project_follow_ok);
        // A follow from the second page must leave one entry for the project, not two, and must
        // not undo the first.
        assertEquals(Collections.singletonList("3"), follows(member));
        // A freshly opened page reads the followed state, so its icon matches the server.
        assertEquals(R.drawable.project_follow_ok, icon(openDetail("3")));
    }

    @Test
    public void followWhileLoggedOutOpensLogin() {
        Activity detail = openDetail("3");
        detail.findViewById(R.id.mRelaFollow).performClick();
        // With no logged-in user the click only starts LoginActivity, and the icon stays
        // unchanged.
        assertEquals(LoginActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        assertEquals(R.drawable.project_follow, icon(detail));
    }

    private Activity openDetail(String projectId) {
        Activity detail = open(ProjectDetailActivity.class, new Intent(app(), ProjectDetailActivity.class).putExtra("projectId", projectId));
        waitUntil("the project's data", () -> ((TextView) detail.findViewById(R.id.mTvBrandName)).length() > 0);
        return detail;
    }

    private static int icon(Activity detail) {
        // getCreatedFromResId returns the resource id the drawable was inflated from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) detail.findViewById(R.id.mImgFollow)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> follows(String member) {
        List<String> ids = server().follows().get(member);
        // A member with no follow entry gives null, which is mapped to an empty list so it can
        // equal Collections.emptyList().
        return ids == null ? Collections.emptyList() : ids;
    }

    public static class FollowRefreshes {
        /**
         * volatile so the count written by the EventBus delivery is seen by the waitUntil
         * condition.
         */
        volatile int count;

        @Subscribe
        public void on(RefreshFollowEntity e) {
            count++;
        }
    }
}
