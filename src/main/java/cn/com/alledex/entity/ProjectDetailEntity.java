/*
 * Wraps one detail response. Unlike the list responses here, data is a single DataBean rather than
 * a list. That DataBean carries identity, count, money and text fields, all as strings. It also
 * holds a text introduction alongside a list of introduction image addresses, a list of project
 * images wrapped in ProjectImgBean, and a list of similar brands in SimilarBean. Every nested type
 * is a plain holder filled through setters with no parsing or checks, so counts and flags arrive
 * as text and readers must convert them.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 项目详情
 */

public class ProjectDetailEntity extends ResultEntity {

    /**
     * A single object, null until setData is called. Callers must check it before reading its
     * fields or nested lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every scalar field is a String, even counts such as join_store_num, view and
     * project_img_num, so numeric use needs parsing and may fail on empty or non-numeric text.
     */
    public static class DataBean {

        private String jump_id;
        private String brand_name;
        /**
         * Kept apart from join_store_num; this class neither adds the two nor stores a total.
         */
        private String direct_store_num;//直营店
        private String join_store_num;//加盟门店数
        private String money_str;//加盟费用
        private String view;//浏览量
        private String industry_name;//行业名称
        /**
         * Stored as given; nothing here derives it from brand_name or checks that it matches.
         */
        private String pinyin;//拼音首字母
        private String logo;
        private String operating_company;//运营公司
        private String main_products;//主营产品
        private String develop_model;//开发模式
        private String build_time;//创建时间
        private String pay_status;//付费模式
        /**
         * Plain text with no format check, so an empty or malformed number is stored as is.
         */
        private String mobile_num;//招商电话
        private String wz_project_introduce;//文字简介
        private String selling_point;//项目卖点
        /**
         * Stored separately from project_img, so nothing keeps it equal to that list's size;
         * readers who need the real count should use the list.
         */
        private String project_img_num;//项目客照数量
        /**
         * Stored independently of industry_name; nothing here checks that the two belong together.
         */
        private String child_industry_name;//子项目名
        /**
         * A string rather than a boolean, so callers must compare its text to decide the follow
         * state; null means it was never set.
         */
        private String is_like;//是否关注
        /**
         * Kept beside both wz_project_introduce and img_project_introduce. This class does not
         * check that the filled introduction matches this type, so readers should tolerate either
         * one being null.
         */
        private String project_introduce_type;//简介类型

        //项目图片
        private List<ProjectImgBean> project_img;
        //相似品牌
        private List<SimilarBean> similar;

        /**
         * Plain address strings, unlike project_img, whose entries are wrapped in ProjectImgBean
         * and read through getImg_url.
         */
        private List<String> img_project_introduce;

        public String getJump_id() {
            return jump_id;
        }

        public void setJump_id(String jump_id) {
            this.jump_id = jump_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getDirect_store_num() {
            return direct_store_num;
        }

        public void setDirect_store_num(String direct_store_num) {
            this.direct_store_num = direct_store_num;
        }

        public String getJoin_store_num() {
            return join_store_num;
        }

        public void setJoin_store_num(String join_store_num) {
            this.join_store_num = join_store_num;
        }

        public String getMoney_str() {
            return money_str;
        }

        public void setMoney_str(String money_str) {
            this.money_str = money_str;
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

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOperating_company() {
            return operating_company;
        }

        public void setOperating_company(String operating_company) {
            this.operating_company = operating_company;
        }

        public String getMain_products() {
            return main_products;
        }

        public void setMain_products(String main_products) {
            this.main_products = main_products;
        }

        public String getDevelop_model() {
            return develop_model;
        }

        public void setDevelop_model(String develop_model) {
            this.develop_model = develop_model;
        }

        public String getBuild_time() {
            return build_time;
        }

        public void setBuild_time(String build_time) {
            this.build_time = build_time;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getMobile_num() {
            return mobile_num;
        }

        public void setMobile_num(String mobile_num) {
            this.mobile_num = mobile_num;
        }

        public String getWz_project_introduce() {
            return wz_project_introduce;
        }

        public void setWz_project_introduce(String wz_project_introduce) {
            this.wz_project_introduce = wz_project_introduce;
        }

        public String getSelling_point() {
            return selling_point;
        }

        public void setSelling_point(String selling_point) {
            this.selling_point = selling_point;
        }

        public String getProject_img_num() {
            return project_img_num;
        }

        public void setProject_img_num(String project_img_num) {
            this.project_img_num = project_img_num;
        }

        public String getChild_industry_name() {
            return child_industry_name;
        }

        public void setChild_industry_name(String child_industry_name) {
            this.child_industry_name = child_industry_name;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            // Accepts any string, including null, with no normalisation of case or spacing.
            this.is_like = is_like;
        }

        public String getProject_introduce_type() {
            return project_introduce_type;
        }

        public void setProject_introduce_type(String project_introduce_type) {
            this.project_introduce_type = project_introduce_type;
        }

        /**
         * Returns the stored list itself, or null if it was never set; edits made through the
         * returned list change this object.
         */
        public List<ProjectImgBean> getProject_img() {
            return project_img;
        }

        public void setProject_img(List<ProjectImgBean> project_img) {
            this.project_img = project_img;
        }

        /**
         * Same reference-return rule as getProject_img; null when no similar brands were set.
         */
        public List<SimilarBean> getSimilar() {
            return similar;
        }

        public void setSimilar(List<SimilarBean> similar) {
            this.similar = similar;
        }

        public List<String> getImg_project_introduce() {
            return img_project_introduce;
        }

        public void setImg_project_introduce(List<String> img_project_introduce) {
            this.img_project_introduce = img_project_introduce;
        }

        /**
         * Has the same seven fields as the brand-list rows, but is its own nested type, so values
         * must be copied field by field to reuse them in those classes.
         */
        public static class SimilarBean {

            private String jump_id;
            private String brand_name;
            private String logo;
            private String money_str;
            private String industry_name;
            private String store_num;
            private String view;

            public String getJump_id() {
                return jump_id;
            }

            public void setJump_id(String jump_id) {
                this.jump_id = jump_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getMoney_str() {
                return money_str;
            }

            public void setMoney_str(String money_str) {
                this.money_str = money_str;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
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
        }

        /**
         * Wraps a single image address. A list of these is read by calling getImg_url on each
         * element, and any element's address may be null.
         */
        public static class ProjectImgBean {
            private String img_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}
