/*
 * Tests LoginActivity. The phone number is validated before an SMS code is requested. Logging in
 * with the right code finishes the screen and stores member_id, trd_code and the fetched profile
 * in "ejmSpUser". A wrong code stores nothing. The two agreement links open ProvisionActivity with
 * its title and WebView URL. The tap helper clicks a view and then calls settle.
 */
package cn.com.alledex;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.alledex.activity.LoginActivity;
import cn.com.alledex.activity.mine.ProvisionActivity;
import cn.com.alledex.baselibrary.AuxiliaryApplication;
import cn.com.alledex.baselibrary.net.UrlInterface;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login (with the slide check before the code) and the agreement pages. */
public class LoginTest extends AppTestCase {

    private SharedPreferences user() {
        return app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE);
    }

    private void tap(LoginActivity login, int id) {
        view(login, id).performClick();
        settle();
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        String phone = "13911110018";
        LoginActivity login = open(LoginActivity.class);
        EditText phoneEdit = view(login, R.id.mEditPhone);
        phoneEdit.setText(phone);
        tap(login, R.id.mCountDownBtn);
        // the slide check (stand-in) passed and its session id reached sendSMS.php
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null);
        TextView countDown = view(login, R.id.mCountDownBtn);
        assertFalse(countDown.isEnabled());
        // While the countdown runs, the button is disabled and its label ends with this suffix.
        assertTrue(countDown.getText().toString().endsWith("秒后重新获取"));
        assertFalse(phoneEdit.isEnabled());

        ((EditText) view(login, R.id.mEditCheckCode)).setText(server().lastSmsCode(phone));
        tap(login, R.id.mTvLogin);
        waitUntil("the login screen to finish", login::isFinishing);
        // Finds the member the server created for this phone; get() throws if none exists.
        JsonObject member = server().members().stream()
                .filter(m -> phone.equals(m.get("mobile_num").getAsString())).findFirst().get();
        assertEquals(member.get("member_id").getAsString(), user().getString("member_id", ""));
        assertFalse(user().getString("trd_code", "").isEmpty());
        // the profile was fetched with the stored session
        assertEquals(phone, user().getString("mobileNum", ""));
        assertEquals(member.get("nickname").getAsString(), user().getString("nickName", ""));
        // the app's client reaches its API inside TLS
        try (Response reply = AuxiliaryApplication.getOkHttpClient().newCall(new Request.Builder().url(UrlInterface.baseUrl + "banner.php").build()).execute()) {
            assertNotNull(reply.handshake());
        }
    }

    @Test
    public void badPhoneSendsNoSmsAndWrongCodeStoresNothing() {
        LoginActivity login = open(LoginActivity.class);
        EditText phoneEdit = view(login, R.id.mEditPhone);
        // The first click is made with an empty phone field.
        tap(login, R.id.mCountDownBtn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fail the format check, so no code is recorded.
        phoneEdit.setText("2391111001");
        tap(login, R.id.mCountDownBtn);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server().lastSmsCode("2391111001"));
        // With no code sent, the countdown never starts and the button stays enabled.
        assertTrue(view(login, R.id.mCountDownBtn).isEnabled());
        ((EditText) view(login, R.id.mEditCheckCode)).setText("123456");
        tap(login, R.id.mTvLogin);
        // A code typed with an invalid phone is refused locally.
        assertEquals("信息填写有误", ShadowToast.getTextOfLatestToast());

        String phone = "13911110019";
        phoneEdit.setText(phone);
        tap(login, R.id.mCountDownBtn);
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null);
        // Any code other than the real one: if the real code is 000000, 111111 is used.
        String wrong = server().lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) view(login, R.id.mEditCheckCode)).setText(wrong);
        tap(login, R.id.mTvLogin);
        waitUntil("the server's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // On a wrong code the screen stays open and neither session key is written.
        assertFalse(login.isFinishing());
        assertEquals("", user().getString("member_id", ""));
        assertEquals("", user().getString("trd_code", ""));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class);
        String[][] links = {{"用户协议", "/yh/index.html"}, {"隐私协议", "/ys/index.html"}};
        int[] ids = {R.id.mTvUserAgreementClick, R.id.mTvPrivacyPolicyClick};
        for (int i = 0; i < ids.length; i++) {
            sleep(600);
            tap(login, ids[i]);
            // The started intent is opened as an activity and cast to the agreement page.
            ProvisionActivity page = (ProvisionActivity) openNextStarted();
            assertEquals(links[i][0], ((TextView) view(page, R.id.mTvTitle)).getText().toString());
            String url = shadowOf((WebView) view(page, R.id.mWebView)).getLastLoadedUrl();
            // The failure message is the loaded URL itself.
            assertTrue(url, url.endsWith(links[i][1]));
        }
    }
}
