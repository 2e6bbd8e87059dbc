package cn.com.alledex.entity;

/**
 * 当需要登陆的时候发出的event
 */

public class EventBusNeedLoginEntity {
}
