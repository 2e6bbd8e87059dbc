package cn.com.alledex;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.baselibrary.arouter.ArouterInterface;
import cn.com.alledex.entity.EventBusNeedLoginEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application's start and ARouter's navigation as the app joins them. */
public class AppStartTest extends AppTestCase {

    @Test
    public void applicationStartsWithDatabaseAndRoutes() {
        EjmApplication app = (EjmApplication) app();
        assertNotNull(app.getDaoSession());
        assertTrue(app.getDatabasePath("ejm.db").exists());
        assertNotNull(EjmApplication.getWxApi());
        // low memory while in use does not end the app
        app.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void routePathOpensItsActivityWithExtras() {
        app();
        ARouter.getInstance().build(ArouterInterface.projectDetailActivity).withString("projectId", "1").navigation();
        Intent intent = nextStartedIntent();
        assertEquals(ProjectDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(ProjectDetailActivity.class, intent);
        waitUntil("the project's data", () -> texts(detail.getWindow().getDecorView()).contains("小满火锅"));
    }

    @Test
    public void gatedPathStopsWithoutStoredUser() {
        app();
        LoginAsked subscriber = new LoginAsked();
        EventBus.getDefault().register(subscriber);
        ARouter.getInstance().build(ArouterInterface.settingActivity).navigation();
        waitUntil("the login event", () -> subscriber.asked);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static class LoginAsked {
        volatile boolean asked;

        @Subscribe
        public void on(EventBusNeedLoginEntity e) {
            asked = true;
        }
    }
}
