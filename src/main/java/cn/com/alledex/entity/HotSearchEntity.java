/*
 * Wraps a response whose data is a list of search entries, each holding only a brand_name and a
 * jump_id string. Status strings come from ResultEntity.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 热门搜索data类
 */

public class HotSearchEntity extends ResultEntity {

    //热搜结果
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference; passing null makes getData return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Its toString prints both fields in quotes, so a null field shows as 'null'.
     */
    public static class DataBean {

        private String brand_name;
        private String jump_id;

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

        @Override
        public String toString() {
            return "DataBean{" +
                    "brand_name='" + brand_name + '\'' +
                    ", jump_id='" + jump_id + '\'' +
                    '}';
        }
    }
}
