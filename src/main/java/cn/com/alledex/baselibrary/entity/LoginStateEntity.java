/*
 * Holds a single login-state string, set once at construction and exposed read-only.
 */
package cn.com.alledex.baselibrary.entity;

/**
 * 登录状态改变（如 "EjmQuitLogin" 退出登录）
 */
public class LoginStateEntity {
    private String state;

    public LoginStateEntity(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
