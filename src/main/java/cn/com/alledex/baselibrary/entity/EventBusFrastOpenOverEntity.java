package cn.com.alledex.baselibrary.entity;

/**
 * 首次引导弹窗处理
 */
public class EventBusFrastOpenOverEntity {
}
