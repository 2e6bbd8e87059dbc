/*
 * Tests the consultation paths on ProjectDetailActivity: the inline message form, the message
 * dialog, the call button and free consult. When logged out, the forms show an SMS code row.
 * Submitting with a valid code stores the message on the test server and logs the user in by
 * writing member_id into "ejmSpUser". Messages are found on the server by mobile and jump_id.
 * toastText reads the latest toast's view, and plain toast text is read separately. In these tests
 * project 1 dials 4008001001, while project 2 has no phone service.
 */
package cn.com.alledex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.alledex.activity.LoginActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving a consultation message, and calling or consulting a project. */
public class LeaveMessageTest extends AppTestCase {

    @Test
    public void pageMessageWhileLoggedOutNeedsAnSmsCodeAndLogsIn() {
        String phone = "13900000201";
        Activity detail = openDetail("1");
        // The user is logged out, so the code row is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mRelaCheckCode).getVisibility());
        type(detail, R.id.mEditLeaveName, "王女士");
        // Choosing this radio button stores gender "2" with the message.
        detail.findViewById(R.id.mRadioBtnGirl).performClick();
        type(detail, R.id.mEditLeavePhone, phone);
        detail.findViewById(R.id.mCountDownBtnCheckCode).performClick();
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null);
        // Requesting a code locks the phone field.
        assertFalse(detail.findViewById(R.id.mEditLeavePhone).isEnabled());
        type(detail, R.id.mEditLeaveCheckCode, server().lastSmsCode(phone));
        detail.findViewById(R.id.mTvLeaveSubmit).performClick();
        // Both the server record and the local login must appear before the checks below.
        waitUntil("the stored message and the login", () -> message(phone, "1") != null && !user("member_id").isEmpty());
        JsonObject message = message(phone, "1");
        // With no typed content, the message is built from the project name in a fixed template.
        assertEquals("我想了解\"小满火锅\"项目的开店详情和具体方案。", message.get("content").getAsString());
        assertEquals("王女士", message.get("nickname").getAsString());
        assertEquals("2", message.get("gender").getAsString());
        // The stored member_id is the one the submit logged in as.
        assertEquals(message.get("member_id").getAsString(), user("member_id"));
        assertTrue(toastText().contains("留言成功，顾问将尽快联系您"));
        // After login the form switches to its logged-in layout without the code row.
        waitUntil("the logged-in form", () -> detail.findViewById(R.id.mRelaCheckCode).getVisibility() == View.GONE);
    }

    @Test
    public void dialogMessageWhileLoggedInIsStored() {
        String member = loggedIn("13900000202");
        Activity detail = openDetail("2");
        detail.findViewById(R.id.mRelaGetLeaveMessage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // When logged in, the dialog hides the code row and fills the phone from the mobileNum
        // that loggedIn saved.
        assertEquals(View.GONE, dialog.findViewById(R.id.mRelaCheckCode).getVisibility());
        assertEquals("13900000202", ((TextView) dialog.findViewById(R.id.mEditPhone)).getText().toString());
        ((EditText) dialog.findViewById(R.id.mEditLeaveContent)).setText("想了解加盟费用");
        dialog.findViewById(R.id.mTvSubmitLeaveMessage).performClick();
        waitUntil("the stored message", () -> message("13900000202", "2") != null);
        assertEquals(member, message("13900000202", "2").get("member_id").getAsString());
        assertEquals("想了解加盟费用", message("13900000202", "2").get("content").getAsString());
        assertTrue(toastText().contains("留言成功"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogRefusesAMissingNameAndAWrongCode() {
        String phone = "13900000203";
        Activity detail = openDetail("1");
        detail.findViewById(R.id.mRelaGetLeaveMessage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mRelaCheckCode).getVisibility());
        ((EditText) dialog.findViewById(R.id.mEditPhone)).setText(phone);
        dialog.findViewById(R.id.mRadioCountDown).performClick();
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null);
        // Picks any code that differs from the real one: if the real code is 000000, 000001 is
        // used.
        String wrong = server().lastSmsCode(phone).equals("000000") ? "000001" : "000000";
        ((EditText) dialog.findViewById(R.id.mEditCheckCode)).setText(wrong);
        dialog.findViewById(R.id.mTvSubmitLeaveMessage).performClick();
        // The name is checked before the code, so the first submit is refused without a server
        // call.
        assertTrue(toastText().contains("请输入您的姓名"));

        ((EditText) dialog.findViewById(R.id.mEditName)).setText("李先生");
        dialog.findViewById(R.id.mTvSubmitLeaveMessage).performClick();
        // The refusal arrives as plain toast text, read with getTextOfLatestToast rather than
        // toastText.
        waitUntil("the server's refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(message(phone, "1"));
        // A failed submit neither stores a message nor logs in.
        assertEquals("", user("member_id"));
    }

    @Test
    public void callOnAPaidProjectDialsOnceAllowed() {
        loggedIn("13900000204");
        ProjectDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.mRelaCallPhone).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The denial is delivered by calling the callback directly with the recorded request code.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拨打电话权限未允许，您可以到应用权限管理开启", ShadowToast.getTextOfLatestToast());

        // The permission is granted in the shadow application as well as in the result array, so
        // any later permission check also passes.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCallTo("4008001001");
    }

    @Test
    public void freeConsultOnAFreeProjectLeavesAnAutomaticMessage() {
        String member = loggedIn("13900000205");
        Activity detail = openDetail("2");
        detail.findViewById(R.id.mRelaFreeConsult).performClick();
        waitUntil("the automatic message", () -> message("13900000205", "2") != null);
        assertEquals(member, message("13900000205", "2").get("member_id").getAsString());
        // A message left through the call path has this suffix appended to the template text.
        assertEquals("我想了解\"茶语时光\"项目的开店详情和具体方案。---->通过拨打电话进行的留言",
                message("13900000205", "2").get("content").getAsString());
        waitUntil("the no-phone-service toast", () -> toastText().contains("该品牌暂未开通电话服务"));
        // With no phone service, nothing is started: no dial intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void callWhileLoggedOutLogsInThenDials() {
        String phone = "13900000206";
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity detail = openDetail("1");
        detail.findViewById(R.id.mRelaCallPhone).performClick();
        Intent toLogin = nextStartedIntent();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The call path opens login with backCode "100"; once login finishes, the dial follows
        // without another tap.
        assertEquals("100", toLogin.getStringExtra("backCode"));

        Activity login = open(LoginActivity.class, toLogin);
        type(login, R.id.mEditPhone, phone);
        login.findViewById(R.id.mCountDownBtn).performClick();
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null);
        type(login, R.id.mEditCheckCode, server().lastSmsCode(phone));
        login.findViewById(R.id.mTvLogin).performClick();
        waitUntil("the login", login::isFinishing);
        assertFalse(user("member_id").isEmpty());
        assertCallTo("4008001001");
    }

    private ProjectDetailActivity openDetail(String projectId) {
        ProjectDetailActivity detail = open(ProjectDetailActivity.class,
                new Intent(app(), ProjectDetailActivity.class).putExtra("projectId", projectId));
        waitUntil("the project's data", () -> ((TextView) detail.findViewById(R.id.mTvBrandName)).length() > 0);
        return detail;
    }

    /** A logged-in user with the name, phone and gender that the app's user-info refresh stores. */
    private String loggedIn(String phone) {
        String member = loginAs(phone)[0];
        // The last four digits of an 11-digit phone form the nickname, for example ...0202 gives
        // "用户0202". commit writes synchronously, so the values exist before the screen opens.
        app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).edit().putString("nickName", "用户" + phone.substring(7))
                .putString("mobileNum", phone).putString("gender", "1").commit();
        return member;
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
        // Runs main-thread work posted in response to the text change before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String user(String key) {
        return app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).getString(key, "");
    }

    private static JsonObject message(String phone, String projectId) {
        for (JsonObject m : server().messages()) {
            // Returns the first server message matching both the phone and the project id, or null
            // if there is none.
            if (phone.equals(m.get("mobile").getAsString()) && projectId.equals(m.get("jump_id").getAsString())) {
                return m;
            }
        }
        return null;
    }

    private static String toastText() {
        // Returns an empty string when there is no toast or no view, so contains checks fail
        // instead of throwing.
        return ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null
                ? "" : texts(ShadowToast.getLatestToast().getView());
    }

    private void assertCallTo(String number) {
        Intent call = nextStartedIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }
}
