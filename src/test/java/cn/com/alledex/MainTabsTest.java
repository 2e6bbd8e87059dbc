/*
 * Tests MainActivity as the tab host and its start-up work. This covers four tabs and the back
 * key, network-loss toasts, the profile refresh or session drop for a stored user, the update
 * offer and its install intent, the storage permission gate on that check, and the lead-capture
 * prompt. The prompt's delay runs on RxJava's computation scheduler. It is swapped for a
 * TestScheduler before each test and reset after, so tests advance time by hand and then idle the
 * main looper. SpOpenNum in "ejmSpConfig" counts opens and, with the stored QR and profile flag,
 * decides whether the prompt shows.
 */
package cn.com.alledex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.com.alledex.activity.GuideUserInputActivity;
import cn.com.alledex.activity.setting.SettingActivity;
import cn.com.alledex.baselibrary.view.NoScrollViewPager;
import cn.com.alledex.dialog.DialogGainUserMessage;
import cn.com.alledex.dialog.DialogUpdateApp;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab host, the silent profile refresh, the update check and the lead-capture prompt. */
public class MainTabsTest extends AppTestCase {
    // the prompt's 10 s timer runs on RxJava's computation scheduler: a test clock drives it
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        // Every request for the computation scheduler returns the test clock. It must be installed
        // before MainActivity starts its timer.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetClock() {
        // Restores the default schedulers so later tests run on real time.
        RxJavaPlugins.reset();
    }

    private static void back(Activity activity) {
        // Sends a full press: Activity handles back on the up event that follows a tracked down
        // event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences sp(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void tabsSwitchAndBackGoesHomeThenLeaves() {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        TabLayout tabs = view(main, R.id.mTabLayout);
        NoScrollViewPager pager = view(main, R.id.mViewPagerMain);
        assertEquals(4, tabs.getTabCount());
        // Walks from tab 3 down to tab 1, so the last selected tab is not Home and the first back
        // has work to do.
        for (int i = 3; i >= 1; i--) {
            tabs.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }
        // Drops earlier starts, such as the permission request, so only starts caused by back are
        // seen.
        shadowOf(main).clearNextStartedActivities();
        back(main);
        // The first back only returns to tab 0.
        assertEquals(0, pager.getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());
        back(main);
        // The second back only shows the exit hint.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        back(main);
        // The third back starts the home screen; the activity is not finished.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void lostNetworkIsToldAtStartAndWhenItDrops() {
        guideSeen();
        // Moving the screen to the background and back re-runs its start and resume handling.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().start().resume(); // away and back
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        // A null active network plus the connectivity broadcast should produce the disconnected
        // toast.
        shadowOf(network).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开", ShadowToast.getTextOfLatestToast());
        open(MainActivity.class);
        // A launch while offline shows the start-up warning instead.
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedUserIsRefreshedSilentlyAtStart() {
        guideSeen();
        loginAs("13800001101");
        MainActivity main = open(MainActivity.class);
        // The nickname is "用户" followed by the last four digits of the phone.
        waitUntil("the profile", () -> "用户1101".equals(sp("ejmSpUser").getString("nickName", null)));
        assertEquals("13800001101", sp("ejmSpUser").getString("mobileNum", null));
        TabLayout tabs = view(main, R.id.mTabLayout);
        tabs.getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("用户1101"));
    }

    @Test
    public void expiredStoredSessionIsDropped() {
        guideSeen();
        // A stale trd_code makes the server refuse the refresh, and every key in "ejmSpUser" is
        // then cleared.
        sp("ejmSpUser").edit().putString("member_id", "10001").putString("trd_code", "stale").commit();
        open(MainActivity.class);
        waitUntil("the re-login toast", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sp("ejmSpUser").getAll().isEmpty());
    }

    private DialogUpdateApp updateDialog() {
        final Dialog[] found = new Dialog[1];
        // Scans all shown dialogs each time the condition is checked; the last showing
        // DialogUpdateApp wins. The array lets the lambda hand the result back.
        waitUntil("the update dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                found[0] = d instanceof DialogUpdateApp && d.isShowing() ? d : found[0];
            }
            return found[0] != null;
        });
        return (DialogUpdateApp) found[0];
    }

    @Test
    public void newerVersionIsOfferedAtStartAndInstalled() {
        guideSeen();
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class);
        DialogUpdateApp dialog = updateDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("V1.0.1") && shown.contains("首页加载更快"));
        dialog.getTvUpdate().performClick();
        assertFalse(dialog.isShowing());
        Intent install = nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data uses this content provider authority, not a file path.
        assertEquals("cn.com.alledex.updateProvider", install.getData().getAuthority());
    }

    @Test
    public void deniedStorageSkipsTheStartCheck() {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered with request code 100.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("未获得存储权限，无法检查更新", ShadowToast.getTextOfLatestToast());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof DialogUpdateApp);
        }
    }

    @Test
    public void settingsRowOffersTheNewerVersion() {
        loginAs("13800001102");
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity setting = open(SettingActivity.class);
        view(setting, R.id.mRelaVersionUpdateClick).performClick();
        assertTrue(texts(updateDialog().getWindow().getDecorView()).contains("V1.0.1"));
    }

    @Test
    public void leadPromptAfterTenSecondsOpensProfileForm() {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        // At 9 s of clock time the prompt has not appeared; one more second shows it.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(promptOf(main));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = promptOf(main);
        assertTrue(prompt != null && prompt.isShowing());
        // The first launch after the guide sets the count to 1, and the prompt shows at that
        // count.
        assertEquals(1, sp("ejmSpConfig").getInt("SpOpenNum", 0));
        prompt.findViewById(R.id.mImgGainUserMessage).performClick();
        assertFalse(prompt.isShowing());
        Activity form = openNextStarted();
        assertTrue(form instanceof GuideUserInputActivity);
    }

    /** The lead-capture prompt shown on this screen, or null (other tests' screens may still run timers). */
    private static Dialog promptOf(Activity screen) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity that created it; comparing the base context
            // ignores dialogs from other screens.
            if (d instanceof DialogGainUserMessage && ((ContextWrapper) d.getContext()).getBaseContext() == screen) {
                return d;
            }
        }
        return null;
    }

    /** Opens the app once; whether the prompt shows 10 s later. */
    private boolean prompts() {
        // setup runs create, start and resume. The clock then moves 10 s, and destroy ends the
        // screen before the check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        return promptOf(controller.get()) != null;
    }

    @Test
    public void promptTimerEndsWithItsScreen() {
        guideSeen();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        // recreate destroys the first instance; its pending timer must not show a prompt on it.
        controller.recreate(); // e.g. the phone is turned within the 10 s
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(promptOf(first));
    }

    @Test
    public void leadPromptOnlyEveryThirdOpenWithoutQrOrProfile() {
        guideSeen();
        // Trace from a count of 1: the next two opens make 2 and 3 with no prompt, and the third
        // makes 4 and prompts, as at count 1.
        sp("ejmSpConfig").edit().putInt("SpOpenNum", 1).commit();
        assertFalse(prompts());
        assertFalse(prompts());
        assertEquals(3, sp("ejmSpConfig").getInt("SpOpenNum", 0));
        assertTrue(prompts());
        sp("ejmSpConfig").edit().putInt("SpOpenNum", 0).commit();
        // A stored exhibitionQr suppresses the prompt even at count 1.
        sp("ejmSpUser").edit().putString("exhibitionQr", "http://api.expo-app.example/img/qr.png").commit();
        assertFalse(prompts());
        // The SpGainUserMeessageOk flag suppresses it as well; the user preferences are cleared so
        // the QR no longer applies.
        sp("ejmSpConfig").edit().putInt("SpOpenNum", 0).putBoolean("SpGainUserMeessageOk", true).commit();
        sp("ejmSpUser").edit().clear().commit();
        assertFalse(prompts());
    }
}
