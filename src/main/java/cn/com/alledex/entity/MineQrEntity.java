/*
 * QR-code response: ResultEntity's fields plus one Data object holding a url string and an is_ew
 * string.
 */
package cn.com.alledex.entity;

/**
 * 我的二维码
 */
public class MineQrEntity extends ResultEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String url;
        private String is_ew;

        public String getUrl() {
            return url;
        }

        public String getIs_ew() {
            return is_ew;
        }
    }
}
