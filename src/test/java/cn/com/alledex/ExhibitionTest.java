/*
 * Tests the exhibition detail screen and its sign-up form, ExhibitionApplyActivity, against the
 * test server. openDetail routes to a detail by id and waits for its title; the detail's
 * horizontal strip switches exhibitions inside the same activity, and the apply button's label and
 * tap depend on whether sign-up is open, closed or already done. The call button is driven through
 * the runtime permission flow by delivering results by hand. The form is checked through its field
 * rules, its investor and company identities, the SMS code needed when logged out, and the records
 * the server keeps in signUps; each successful or rejected submit ends with the form finishing.
 */
package cn.com.alledex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import cn.com.alledex.activity.find.ExhibitionApplyActivity;
import cn.com.alledex.activity.find.ExhibitionDetailActivity;
import cn.com.alledex.entity.BrowseHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exhibition detail (switching, calling the organiser) and the sign-up form. */
public class ExhibitionTest extends AppTestCase {

    /**
     * Returns only after the title matches the expected one, so callers can read the loaded fields
     * and the strip straight away.
     */
    private Activity openDetail(String id, String title) {
        app();
        ARouter.getInstance().build("/cn/com/alledex/activity/ExhibitionDetailActivity").withString("exhibitionId", id).navigation();
        Activity detail = openNextStarted();
        waitUntil("the exhibition", () -> title.equals(text(detail, R.id.mTvExhibitionTitle)));
        return detail;
    }

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /**
     * settle after the click lets the handlers and any posted work run before the caller asserts.
     */
    private void tap(Activity a, int id) {
        view(a, id).performClick();
        settle();
    }

