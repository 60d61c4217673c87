/*
 * Holds one province of the region tree, with each CityBean naming a city and listing its
 * districts as plain strings; neither class is Serializable.
 */
package com.garvoro.dd.qy.demand.model;

import java.util.List;

/**
 * A province with its cities and each city's districts, as read from the region.json asset.
 */
public class RegionModel {
    private String name;
    /**
     * Null until set; nothing here supplies an empty list.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String name;
        /**
         * District names only, with no ids, so a picked district is identified by its text.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
