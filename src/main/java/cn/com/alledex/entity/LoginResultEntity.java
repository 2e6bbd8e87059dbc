/*
 * Result of leaving a message or applying for an exhibition: ResultEntity's fields plus a list of
 * member_id and trd_code entries, the same shape as LoginEntity.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 留言或展会申请结果（未登录时返回新用户）
 */
public class LoginResultEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String member_id;
        private String trd_code;

        public String getMember_id() {
            return member_id;
        }

        public String getTrd_code() {
            return trd_code;
        }
    }
}
