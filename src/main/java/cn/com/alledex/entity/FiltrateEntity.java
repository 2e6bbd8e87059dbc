package cn.com.alledex.entity;

/**
 * 筛选的对象
 */

public class FiltrateEntity {
}
