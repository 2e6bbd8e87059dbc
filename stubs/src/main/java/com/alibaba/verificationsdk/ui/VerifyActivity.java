// Stand-in for the Alibaba verification SDK's check screen (com.alibaba.verificationsdk.ui), not served by any registry:
// every check passes at once with a fresh session id.
package com.alibaba.verificationsdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VerifyActivity {
    public static void startSimpleVerifyUI(Context context, VerifyType type, String scene, String extra, final IActivityCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new HashMap<>();
                result.put("sessionID", UUID.randomUUID().toString());
                callback.onResult(1, result);
            }
        });
    }
}
