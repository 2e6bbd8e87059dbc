/*
 * Article or exhibition detail response: ResultEntity's fields plus one object with title,
 * thumbnail, date, view, content, tel and entry_record strings.
 */
package cn.com.alledex.entity;

/**
 * 文章或展会详情
 */
public class ArticleDetailEntity extends ResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Getters only. A field absent from the filled data reads as null.
     */
    public static class DataBean {

        private String title;
        private String thumbnail;
        private String date;
        private String view;
        private String content;
        private String tel;
        private String entry_record;

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getDate() {
            return date;
        }

        public String getView() {
            return view;
        }

        public String getContent() {
            return content;
        }

        public String getTel() {
            return tel;
        }

        public String getEntry_record() {
            return entry_record;
        }
    }
}
