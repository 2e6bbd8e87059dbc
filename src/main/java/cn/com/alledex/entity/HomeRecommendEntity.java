/*
 * Wraps a response whose data is a list of mixed rows. Each DataBean holds the seven brand string
 * fields also found in BrandListEntity rows, plus a type, a title, two tag strings and a list of
 * image addresses. Two booleans, isFirst and lastIsAd, default to false and are set only through
 * their setters. All values pass through accessors without checks.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * Extends the raw ResultEntity, so its generic slot t is unrelated to data.
 */
public class HomeRecommendEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One class serves both brand-style rows and rows described by type, title, tags and img.
     * Nothing here enforces which fields are filled for a given type, so readers must tolerate
     * nulls in any of them.
     */
    public static class DataBean {

        private String brand_name;
        private String jump_id;
        private String money_str;
        private String store_num;
        private String view;
        private String industry_name;
        private String logo;

        //类型
        private String type;
        //标题
        private String title;
        //右上角文字背景色
        private String tag_tag;
        //右上角文字
        private String tag_brand;
        //图片地址
        private List<String> img;

        //是否是第一个
        private boolean isFirst;
        //最后一个是否是广告
        private boolean lastIsAd;

        /**
         * Defaults to false until setLastIsAd is called.
         */
        public boolean isLastIsAd() {
            return lastIsAd;
        }

        public void setLastIsAd(boolean lastIsAd) {
            this.lastIsAd = lastIsAd;
        }

        /**
         * Lists the twelve data fields but leaves out isFirst and lastIsAd, so those flags never
         * appear in a logged row.
         */
        @Override
        public String toString() {
            // img is appended through the list's own toString, so it prints as a bracketed,
            // comma-separated list, or as null when unset.
            return "DataBean{" +
                    "brand_name='" + brand_name + '\'' +
                    ", jump_id='" + jump_id + '\'' +
                    ", money_str='" + money_str + '\'' +
                    ", store_num='" + store_num + '\'' +
                    ", view='" + view + '\'' +
                    ", industry_name='" + industry_name + '\'' +
                    ", logo='" + logo + '\'' +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", tag_tag='" + tag_tag + '\'' +
                    ", tag_brand='" + tag_brand + '\'' +
                    ", img=" + img +
                    '}';
        }

        /**
         * Because the boolean field is named isFirst, the accessor pair is isFirst() and
         * setFirst() rather than isIsFirst().
         */
        public boolean isFirst() {
            return isFirst;
        }

        /**
         * The parameter is named first, so it can be assigned to isFirst without this. without
         * shadowing the field.
         */
        public void setFirst(boolean first) {
            isFirst = first;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag_tag() {
            return tag_tag;
        }

        public void setTag_tag(String tag_tag) {
            this.tag_tag = tag_tag;
        }

        public String getTag_brand() {
            return tag_brand;
        }

        public void setTag_brand(String tag_brand) {
            this.tag_brand = tag_brand;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it alter this row.
         */
        public List<String> getImg() {
            return img;
        }

        /**
         * Null is accepted, in which case toString shows img=null.
         */
        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
