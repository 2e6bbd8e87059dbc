package cn.com.alledex.entity;

/**
 * 搜索的关键词
 */

public abstract class SearchKeyWord {
}
