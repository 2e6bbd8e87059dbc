package cn.com.alledex.entity;

/**
 * 退出登录
 */
public class LogoutEntity extends ResultEntity {
}
