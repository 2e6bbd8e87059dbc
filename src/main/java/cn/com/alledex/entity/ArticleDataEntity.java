/*
 * Article-list response: ResultEntity's fields plus a list of entries, each with a jump id, title,
 * subtitle, image, date and view value.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleDataEntity extends ResultEntity {

    /**
     * Null until setData is called or the field is filled some other way, so check it before
     * iterating.
     */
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
        private String date;
        /**
         * view is a string, so any numeric use needs parsing first.
         */
        private String view;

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

        public String getDate() {
            return date;
        }

        public String getView() {
            return view;
        }
    }
}
