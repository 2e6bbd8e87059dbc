/*
 * Version-info response: ResultEntity's fields plus one data object whose version, content and url
 * strings have getters only.
 */
package cn.com.alledex.entity;

/**
 * 版本信息
 */
public class AppVersionEntity extends ResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String version;
        private String content;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
