/*
 * My-exhibitions response: ResultEntity's fields plus a list of entries with jump_id, sign, title,
 * date_str and address, all read-only strings.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 我的展会
 */
public class MineExhibitionDataEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String jump_id;
        private String sign;
        private String title;
        /**
         * date_str is kept as text. This class does no date parsing.
         */
        private String date_str;
        private String address;

        public String getJump_id() {
            return jump_id;
        }

        public String getSign() {
            return sign;
        }

        public String getTitle() {
            return title;
        }

        public String getDate_str() {
            return date_str;
        }

        public String getAddress() {
            return address;
        }
    }
}
