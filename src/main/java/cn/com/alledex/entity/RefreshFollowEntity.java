package cn.com.alledex.entity;

/**
 * 刷新关注列表
 */

public class RefreshFollowEntity {
}
