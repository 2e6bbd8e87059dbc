// Stand-in for the Alibaba verification SDK's check types (com.alibaba.verificationsdk.ui), not served by any registry.
package com.alibaba.verificationsdk.ui;

public enum VerifyType {
    NOCAPTCHA
}
