/*
 * Holds one buyer delivery address as text fields with plain getters and setters, and is
 * Serializable so the whole record can be passed between components in one piece.
 */
package com.garvoro.dd.wz.Model;

import java.io.Serializable;

/**
 * A buyer's delivery address. is_default is "1" for the default address.
 */
public class WZAddressModel implements Serializable {
    /**
     * Fixed serial version, so serialized copies stay readable only while the field set is kept
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String address_id;
    private String name;
    private String phone;
    private String street;
    private String province;
    private String city;
    private String district;
    /**
     * Kept as text, not a boolean; compare with "1".equals(...), which also treats null as not
     * default.
     */
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
