// Stand-in for the Alibaba security guard (com.alibaba.wireless.security.jaq), not served by any registry: nothing to set up.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityInit {
    public static int Initialize(Context context) throws JAQException {
        return 0;
    }
}
