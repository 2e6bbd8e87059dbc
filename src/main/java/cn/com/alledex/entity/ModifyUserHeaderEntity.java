package cn.com.alledex.entity;

/**
 * 修改头像或用户信息
 */
public class ModifyUserHeaderEntity extends ResultEntity {
}
