package cn.com.alledex.entity;

/**
 * 关注项目
 */
public class ProjectFollowEntity extends ResultEntity {
}
