package cn.com.alledex.entity;

/**
 * 无数据返回
 */
public class EmptyDataEntity extends ResultEntity {
}
