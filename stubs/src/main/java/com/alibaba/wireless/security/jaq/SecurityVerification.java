// Stand-in for the Alibaba security guard's verification handle (com.alibaba.wireless.security.jaq): the app only creates it.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityVerification {
    public SecurityVerification(Context context) {
    }
}
