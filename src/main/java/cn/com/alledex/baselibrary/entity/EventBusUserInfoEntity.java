/*
 * Event carrying one flag for whether a guide dialog should show; it is false unless set.
 */
package cn.com.alledex.baselibrary.entity;

/**
 * 想弹出用户登陆信息
 */
public class EventBusUserInfoEntity {
    private boolean isShowGuideDialog;

    public boolean isShowGuideDialog() {
        return isShowGuideDialog;
    }

    public void setShowGuideDialog(boolean showGuideDialog) {
        isShowGuideDialog = showGuideDialog;
    }
}
