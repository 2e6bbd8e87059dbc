package cn.com.alledex.baselibrary;

/**
 * Description：<获取用户的信息>
 */
public interface  UserInfoInterface {
}
