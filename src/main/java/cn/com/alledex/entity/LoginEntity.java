/*
 * Quick-login response: ResultEntity's fields plus a list of entries, each holding a member_id and
 * a trd_code string.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 快捷登录
 */
public class LoginEntity extends ResultEntity {

    /**
     * Data comes as a list, so a null or empty list means no member entry came back.
     */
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
