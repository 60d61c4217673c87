/*
 * Saved-address record: id, name, detail and remarks, province, city and district, and
 * coordinates. It is Serializable, so a whole address can travel as one Intent or Bundle extra.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;

/**
 * 常用地址
 */
public class UserAddressModel implements Serializable {
    /**
     * With no serialVersionUID declared, a default one is computed from the class shape and
     * changes when the fields change.
     */
    private String addressid;
    private String address_name;
    private String address_detail;
    /**
     * Free-text remarks, separate from address_detail.
     */
    private String address_remarks;
    private String province;
    private String city;
    private String district;
    /**
     * Latitude and longitude are kept as strings; parse them before any map or distance
     * calculation.
     */
    private String latitude;
    private String longitude;

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getAddress_remarks() {
        return address_remarks;
    }

    public void setAddress_remarks(String address_remarks) {
        this.address_remarks = address_remarks;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
