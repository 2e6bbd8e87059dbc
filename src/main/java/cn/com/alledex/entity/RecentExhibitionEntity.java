/*
 * Latest-exhibitions response: ResultEntity's fields plus a list of entries with jump_id, title,
 * sub_title, img and sign strings.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 最新展会
 */
public class RecentExhibitionEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String jump_id;
        private String title;
        private String sub_title;
        private String img;
        private String sign;

        public String getJump_id() {
            return jump_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getImg() {
            return img;
        }

        public String getSign() {
            return sign;
        }

        /**
         * sign is the only entry field with a setter, so it can be changed on a parsed entry in
         * place, and the change shows wherever that object is held.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
