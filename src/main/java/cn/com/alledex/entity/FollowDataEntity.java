/*
 * Wraps a response whose data is a list of rows with the same seven string fields as the
 * BrandListEntity rows, without the showNoMore flag or a toString. Status strings come from
 * ResultEntity, and the rows are plain holders filled and read through accessors.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * Extends the raw ResultEntity, so the inherited t slot is an Object unrelated to data.
 */
public class FollowDataEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference. Null is accepted, in which case getData returns null, so
     * readers must check before iterating.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has no toString of its own, so logging a row prints only the default class name and hash
     * code, not the field values.
     */
    public static class DataBean {

        private String brand_name;
        private String jump_id;
        private String money_str;
        private String store_num;
        private String view;
        private String industry_name;
        private String logo;

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getJump_id() {
            return jump_id;
        }

        public void setJump_id(String jump_id) {
            this.jump_id = jump_id;
        }

        public String getMoney_str() {
            return money_str;
        }

        public void setMoney_str(String money_str) {
            this.money_str = money_str;
        }

        public String getStore_num() {
            return store_num;
        }

        public void setStore_num(String store_num) {
            this.store_num = store_num;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
