package cn.com.alledex.entity;

/**
 * 获取到了数据要去刷新view的标记
 */

public class EventBusRefLoadData {
}
