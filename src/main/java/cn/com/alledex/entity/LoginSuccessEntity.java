/*
 * Holds one qrUrl string, set and read through plain accessors.
 */
package cn.com.alledex.entity;

/**
 * 登陆后的url
 */

public class LoginSuccessEntity {

    private String qrUrl;

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }
}
