/*
 * Industry-list response: ResultEntity's fields plus a list of entries, each with hy_id, sid and
 * sname strings.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 行业列表
 */
public class IndustryEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String hy_id;
        private String sid;
        private String sname;

        public String getHy_id() {
            return hy_id;
        }

        /**
         * hy_id and sname have setters, so callers can re-key or relabel a parsed entry in place.
         * sid has only a getter.
         */
        public void setHy_id(String hy_id) {
            this.hy_id = hy_id;
        }

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }
}
