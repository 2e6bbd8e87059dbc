/*
 * Fills in and submits the profile form GuideUserInputActivity, reached through its ARouter path.
 * It checks what reaches the server, what is stored in the ejmSpUser and ejmSpConfig preferences,
 * and the DialogExhibitionQr shown afterwards. Pickers are confirmed on their first choices
 * through pickFirst, and validation messages are read from the view inside the latest toast. The
 * tests cover three cases: a user with no session verified by SMS code, the order of validation
 * messages with a malformed phone, and a logged-in user who needs no code but whose stale session
 * is cleared first.
 */
package cn.com.alledex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.alledex.activity.GuideUserInputActivity;
import cn.com.alledex.dialog.DialogExhibitionQr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exclusive-QR profile form, and the QR dialog after it. */
public class QrProfileTest extends AppTestCase {

    private SharedPreferences sp(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Activity openForm() {
        // Navigates by route path, then opens the activity the router queued.
        ARouter.getInstance().build("/cn/com/alledex/activity/GuideUserInputActivity").navigation();
        return openNextStarted();
    }

    private void tap(Activity a, int id) {
        view(a, id).performClick();
        settle();
    }

    private static String customToast() {
        // Reads the text of the views inside the latest toast, trimmed, rather than the toast's
        // plain message.
        return texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** Opens a picker and confirms what it offers first, without moving its wheels. */
    private void pickFirst(Activity a, int rowId, String firstChoice) {
        tap(a, rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choices can appear after the dialog opens. Confirming only once firstChoice is shown
        // means mTvOk takes each wheel at its starting position.
        waitUntil("the dialog's choices", () -> texts(dialog.getWindow().getDecorView()).contains(firstChoice));
        dialog.findViewById(R.id.mTvOk).performClick();
        settle();
    }

    private void pickAll(Activity form) {
        pickFirst(form, R.id.mRelaSelectIndustry, "火锅");
        pickFirst(form, R.id.mRelaSelectMoney, "1万元以下");
        // The address picker opens from the value view itself, not from a separate row.
        pickFirst(form, R.id.mTvAddressInputValue, "北京市");
    }

    @Test
    public void profileFormStoresProfileAndQrDialogFollows() {
        String phone = "13911110017";
        guideSeen();
        open(MainActivity.class);
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what MainActivity started (permission requests)
        }
        Activity form = openForm();
        ((EditText) view(form, R.id.mEditNameInputValue)).setText("赵女士");
        tap(form, R.id.mTvGirlGender);
        pickAll(form);
        // The industry shows as parent-child, 餐饮美食-火锅, and the address as province-city.
        assertEquals("餐饮美食-火锅", ((TextView) view(form, R.id.mTvIndustryInputValue)).getText().toString());
        assertEquals("北京市-北京市", ((TextView) view(form, R.id.mTvAddressInputValue)).getText().toString());
        ((EditText) view(form, R.id.mEditPhoneInputValue)).setText(phone);
        tap(form, R.id.mCountDownGetCheckCode);
        // The code is read back from the test server's record for this phone and typed into the
        // form.
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null);
        ((EditText) view(form, R.id.mEditCheckCodeInputValue)).setText(server().lastSmsCode(phone));
        tap(form, R.id.mTvCreateQr);
        waitUntil("the form to finish", form::isFinishing);

        // After submitting, ejmSpUser holds a member_id, and that id keys the profile the server
        // received.
        String memberId = sp("ejmSpUser").getString("member_id", "");
        JsonObject profile = server().profiles().get(memberId);
        // the wheels were left alone: the first parent's first CHILD industry (hy_id), not the parent
        assertEquals("101", profile.get("child_industry").getAsString());
        // The fields are joined with | so that one assertion shows any mismatch. The expected
        // values are: 赵女士; gender 2 for the tapped mTvGirlGender; the money label as text;
        // province 110000 and city 110100 for 北京市; and the phone.
        assertEquals("赵女士|2|1万元以下|110000|110100|" + phone, profile.get("nickname").getAsString() + "|" + profile.get("gender").getAsString()
                + "|" + profile.get("money").getAsString() + "|" + profile.get("province_id").getAsString() + "|"
                + profile.get("city_id").getAsString() + "|" + profile.get("mobile").getAsString());
        // The config flag is set, and the stored QR link ends in .png.
        assertTrue(sp("ejmSpConfig").getBoolean("SpGainUserMeessageOk", false));
        String qr = sp("ejmSpUser").getString("exhibitionQr", "");
        assertTrue(qr, qr.endsWith(".png"));

        waitUntil("the QR dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogExhibitionQr
                && ShadowDialog.getLatestDialog().isShowing());
        DialogExhibitionQr dialog = (DialogExhibitionQr) ShadowDialog.getLatestDialog();
        // The dialog carries the same link stored in exhibitionQr, and mViewOk dismisses it.
        assertEquals(qr, dialog.getQrUrl());
        ImageView image = dialog.findViewById(R.id.mImgQr);
        waitUntil("the QR picture", () -> image.getDrawable() != null);
        dialog.findViewById(R.id.mViewOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void formRulesWhenLoggedOut() {
        Activity form = openForm();
        // toasts[i] is the message a submit must show before fill[i] supplies that field, so the
        // fields are checked one at a time in this order. The last step fills nothing and only
        // keeps both arrays at six entries.
        String[] toasts = {"请输入您的姓名", "请选择意向行业", "请选择投资金额", "请完善信息", "请输入正确的手机号", "请输入正确的验证码"};
        Runnable[] fill = {
                () -> ((EditText) view(form, R.id.mEditNameInputValue)).setText("赵女士"),
                () -> pickFirst(form, R.id.mRelaSelectIndustry, "火锅"),
                () -> pickFirst(form, R.id.mRelaSelectMoney, "1万元以下"),
                () -> pickFirst(form, R.id.mTvAddressInputValue, "北京市"),
                () -> ((EditText) view(form, R.id.mEditPhoneInputValue)).setText("2391111001"),
                () -> { }};
        // At step 4 the phone is still empty. The ten-digit 2391111001 typed after it gets past
        // the submit's phone check, which then stops at the missing code in step 5.
        for (int i = 0; i < toasts.length; i++) {
            tap(form, R.id.mTvCreateQr);
            assertEquals(toasts[i], customToast());
            fill[i].run();
        }
        // a malformed phone gets no SMS
        tap(form, R.id.mCountDownGetCheckCode);
        assertEquals("请输入正确的手机号", customToast());
        // The server records no code for that number, the form stays open, and no stored profile
        // has it as mobile.
        assertNull(server().lastSmsCode("2391111001"));
        assertFalse(form.isFinishing());
        assertTrue(server().profiles().values().stream().noneMatch(p -> "2391111001".equals(p.get("mobile").getAsString())));
    }

    @Test
    public void loggedInUserNeedsNoCodeAndExpiredSessionIsCleared() {
        String phone = "13911110015";
        String[] session = loginAs(phone);
        // Finds this member's record on the server by member_id.
        JsonObject member = server().members().stream().filter(m -> session[0].equals(m.get("member_id").getAsString())).findFirst().get();
        // the profile as the app stores it after an SMS login (a new member has no gender yet)
        sp("ejmSpUser").edit().putString("nickName", member.get("nickname").getAsString()).putString("gender", member.get("gender").getAsString())
                .putString("mobileNum", phone).putString("trd_code", "stale").commit();
        // trd_code now holds "stale". The form prefills name and phone from ejmSpUser and hides
        // the code field, yet the server refuses the submit.
        Activity form = openForm();
        assertEquals(member.get("nickname").getAsString(), ((EditText) view(form, R.id.mEditNameInputValue)).getText().toString());
        assertEquals(phone, ((EditText) view(form, R.id.mEditPhoneInputValue)).getText().toString());
        assertEquals(View.GONE, view(form, R.id.mEditCheckCodeInputValue).getVisibility());
        pickAll(form);
        tap(form, R.id.mTvCreateQr);
        waitUntil("the expired-session notice", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal clears every key in ejmSpUser and leaves the form open.
        assertTrue(sp("ejmSpUser").getAll().isEmpty());
        assertFalse(form.isFinishing());

        // logged in again, the same form goes through without a code, with the gender it shows (女)
        sp("ejmSpUser").edit().putString("member_id", session[0]).putString("trd_code", session[1]).putString("mobileNum", phone).commit();
        // Only member_id, the valid trd_code and mobileNum are restored. The name and the pickers
        // still hold what the form showed.
        tap(form, R.id.mTvCreateQr);
        waitUntil("the form to finish", form::isFinishing);
        JsonObject profile = server().profiles().get(session[0]);
        // The server keeps child industry 101 and gender 2, and the app stores the member's
        // QRCode_url as exhibitionQr.
        assertEquals("101|2", profile.get("child_industry").getAsString() + "|" + profile.get("gender").getAsString());
        assertEquals(server().members().stream().filter(m -> session[0].equals(m.get("member_id").getAsString()))
                .findFirst().get().get("QRCode_url").getAsString(), sp("ejmSpUser").getString("exhibitionQr", ""));
    }
}
