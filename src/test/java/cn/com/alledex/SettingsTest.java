/*
 * Robolectric tests for the account settings screens: feedback, avatar, nickname, gender,
 * image-cache clearing, logout and an expired session. Each test signs in with its own phone
 * number, acts on the screens, and then checks both the test server's records (members, feedback)
 * and the local "ejmSpUser" preferences. Picture pickers are answered by writing a small file and
 * returning its path, and the uploaded copy is then downloaded and compared byte for byte.
 * signedIn must run before any screen is opened, because it fills the preferences those screens
 * read.
 */
package cn.com.alledex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import androidx.viewpager.widget.ViewPager;
import cn.com.alledex.activity.LoginActivity;
import cn.com.alledex.activity.mine.FeedbackActivity;
import cn.com.alledex.activity.setting.ModifyGenderActivity;
import cn.com.alledex.activity.setting.ModifyUserNameActivity;
import cn.com.alledex.activity.setting.SettingActivity;
import cn.com.alledex.helper.UserInfoHelper;
import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, avatar, nickname, gender, image cache, log out; the expired session. */
public class SettingsTest extends AppTestCase {

    private SharedPreferences user() {
        // The preferences file holding the signed-in session and profile, from which the tests
        // read nickName, logo and gender.
        return app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE);
    }

    /** Logs in and loads the profile into ejmSpUser, as MainActivity does on start. */
    private String[] signedIn(String phone) {
        // session[0] is the member id and session[1] the trd_code, the two values the logout test
        // posts as member_id and trd_code.
        String[] session = loginAs(phone);
        // The listener does nothing; the profile's arrival is detected instead through nickName
        // appearing in the preferences.
        new UserInfoHelper().getUserInfo(app(), session[0], session[1], new UserInfoHelper.OnUserInfoListener() {
            public void onUserInfo(cn.com.alledex.entity.UserInfoEntity.DataBean userInfo) {
            }

            public void onUserInfoRequestError(Throwable throwable) {
            }

            public void onDisposable(Disposable disposable) {
            }
        });
        waitUntil("the profile", () -> !user().getString("nickName", "").isEmpty());
        return session;
    }

    private JsonObject member(String id) {
        // get() throws NoSuchElementException if the server has no member with this id.
        return server().members().stream().filter(m -> m.get("member_id").getAsString().equals(id)).findFirst().get();
    }

    /** Answers the picture picker the screen started with a picture file; returns its bytes. */
    private byte[] pick(Activity screen, String name) throws Exception {
        // The picker's intent is needed to route the result back to the request the screen made.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = new File(app().getCacheDir(), name);
        // The content includes the file name, so each picture's bytes differ and a mix-up between
        // uploads would fail the comparison.
        byte[] bytes = ("picture " + name).getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        // The picked file's path goes back under the "image_Path" extra.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_Path", file.getPath()));
        return bytes;
    }

    private static byte[] download(String url) throws Exception {
        // A plain GET with a new client; the body bytes are compared with what was written.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void feedbackSendsTextAndThreePictures() throws Exception {
        String[] session = signedIn("13740400301");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        GridView grid = view(feedback, R.id.mGridViewIcon);
        view(feedback, R.id.mTvSubmit).performClick();
        // Submitting with nothing filled in complains about the contact first; the message is
        // checked only after a contact is entered.
        assertEquals(feedback.getString(R.string.string_please_input_link_type), ShadowToast.getTextOfLatestToast());
        ((EditText) view(feedback, R.id.mEditPhone)).setText("13740400301");
        settle();
        view(feedback, R.id.mTvSubmit).performClick();
        assertEquals(feedback.getString(R.string.string_please_full_message), ShadowToast.getTextOfLatestToast());
        ((EditText) view(feedback, R.id.mEditSuggest)).setText("搜索太慢");
        // The counter shows the characters typed over the 500 limit: 搜索太慢 is 4 characters, giving
        // "4/500".
        assertEquals("4/500", ((TextView) view(feedback, R.id.mTvWordNum)).getText().toString());
        byte[][] pictures = new byte[3][];
        for (int i = 0; i < 3; i++) {
            // Clicking cell i starts the picker, which pick then answers with picture i.
            grid.performItemClick(null, i, i);
            pictures[i] = pick(feedback, "fb" + i + ".jpg");
        }
        // After three pictures the grid holds exactly three cells, one per picture.
        assertEquals(3, grid.getAdapter().getCount());
        settle();
        view(feedback, R.id.mTvSubmit).performClick();
        // The stored feedback is found by this test's member id, so records from other tests do
        // not match.
        waitUntil("the stored feedback", () -> server().feedback().stream().anyMatch(f -> f.get("member_id").getAsString().equals(session[0])));
        JsonObject stored = server().feedback().stream().filter(f -> f.get("member_id").getAsString().equals(session[0])).findFirst().get();
        assertEquals("搜索太慢", stored.get("content").getAsString());
        assertEquals("13740400301", stored.get("contact_infor").getAsString());
        JsonArray imgs = stored.getAsJsonArray("img");
        assertEquals(3, imgs.size());
        for (int i = 0; i < 3; i++) {
            // The pictures are stored in the order they were picked, and each URL serves exactly
            // the bytes that were written.
            assertArrayEquals(pictures[i], download(imgs.get(i).getAsString()));
        }
        waitUntil("the screen to close", feedback::isFinishing);
    }

    @Test
    public void avatarUploadsAndIsStored() throws Exception {
        String[] session = signedIn("13740400302");
        SettingActivity setting = open(SettingActivity.class);
        view(setting, R.id.mRelaModifyHeader).performClick();
        byte[] picture = pick(setting, "Header.jpg");
        // The logo preference is filled only after the upload succeeds, so its arrival marks the
        // end of the round trip.
        waitUntil("the new logo", () -> !user().getString("logo", "").isEmpty());
        String logo = member(session[0]).get("logo").getAsString();
        assertEquals(logo, user().getString("logo", ""));
        // The server's logo and the preference agree, and that URL serves the picked picture.
        assertArrayEquals(picture, download(logo));
    }

    @Test
    public void nicknameChangeReachesServerAndSettings() throws Exception {
        String[] session = signedIn("13740400303");
        SettingActivity setting = open(SettingActivity.class);
        // The default nickname is 用户 followed by the phone's last four digits: 13740400303 gives
        // 用户0303.
        assertEquals("用户0303", ((TextView) view(setting, R.id.mTvNameValue)).getText().toString());
        view(setting, R.id.mRelaNameClick).performClick();
        ModifyUserNameActivity modify = open(ModifyUserNameActivity.class, nextStartedIntent());
        EditText name = view(modify, R.id.mEditUserName);
        assertEquals("用户0303", name.getText().toString());
        name.setText("  ");
        view(modify, R.id.mTvSave).performClick();
        // A name of spaces only is rejected with a toast before any request is made.
        assertEquals(modify.getString(R.string.string_input_name_modify), ShadowToast.getTextOfLatestToast());
        settle();
        name.setText(" 老张 ");
        // offline() is closed when the block ends, so only this save attempt runs without a
        // network.
        try (AutoCloseable noNetwork = offline()) {
            view(modify, R.id.mTvSave).performClick();
            waitUntil("the failure notice", () -> modify.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        }
        // A failed save keeps the screen open so the name can be saved again.
        assertFalse(modify.isFinishing());
        settle();
        view(modify, R.id.mTvSave).performClick();
        waitUntil("the screen to close", modify::isFinishing);
        // The surrounding spaces of " 老张 " are trimmed before the name reaches the server and the
        // preferences.
        assertEquals("老张", member(session[0]).get("nickname").getAsString());
        assertEquals("老张", user().getString("nickName", ""));
    }

    @Test
    public void genderChangeReachesServerAndSettings() {
        String[] session = signedIn("13740400304");
        // A controller is kept so the same settings screen can be paused and resumed later to
        // refresh it.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        assertEquals("未设置", ((TextView) view(setting, R.id.mTvGenderValue)).getText().toString());
        view(setting, R.id.mRelaGenderClick).performClick();
        ModifyGenderActivity modify = open(ModifyGenderActivity.class, nextStartedIntent());
        view(modify, R.id.mRelaBoy).performClick();
        settle();
        // Picking boy and then girl saves only the last choice, stored as "2".
        view(modify, R.id.mRelaGirl).performClick();
        settle();
        view(modify, R.id.mTvSave).performClick();
        waitUntil("the screen to close", modify::isFinishing);
        assertEquals("2", member(session[0]).get("gender").getAsString());
        assertEquals("2", user().getString("gender", ""));
        // Pausing and resuming makes the screen re-read the gender, so it now shows 女 for "2".
        controller.pause().resume();
        assertEquals("女", ((TextView) view(setting, R.id.mTvGenderValue)).getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        signedIn("13740400305");
        File cache = Glide.getPhotoCacheDir(app());
        // A 2048-byte file in Glide's photo cache makes the size read 2048 / 1024 = "2.00KB".
        Files.write(new File(cache, "cached.0").toPath(), new byte[2048]);
        SettingActivity setting = open(SettingActivity.class);
        TextView size = view(setting, R.id.mTvCacheValue);
        assertEquals("2.00KB", size.getText().toString());
        view(setting, R.id.mRelaCancelCacheClick).performClick();
        // The cleared size is shown as "0.0Byte".
        waitUntil("the cleared cache", () -> "0.0Byte".equals(size.getText().toString()));
        assertTrue(!new File(cache, "cached.0").exists());
    }

    @Test
    public void logoutEndsSessionAndGatesSettings() throws Exception {
        String[] session = signedIn("13740400306");
        guideSeen();
        MainActivity main = open(MainActivity.class);
        ((ViewPager) view(main, R.id.mViewPagerMain)).setCurrentItem(3);
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // MainActivity's permission request
        }
        view(main, R.id.RelaSetClick).performClick();
        SettingActivity setting = (SettingActivity) openNextStarted();
        view(setting, R.id.mTvQuitAccountClick).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the screen to close", setting::isFinishing);
        // Logging out empties every stored preference, not only the session keys.
        assertTrue(user().getAll().isEmpty());
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cn.com.alledex.baselibrary.net.UrlInterface.baseUrl + "MemberInfor.php")
                .post(new FormBody.Builder().add("member_id", session[0]).add("trd_code", session[1]).build()).build()).execute().body().string();
        // The old member_id and trd_code are posted directly to the server; if the expected code
        // is missing, the answer text is used as the failure message.
        assertTrue(answer, answer.contains("\"008\""));
        sleep(600);
        view(main, R.id.RelaSetClick).performClick();
        // With the preferences empty, the settings entry leads to the login screen instead.
        assertEquals(LoginActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void expiredSessionAsksForLoginAndClearsUser() {
        // commit() writes synchronously, so the fabricated session is in place before the screen
        // reads it.
        user().edit().putString("member_id", "19999").putString("trd_code", "expired").putString("nickName", "旧名").commit();
        ModifyUserNameActivity modify = open(ModifyUserNameActivity.class);
        ((EditText) view(modify, R.id.mEditUserName)).setText("新名");
        view(modify, R.id.mTvSave).performClick();
        waitUntil("the re-login toast", () -> modify.getString(R.string.string_ref_login).equals(ShadowToast.getTextOfLatestToast()));
        // The server's rejection of the session both shows the re-login toast and empties the
        // preferences.
        assertTrue(user().getAll().isEmpty());
    }
}
