/*
 * Drives the Mine tab of MainActivity and the screens its rows open under Robolectric, both logged
 * out and logged in, then checks the QR screen, the steward call and the About page. Server state
 * is prepared through post, which sends form fields straight to the backend with OkHttp. Sessions
 * come from loginAs: its first element is sent as member_id and its second as trd_code. Each
 * click's navigation is checked by reading the Intent it queues in the shadow application, and tap
 * drains that queue first so the Intent it reads is the one its own click produced.
 */
package cn.com.alledex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.alledex.activity.GuideUserInputActivity;
import cn.com.alledex.activity.LoginActivity;
import cn.com.alledex.activity.mine.AboutWeActivity;
import cn.com.alledex.activity.mine.CallStewardActivity;
import cn.com.alledex.activity.mine.FeedbackActivity;
import cn.com.alledex.activity.mine.MeExhibitionActivity;
import cn.com.alledex.activity.mine.MeFollowActivity;
import cn.com.alledex.activity.mine.MineHistoryActivity;
import cn.com.alledex.activity.mine.MineQrActivity;
import cn.com.alledex.activity.mine.ProvisionActivity;
import cn.com.alledex.activity.setting.SettingActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, my QR code, calling the steward, About. */
public class MineTest extends AppTestCase {

    /**
     * Marks the guide as seen, opens MainActivity and moves its ViewPager to page index 3 (the
     * fourth page, counting from zero). It then settles so the page's views are bound before the
     * caller reads them.
     */
    private MainActivity mineTab() {
        guideSeen();
        MainActivity main = open(MainActivity.class);
        ((ViewPager) view(main, R.id.mViewPagerMain)).setCurrentItem(3);
        settle();
        return main;
    }

