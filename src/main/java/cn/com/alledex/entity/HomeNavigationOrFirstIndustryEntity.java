/*
 * Response shared by home navigation and first-level industries: ResultEntity's fields plus a list
 * of entries with hy_id, sname and img strings, all read-only.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 首页导航或一级行业
 */
public class HomeNavigationOrFirstIndustryEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String hy_id;
        private String sname;
        private String img;

        public String getHy_id() {
            return hy_id;
        }

        public String getSname() {
            return sname;
        }

        public String getImg() {
            return img;
        }
    }
}
