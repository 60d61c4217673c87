package com.garvoro.dd.bdb.Model;

/**
 * A province, city or county of the area list: its code and name.
 */
public class CityInfoModel {

    private String id;
    private String city_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
