/*
 * Discover-list response: ResultEntity's fields plus a list of entries that each hold only a type
 * string and an image string.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 发现列表
 */
public class FindListDataEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;
        private String img;

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }
    }
}
