/*
 * Home banner or hottest-list response: ResultEntity's fields plus a list of entries, each with an
 * image, a type, a jump id and a subtitle, all strings.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 首页 banner 或最热门
 */
public class BannerExhibitionHotEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String img;
        /**
         * type is kept as a raw string. This class does not interpret it.
         */
        private String type;
        private String jump_id;
        private String sub_title;

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getJump_id() {
            return jump_id;
        }

        public String getSub_title() {
            return sub_title;
        }
    }
}
