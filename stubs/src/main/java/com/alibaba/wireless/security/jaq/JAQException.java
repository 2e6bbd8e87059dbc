// Stand-in for the Alibaba security guard's error (com.alibaba.wireless.security.jaq), not served by any registry.
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {
    private final int mErrorCode;

    public JAQException(int errorCode) {
        super("JAQ error " + errorCode);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