    /** Taps a view and returns the Intent of the activity the app starts. */
    private Intent tap(Activity activity, int id) {
        sleep(600);
        // getNextStartedActivity pops one queued Intent per call, so this loop empties the queue.
        // nextStartedIntent then returns what this click started, not an earlier launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission requests MainActivity starts
        }
        view(activity, id).performClick();
        return nextStartedIntent();
    }

    /**
     * Sends kv as alternating name/value form fields to the given script under
     * UrlInterface.baseUrl and closes the reply unread. kv must have an even length, because an
     * odd count reads kv[i + 1] past the end and throws ArrayIndexOutOfBoundsException. execute()
     * is synchronous, so the server state is in place before the caller goes on.
     */
    private void post(String file, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            body.add(kv[i], kv[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(cn.com.alledex.baselibrary.net.UrlInterface.baseUrl + file)
                .post(body.build()).build()).execute().close();
    }

    @Test
    public void loggedOutMineTabOffersLoginAndGatedRowsSendToLogin() {
        // With no session stored, the login link shows and the nickname is hidden.
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, view(main, R.id.mTvLoginOrRegisterClick).getVisibility());
        assertEquals(View.GONE, view(main, R.id.mTvNickName).getVisibility());
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.mTvLoginOrRegisterClick).getComponent().getClassName());
        // Each of these five rows must route to LoginActivity instead of its own screen. History,
        // steward and About are not in this list; the logged-in test covers them.
        for (int row : new int[]{R.id.mRelaMyFollowClick, R.id.mRelaMyExhibitionClick, R.id.RelaSetClick,
                R.id.RelaFeedbackClick, R.id.mRelaMyQrClick}) {
            assertEquals(LoginActivity.class.getName(), tap(main, row).getComponent().getClassName());
        }
    }

    @Test
    public void loggedInMineTabShowsUserAndRowsOpenTheirScreens() throws Exception {
        String[] session = loginAs("13740400201");
        // Sets nickname 小王 and gender "2" on the server before MainActivity opens, so the header
        // can only show them if the app fetched them itself.
        post("EditMemberInfor.php", "member_id", session[0], "trd_code", session[1], "nickname", "小王", "gender", "2");
        guideSeen();
        MainActivity main = open(MainActivity.class);
        // Waits until MainActivity has written nickName into ejmSpUser. The tab is switched only
        // after that, so the header is read once the name is in local storage.
        waitUntil("the user info", () -> "小王".equals(app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).getString("nickName", "")));
        ((ViewPager) view(main, R.id.mViewPagerMain)).setCurrentItem(3);
        settle();
        assertEquals(View.GONE, view(main, R.id.mTvLoginOrRegisterClick).getVisibility());
        assertEquals("小王", ((TextView) view(main, R.id.mTvNickName)).getText().toString());
        assertEquals(View.VISIBLE, view(main, R.id.mImgGenderIcon).getVisibility());
        assertEquals(View.VISIBLE, view(main, R.id.mImgHeader).getVisibility());
        // rows and screens are parallel arrays of nine entries each, and rows[i] must open
        // screens[i]. RelaSetClick and mImgHeader both open SettingActivity. This member never
        // posted register.php, so the QR row opens GuideUserInputActivity rather than
        // MineQrActivity.
        int[] rows = {R.id.mRelaHistoryClick, R.id.mRelaCallStewardClick, R.id.RelaAboutMeClick, R.id.mRelaMyFollowClick,
                R.id.mRelaMyExhibitionClick, R.id.RelaSetClick, R.id.mImgHeader, R.id.RelaFeedbackClick, R.id.mRelaMyQrClick};
        Class<?>[] screens = {MineHistoryActivity.class, CallStewardActivity.class, AboutWeActivity.class, MeFollowActivity.class,
                MeExhibitionActivity.class, SettingActivity.class, SettingActivity.class, FeedbackActivity.class, GuideUserInputActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), tap(main, rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void qrRowShowsTheServersQrCode() throws Exception {
        // register.php fills in the full profile for this member, and after that the QR row leads
        // to MineQrActivity instead of the profile form.
        String[] session = loginAs("13740400202");
        post("register.php", "member_id", session[0], "trd_code", session[1], "mobile", "13740400202", "nickname", "李四", "gender", "1",
                "money", "1", "child_industry", "101", "province_id", "110000", "city_id", "110100");
        MainActivity main = mineTab();
        // The row is tapped only after MainActivity has stored a non-empty exhibitionQr.
        waitUntil("the stored QR", () -> !app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).getString("exhibitionQr", "").isEmpty());
        Intent intent = tap(main, R.id.mRelaMyQrClick);
        assertEquals(MineQrActivity.class.getName(), intent.getComponent().getClassName());
        Activity qr = open(MineQrActivity.class, intent);
        // The name shown is 用户 followed by the last four digits of the login phone 13740400202,
        // not the nickname 李四 posted above.
        assertEquals("用户0202", ((TextView) view(qr, R.id.mTvUserName)).getText().toString());
        // Polls until the ImageView has a drawable, rather than checking right after the screen
        // opens.
        waitUntil("the QR picture", () -> ((ImageView) view(qr, R.id.mImgMineQr)).getDrawable() != null);
    }

    @Test
    public void qrScreenWithoutServerQrOpensTheProfileForm() {
        loginAs("13740400203");
        // A non-empty local exhibitionQr alone is not enough. With no register.php for this
        // member, the screen still starts GuideUserInputActivity as soon as it opens.
        app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).edit().putString("exhibitionQr", "stale").commit();
        open(MineQrActivity.class);
        assertEquals(GuideUserInputActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void callStewardDialsAfterPermission() {
        CallStewardActivity call = open(CallStewardActivity.class);
        view(call, R.id.mTvCallPhoneServiceClick).performClick();
        // The first click only requests CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(call).getLastRequestedPermission().requestedPermissions[0]);
        // Drops one queued Intent, so the null check below sees only what the denial might start.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Feeds a denial back with request code 101. The outcome must be the no-permission toast
        // and no dial Intent.
        call.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(call.getString(R.string.string_call_phone_no_permissions), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Once the permission is granted, a second click dials at once without asking again, using
        // ACTION_CALL and the number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        settle();
        view(call, R.id.mTvCallPhoneServiceClick).performClick();
        Intent dial = nextStartedIntent();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void aboutShowsVersionAndOpensAgreements() {
        AboutWeActivity about = open(AboutWeActivity.class);
        assertEquals("V1.0.0", ((TextView) view(about, R.id.mTvVersionNum)).getText().toString());
        // links[i] pairs a title with a fragment of the URL that rows[i] loads. As the ids stand,
        // mRelaAboutMeClick opens the user agreement and mRelaFeedbackClick opens the privacy
        // agreement.
        String[][] links = {{"用户协议", "/yh/"}, {"隐私协议", "/ys/"}};
        int[] rows = {R.id.mRelaAboutMeClick, R.id.mRelaFeedbackClick};
        for (int i = 0; i < 2; i++) {
            sleep(600);
            view(about, rows[i]).performClick();
            Activity page = openNextStarted();
            assertTrue(page instanceof ProvisionActivity);
            assertEquals(links[i][0], ((TextView) view(page, R.id.mTvTitle)).getText().toString());
            assertTrue(shadowOf((WebView) view(page, R.id.mWebView)).getLastLoadedUrl().contains(links[i][1]));
        }
        // Opening both agreements leaves About open beneath them.
        assertFalse(about.isFinishing());
    }
}
