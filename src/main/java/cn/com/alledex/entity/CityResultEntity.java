/*
 * City-list response: ResultEntity's fields plus a list of entries, each pairing a city id with a
 * city name as strings.
 */
package cn.com.alledex.entity;

import java.util.List;

/**
 * 城市列表
 */
public class CityResultEntity extends ResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
