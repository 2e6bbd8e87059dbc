package cn.com.alledex.entity;

/**
 * 留电话
 */

public class EventBusCallPhoneLeave {
}
