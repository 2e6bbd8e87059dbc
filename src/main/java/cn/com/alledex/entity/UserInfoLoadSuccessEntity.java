package cn.com.alledex.entity;

//是否登陆成功

public class UserInfoLoadSuccessEntity {
}
