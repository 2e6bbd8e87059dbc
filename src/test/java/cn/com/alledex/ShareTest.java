/*
 * Robolectric tests for sharing detail pages to WeChat. weChatInstalled registers a WeChat package
 * and swaps the app's static SDK for a proxy that records each sendReq into sent. openAndWait
 * opens a page and waits until its share picture has loaded. poolThreads lets a test wait for the
 * picture download threads to end. share opens the popup, checks that the window is dimmed, taps a
 * target, and checks that exactly one request was recorded. Without weChatInstalled, no popup
 * appears and a toast asks for WeChat instead.
 */
package cn.com.alledex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cn.com.alledex.activity.find.ArticleDetailActivity;
import cn.com.alledex.activity.find.ExhibitionDetailActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a project, article or exhibition to WeChat through SharePopupWindow. */
public class ShareTest extends AppTestCase {
    /**
     * JUnit makes a new test object for each test, so this list starts empty in every test.
     */
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();

    @Test
    public void projectSharesAMiniProgramToChatAndAPageToMoments() throws Exception {
        weChatInstalled();
        // The count is taken before the page opens and used as the baseline, since other executors
        // with default names may already be running.
        long pools = poolThreads();
        Activity detail = openAndWait(ProjectDetailActivity.class, new Intent().putExtra("projectId", "1"), "mLogoBitmap");
        waitUntil("the picture's download thread to end", () -> poolThreads() <= pools);
        share(detail, R.id.mImgProjectShare, R.id.mRelaFriend);
        SendMessageToWX.Req chat = sent.get(0);
        // The first share goes to a chat as a mini program that points to project 1, with the page
        // URL as its web fallback.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        WXMiniProgramObject mini = (WXMiniProgramObject) chat.message.mediaObject;
        assertEquals("/pages/project_detail/project_detail?projectIforId=1", mini.path);
        assertEquals("http://m.franchise.example/project/x/1?isShare=Android", mini.webpageUrl);
        assertEquals("小满火锅", chat.message.title);
        // A non-empty thumbnail shows that the loaded picture was converted for the message.
        assertTrue(chat.message.thumbData.length > 0);

        share(detail, R.id.mImgShare, R.id.mRelaFriendCircle);
        SendMessageToWX.Req moments = sent.get(1);
        // The second button shares to Moments as a plain web page rather than a mini program.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("http://m.franchise.example/project/x/1?isShare=Android", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        assertEquals("星选推荐：小满火锅,十年老店，统一配送锅底,餐饮美食 | 投资额20~50万，全国门店456家", moments.message.title);
    }

    @Test
    public void articleAndExhibitionShareTheirOwnPages() throws Exception {
        weChatInstalled();
        long pools = poolThreads();
        Activity article = openAndWait(ArticleDetailActivity.class, new Intent().putExtra("articleId", "2"), "thumbnail");
        waitUntil("the picture's download thread to end", () -> poolThreads() <= pools);
        share(article, R.id.mImgShare, R.id.mRelaFriend);
        WXMiniProgramObject mini = (WXMiniProgramObject) sent.get(0).message.mediaObject;
        // Articles use their own mini-program page, with the article id passed as id.
        assertEquals("/pages/projectArticle/projectArticle?id=2", mini.path);
        assertEquals("社区便利店的下一个十年", sent.get(0).message.title);

        Activity exhibition = openAndWait(ExhibitionDetailActivity.class, new Intent().putExtra("exhibitionId", "2"), "mExhibitionLogoBitmap");
        waitUntil("the picture's download thread to end", () -> poolThreads() <= pools);
        share(exhibition, R.id.mImgShare, R.id.mRelaFriendCircle);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        // Exhibition pages are shared from a different host than project pages.
        assertEquals("http://m.franchise-app.example/exhibition_details.php?jump_id=2&isShare=Android",
                ((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);
        assertEquals("2024北京特许加盟展", sent.get(1).message.title);
    }

    @Test
    public void articlePictureIsCompressedWithoutExternalStorage() throws Exception {
        // With external storage unmounted, the compressed picture must still be written somewhere.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        openAndWait(ArticleDetailActivity.class, new Intent().putExtra("articleId", "2"), "thumbnail");
        File folder = new File(app().getCacheDir(), "Luban");
        // It lands under the cache directory, in a Luban folder.
        waitUntil("the compressed picture", () -> folder.list() != null && folder.list().length > 0);
    }

    @Test
    public void shareWithoutWeChatAsksToInstallIt() throws Exception {
        Activity detail = openAndWait(ProjectDetailActivity.class, new Intent().putExtra("projectId", "1"), "mLogoBitmap");
        detail.findViewById(R.id.mImgProjectShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // No popup is shown at all, since the check happens before the popup opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Installs WeChat's package and records what the app hands to the WeChat SDK it holds. */
    private void weChatInstalled() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Besides the package name, the installed package carries an application info and a
        // signature.
        weChat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        Field field = EjmApplication.class.getDeclaredField("api");
        field.setAccessible(true);
        // The field is read with a null receiver, so it must be static; the original SDK is kept
        // so calls can be forwarded to it.
        IWXAPI sdk = (IWXAPI) field.get(null);
        field.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            // Every call, sendReq included, still reaches the real SDK; recording only adds a copy
            // of the request.
            return method.invoke(sdk, args);
        }));
    }

    /** Live threads of executors made with the default thread names, as the detail pages make them. */
    private static long poolThreads() {
        // Executors' default thread factory names its threads pool-N-thread-M, so this counts
        // every such thread in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().matches("pool-\\d+-thread-\\d+")).count();
    }

    /** Opens a detail page and waits until its data and the share picture have arrived. */
    private <T extends Activity> T openAndWait(Class<T> cls, Intent extras, String pictureField) throws Exception {
        T activity = open(cls, new Intent(app(), cls).putExtras(extras));
        // getDeclaredField sees only fields declared in cls itself, so an inherited picture field
        // would throw NoSuchFieldException.
        Field picture = cls.getDeclaredField(pictureField);
        picture.setAccessible(true);
        waitUntil("the share picture", () -> {
            try {
                return picture.get(activity) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        return activity;
    }

    private void share(Activity activity, int shareButton, int target) {
        // The count before the share makes the final check independent of earlier shares.
        int before = sent.size();
        activity.findViewById(shareButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup shows, the window is dimmed to 0.3 alpha, compared within 0.01.
        assertEquals(0.3f, activity.getWindow().getAttributes().alpha, 0.01f);
        popup.getContentView().findViewById(target).performClick();
        assertFalse(popup.isShowing());
        // Choosing a target closes the popup and restores full alpha.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.01f);
        assertEquals(before + 1, sent.size());
    }
}
