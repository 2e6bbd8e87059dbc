/*
 * Category-page response: ResultEntity's fields plus one data object holding three lists, which
 * are banners, sub-industries (hy_list) and brands (list). TotalBean is a separate flat row that
 * can carry either a sub-industry or a brand, so both kinds can share one list. Its type says
 * which group of fields applies, and position records the column it was placed in.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 分类 - 子行业、banner 和品牌
 */
public class ChildIndustryEntity extends ResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The banner list has only a getter. hy_list and list can be replaced whole through their
     * setters.
     */
    public static class DataBean {

        private List<BannerBean> banner;
        private List<HyListBean> hy_list;
        private List<ListBean> list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HyListBean> getHy_list() {
            return hy_list;
        }

        /**
         * Stores the given list itself, so later changes to that list show here.
         */
        public void setHy_list(List<HyListBean> hy_list) {
            this.hy_list = hy_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Banner entry with an image, a type and a jump id, all strings.
         */
        public static class BannerBean {

            private String img;
            private String type;
            private String jump_id;

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }

            public String getJump_id() {
                return jump_id;
            }
        }

        /**
         * Sub-industry entry. hy_id and sid are separate string fields, and TotalBean has matching
         * fields for both.
         */
        public static class HyListBean {

            private String hy_id;
            private String sid;
            private String sname;
            private String img;

            public String getHy_id() {
                return hy_id;
            }

            public String getSid() {
                return sid;
            }

            public String getSname() {
                return sname;
            }

            /**
             * Changes the name in place, so every holder of this object sees the new name.
             */
            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Brand entry. Its type string matches TotalBean's brandType field, which is kept apart
         * from the row type.
         */
        public static class ListBean {

            private String jump_id;
            private String brand_name;
            private String logo;
            private String type;

            public String getJump_id() {
                return jump_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            /**
             * Renames the brand in place, which changes it for every holder of this object.
             */
            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getType() {
                return type;
            }
        }
    }

    /**
     * 行业和品牌合并后的列表条目，type 1 行业 2 品牌；position 为所在列，-1 表示未分配
     */
    public static class TotalBean {

        /**
         * Set only in the constructor, with no setter, so a row never changes kind.
         */
        private int type;
        private String hy_id;
        private String sid;
        private String sname;
        private String img;
        private String jump_id;
        private String brand_name;
        private String logo;
        /**
         * The brand's own type string, separate from the row type above.
         */
        private String brandType;
        /**
         * The only TotalBean field with a setter, so it can change after construction.
         */
        private int position = -1;

        /**
         * Takes every field at once. The constructor checks none of them, so fields that do not
         * fit the row's type can be passed as null.
         */
        public TotalBean(int type, String hy_id, String sid, String sname, String img, String jump_id, String brand_name, String logo, String brandType) {
            this.type = type;
            this.hy_id = hy_id;
            this.sid = sid;
            this.sname = sname;
            this.img = img;
            this.jump_id = jump_id;
            this.brand_name = brand_name;
            this.logo = logo;
            this.brandType = brandType;
        }

        public int getType() {
            return type;
        }

        public String getHy_id() {
            return hy_id;
        }

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public String getImg() {
            return img;
        }

        public String getJump_id() {
            return jump_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getLogo() {
            return logo;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
