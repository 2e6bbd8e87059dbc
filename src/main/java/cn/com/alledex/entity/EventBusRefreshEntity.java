package cn.com.alledex.entity;

/**
 * 刷新关注品牌列表
 */

public class EventBusRefreshEntity {
}
