package cn.com.alledex.entity;

/**
 * 发送验证码
 */
public class SendSmsEntity extends ResultEntity {
}
