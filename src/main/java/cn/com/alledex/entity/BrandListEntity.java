/*
 * Wraps a response that carries a list of brand rows: the status strings come from ResultEntity
 * and data holds the rows. Each DataBean is a plain holder of seven string fields plus one boolean
 * flag. Callers fill it through setters and read it back through getters, with no checks or
 * conversions in between.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * Extends the raw ResultEntity type, so the inherited generic slot t is typed as Object here and
 * has nothing to do with data.
 */
public class BrandListEntity extends ResultEntity {

    /**
     * Null until setData is called. The list reference is stored as given, so later changes the
     * caller makes to that list show up here too.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, counts and amounts included, so any arithmetic needs parsing by the
     * caller and can fail on non-numeric text.
     */
    public static class DataBean {

        private String brand_name;
        private String jump_id;
        private String money_str;
        private String store_num;
        private String view;
        private String industry_name;
        private String logo;
        /**
         * Defaults to false. It is left out of toString, so a logged row never shows its value.
         */
        private boolean showNoMore;

        public boolean isShowNoMore() {
            return showNoMore;
        }

        public void setShowNoMore(boolean showNoMore) {
            this.showNoMore = showNoMore;
        }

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

        /**
         * Prints the seven string fields wrapped in quotes, so a null field appears as 'null' and
         * cannot be told apart from the literal text null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "brand_name='" + brand_name + '\'' +
                    ", jump_id='" + jump_id + '\'' +
                    ", money_str='" + money_str + '\'' +
                    ", store_num='" + store_num + '\'' +
                    ", view='" + view + '\'' +
                    ", industry_name='" + industry_name + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }
}