    /**
     * The form's messages are read from the toast's own view rather than getTextOfLatestToast;
     * trim drops whitespace around the collected text.
     */
    private static String customToast() {
        return texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** Opens a picker row's dialog and confirms its first choice once it is filled. */
    private void pickFirst(Activity a, int rowId, String firstChoice) {
        // The dialog is taken as the latest one right after the tap; its choices arrive later, so
        // the wait comes before confirming with mTvOk.
        tap(a, rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil("the dialog's choices", () -> texts(dialog.getWindow().getDecorView()).contains(firstChoice));
        dialog.findViewById(R.id.mTvOk).performClick();
        settle();
    }

    @Test
    public void showsExhibitionAndSwitchesInPlace() {
        Activity detail = openDetail("1", "2024上海国际连锁加盟展览会");
        // Exhibition 1 is open for sign-up, so its button invites the user to apply.
        assertEquals("我要报名", text(detail, R.id.mTitleApply));
        String html = shadowOf((WebView) view(detail, R.id.mWebViewMob)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("观众凭专属二维码免费入场。"));
        RecyclerView strip = view(detail, R.id.mRecyclerViewExhibition);
        // The strip lists four exhibitions in the test data, at positions 0 to 3.
        waitUntil("the exhibition strip", () -> strip.getAdapter().getItemCount() == 4);

        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the strip is scrolled and settled first.
        strip.scrollToPosition(2);
        settle();
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The same activity shows the switched exhibition; no new screen is started.
        waitUntil("the switched exhibition", () -> "2024广州餐饮加盟博览会".equals(text(detail, R.id.mTvExhibitionTitle)));
        assertTrue(texts(strip.findViewHolderForAdapterPosition(2).itemView).contains("广州·琶洲展馆"));
        // The selected strip item's time text turns white, marking it as the current exhibition.
        assertEquals(Color.WHITE, ((TextView) strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mTvShowTime)).getCurrentTextColor());
        assertEquals("报名已结束", text(detail, R.id.mTitleApply));
        // With sign-up closed, the tap only shows a toast and starts no activity, as the next two
        // assertions check.
        tap(detail, R.id.mTitleApply);
        assertEquals("该展会报名已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Type "2" marks exhibition visits; both the first exhibition, id 1, and the switched one,
        // id 3, are recorded, so switching in place adds history as a new visit would.
        List<String> seen = ((EjmApplication) app()).getDaoSession().loadAll(BrowseHistory.class).stream()
                .filter(h -> "2".equals(h.getType())).map(BrowseHistory::getContentId).collect(Collectors.toList());
        assertEquals(2, seen.size());
        assertTrue(seen.contains("1") && seen.contains("3"));

        // one without content shows the error view, until the next one with content
        strip.scrollToPosition(3);
        settle();
        // Position 3 is an exhibition without content, which shows the error view instead of
        // details.
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil("the empty exhibition", () -> view(detail, R.id.mRelaDataError).getVisibility() == View.VISIBLE);
        strip.scrollToPosition(2);
        settle();
        // Switching back to an exhibition with content hides the error view again.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil("the error view to go", () -> view(detail, R.id.mRelaDataError).getVisibility() == View.GONE);
    }

    @Test
    public void callsOrganiserOnceCallPermissionIsGranted() {
        Activity detail = openDetail("1", "2024上海国际连锁加盟展览会");
        ShadowActivity shadow = shadowOf(detail);
        tap(detail, R.id.mRelaCallPhone);
        // The tap requests CALL_PHONE instead of dialling straight away.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Consuming it here lets the later null check see only activities that the denial itself
        // starts.
        shadow.getNextStartedActivity(); // the system's permission request
        // The result is delivered by calling the callback directly; a denial shows the settings
        // hint and starts no call.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拨打电话权限未允许，您可以到应用权限管理开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // The permission is granted on the application as well, so its state matches the granted
        // result replayed with the same request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials directly, using the organiser number from exhibition 1's data.
        assertEquals("tel:02160001001", call.getDataString());
    }

    @Test
    public void investorSignsUpLoggedOutAndIsLoggedIn() {
        String phone = "13911110016";
        guideSeen();
        open(MainActivity.class);
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what MainActivity started (permission requests)
        }
        // Exhibition 2 is open for sign-up and no one is logged in, so the apply button starts the
        // form.
        Activity detail = openDetail("2", "2024北京特许加盟展");
        sleep(600);
        tap(detail, R.id.mTitleApply);
        Activity apply = openNextStarted();
        assertTrue(apply instanceof ExhibitionApplyActivity);
        ((EditText) view(apply, R.id.mEditNameInputValue)).setText("王先生");
        // The first choice in the industry picker yields the parent and child names joined by a
        // hyphen.
        pickFirst(apply, R.id.mRelaSelectIndustry, "火锅");
        assertEquals("餐饮美食-火锅", text(apply, R.id.mTvIndustryInputValue));
        pickFirst(apply, R.id.mRelaSelectMoney, "1万元以下");
        ((EditText) view(apply, R.id.mEditPhoneInputValue)).setText(phone);
        // Logged out, the form requires an SMS code; the test reads the one the test server
        // recorded for this phone.
        tap(apply, R.id.mCountDownBtn);
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null);
        ((EditText) view(apply, R.id.mEditCodeInputValue)).setText(server().lastSmsCode(phone));
        tap(apply, R.id.mTvApply);
        // On success the form finishes and shows its message in a custom toast.
        waitUntil("the form to finish", apply::isFinishing);
        assertEquals("报名成功", customToast());

        // The newest record is the last one in signUps; joined with bars, the expected value holds
        // exhibition 2, type 2 for an investor (the company sign-up below sends 1), child industry
        // 101, the amount, the name, gender 1 and the phone.
        JsonObject entry = server().signUps().get(server().signUps().size() - 1);
        assertEquals("2|2|101|1万元以下|王先生|1|" + phone, entry.get("jump_id").getAsString() + "|" + entry.get("type").getAsString() + "|"
                + entry.get("child_industry").getAsString() + "|" + entry.get("money").getAsString() + "|"
                + entry.get("nickname").getAsString() + "|" + entry.get("gender").getAsString() + "|" + entry.get("mobile").getAsString());
        // The member id sent with the sign-up is the one now stored as the login, so submitting
        // while logged out also logged the user in.
        assertEquals(entry.get("member_id").getAsString(),
                app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).getString("member_id", ""));
        // back on the detail, the new login reloads it as signed up
        waitUntil("the detail to show the sign-up", () -> "已报名".equals(text(detail, R.id.mTitleApply)));
        // Once signed up, the tap only reports the earlier sign-up.
        tap(detail, R.id.mTitleApply);
        assertEquals("您已报名该展会，无需重复报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formRulesAndRepeatedCompanySignUp() {
        // loginAs returns the member id at index 0; being logged in hides the SMS code field.
        String member = loginAs("13911110017")[0];
        Intent intent = new Intent(app(), ExhibitionApplyActivity.class).putExtra("exhibitionId", "1");
        Activity apply = open(ExhibitionApplyActivity.class, intent);
        assertEquals(android.view.View.GONE, view(apply, R.id.mEditCodeInputValue).getVisibility());
        // Each empty submit names the first missing field, in the order name, industry, amount.
        tap(apply, R.id.mTvApply);
        assertEquals("请输入您的姓名", customToast());
        ((EditText) view(apply, R.id.mEditNameInputValue)).setText("李女士");
        tap(apply, R.id.mTvApply);
        assertEquals("请选择意向行业", customToast());
        pickFirst(apply, R.id.mRelaSelectIndustry, "火锅");
        tap(apply, R.id.mTvApply);
        assertEquals("请选择投资金额", customToast());

        // company and back drops the industry picked before
        tap(apply, R.id.mTvCompanyIdentity);
        tap(apply, R.id.mTvInvestmentIdentity);
        pickFirst(apply, R.id.mRelaSelectMoney, "1万元以下");
        tap(apply, R.id.mTvApply);
        assertEquals("请选择意向行业", customToast());

        tap(apply, R.id.mTvCompanyIdentity);
        // The company identity hides the industry row and asks for a company name instead.
        assertFalse(view(apply, R.id.mRelaSelectIndustry).isShown());
        ((EditText) view(apply, R.id.mEditPhoneInputValue)).setText("13911110017");
        tap(apply, R.id.mTvApply);
        assertEquals("请输入企业名称", customToast());
        ((EditText) view(apply, R.id.mEditAddressInputValue)).setText("星火餐饮管理有限公司");
        tap(apply, R.id.mTvApply);
        waitUntil("the form to finish", apply::isFinishing);
        // Exactly one record exists for this member with type 1 and this company name.
        assertEquals(1, server().signUps().stream().filter(e -> member.equals(e.get("member_id").getAsString())
                && "1".equals(e.get("type").getAsString()) && "星火餐饮管理有限公司".equals(e.get("company_name").getAsString())).count());

        // signing up again: the server answers "006", which the form reports and closes on
        Activity again = open(ExhibitionApplyActivity.class, intent);
        tap(again, R.id.mTvCompanyIdentity);
        ((EditText) view(again, R.id.mEditNameInputValue)).setText("李女士");
        ((EditText) view(again, R.id.mEditAddressInputValue)).setText("星火餐饮管理有限公司");
        ((EditText) view(again, R.id.mEditPhoneInputValue)).setText("13911110017");
        // The second form is filled the same way, but with company identity only.
        tap(again, R.id.mTvApply);
        waitUntil("the form to finish", again::isFinishing);
        assertEquals("您已报名该展会", ShadowToast.getTextOfLatestToast());
        // The member still has one record, so the repeated sign-up is not stored.
        assertEquals(1, server().signUps().stream().filter(e -> member.equals(e.get("member_id").getAsString())).count());
    }
}
