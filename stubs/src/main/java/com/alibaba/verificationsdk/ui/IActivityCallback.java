// Stand-in for the Alibaba verification SDK's result callback (com.alibaba.verificationsdk.ui), not served by any registry.
package com.alibaba.verificationsdk.ui;

import java.util.Map;

public interface IActivityCallback {
    void onResult(int ret, Map<String, String> dataMap);

    void onNotifyBackPressed();
}
