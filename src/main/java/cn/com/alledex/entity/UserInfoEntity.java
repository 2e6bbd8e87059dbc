package cn.com.alledex.entity;

/**
 * 用户信息
 */
public class UserInfoEntity extends ResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String gender;
        private String logo;
        private String nickname;
        private String mobile_num;
        private String QRCode_url;

        public String getGender() {
            return gender;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile_num() {
            return mobile_num;
        }

        public String getQRCode_url() {
            return QRCode_url;
        }
    }
}
