package cn.com.alledex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.com.alledex.baselibrary.net.UrlInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the manifest joins it (EjmApplication, ARouter, ButterKnife, Retrofit) against
 * the backend stand-in from stubs/, started once on a free port; the app reaches it through the
 * JVM's proxy settings, so its URLs stay as written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class AppTestCase {
    private static BackendServer server;

    static {
        // before the application starts, so that nothing it sends leaves this machine
        server();
    }

    protected static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /**
     * Bugly, the app's crash reporter, takes over uncaught exceptions of every thread and ends the
     * process; in a test JVM an exception left by an earlier test's thread is printed instead.
     */
    @Before
    public void keepJvmOnUncaughtExceptions() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // as on a phone (share thumbnails are compressed into external storage)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    protected Context app() {
        server();
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as network answers arrive. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending requests and posted work finish. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Until the returned handle is closed, the app's requests fail as with no network. */
    protected AutoCloseable offline() throws IOException {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        cn.com.alledex.baselibrary.AuxiliaryApplication.getOkHttpClient().connectionPool().evictAll();
        return () -> {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
        };
    }

    /** Marks the first-launch guide as seen, as its last page does. */
    protected void guideSeen() {
        app().getSharedPreferences("ejmSpConfig", Context.MODE_PRIVATE).edit()
                .putBoolean("SpFirstLaunchOver", true).commit();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app(), cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        server();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next activity the app starts (ARouter or Intent) and opens it. */
    protected Activity openNextStarted() {
        Intent next = nextStartedScreen();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return open(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits for the next screen the app starts, past intents with no component: MainActivity's
     * storage permission request is one, and ARouter starts its screen later, from its own thread.
     */
    protected Intent nextStartedScreen() {
        final Intent[] next = new Intent[1];
        waitUntil("a screen to be started", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next[0] = i != null && i.getComponent() != null ? i : null;
            return next[0] != null;
        });
        return next[0];
    }

    protected Intent nextStartedIntent() {
        final Intent[] next = new Intent[1];
        waitUntil("an activity to be started", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs a phone in through the server's SMS login, and stores the session as LoginActivity does. */
    protected String[] loginAs(String phone) {
        OkHttpClient client = new OkHttpClient();
        post(client, "sendSMS.php", new FormBody.Builder().add("mobile", phone).add("session_id", UUID.randomUUID().toString()).build());
        JsonObject login = post(client, "QuickLogin.php", new FormBody.Builder().add("mobile", phone)
                .add("code", server().lastSmsCode(phone)).build());
        JsonObject data = login.getAsJsonArray("data").get(0).getAsJsonObject();
        String[] session = {data.get("member_id").getAsString(), data.get("trd_code").getAsString()};
        app().getSharedPreferences("ejmSpUser", Context.MODE_PRIVATE).edit()
                .putString("member_id", session[0]).putString("trd_code", session[1]).commit();
        return session;
    }

    private JsonObject post(OkHttpClient client, String file, FormBody body) {
        server();
        try {
            String json = client.newCall(new Request.Builder().url(UrlInterface.baseUrl + file).post(body).build())
                    .execute().body().string();
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown in a view tree, one string. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the nearest clickable view around it. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T v = activity.findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** The app keeps singletons in static fields; each test gets a fresh app, so they start anew. */
    @After
    public void resetStatics() throws Exception {
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        setStatic(InterceptorServiceImpl.class, "interceptorHasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(cn.com.alledex.helper.BrowseHistoryHelper.class, "browseHistoryHelper", null);
        setStatic(cn.com.alledex.helper.AliVerifyHelper.class, "aliVerifyHelper", null);
        setStatic(cn.com.alledex.baselibrary.net.RetrofitUtils.class, "mRetrofitUtils", null);
        setStatic(cn.com.alledex.baselibrary.utils.GlideCacheUtil.class, "instance", null);
        com.bumptech.glide.Glide.tearDown();
        // timers and requests of a test's screens end with it (RxJava's pools start anew)
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        // ButterKnife's click guard is re-opened by a posted task that an ended test never runs
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
