// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), not served by any registry: statistics are not collected.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
