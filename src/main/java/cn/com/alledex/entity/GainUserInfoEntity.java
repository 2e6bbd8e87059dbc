/*
 * Wraps a response whose data is a list of rows, each holding three strings: a QR code URL, a
 * member id and trd_code. Status comes from ResultEntity. Because data is a list, callers must
 * handle a null or empty list before reading an element.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 获取用户信息
 */

public class GainUserInfoEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The capitalised prefix gives the accessor names getQRCode_url and setQRCode_url.
         */
        private String QRCode_url;
        private String member_id;
        private String trd_code;

        public String getQRCode_url() {
            return QRCode_url;
        }

        public void setQRCode_url(String QRCode_url) {
            this.QRCode_url = QRCode_url;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getTrd_code() {
            return trd_code;
        }

        public void setTrd_code(String trd_code) {
            this.trd_code = trd_code;
        }
    }
}
