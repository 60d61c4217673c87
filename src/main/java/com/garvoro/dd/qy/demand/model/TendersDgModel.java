/*
 * Holds one user record as plain mutable state: each field is read and written only through its
 * matching getter and setter, with no validation, conversion or cross-field checks. Flag-like
 * values such as is_qy_engineer, is_qy_company, is_perfect and is_activity are kept as strings, so
 * callers compare them by content with equals rather than ==. Location, count and identifier
 * fields typed Object accept any value, so a reader has to test the runtime type before casting.
 * Nothing ties the fields together, so the setters can be called in any order.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class TendersDgModel implements Serializable {
    /**
     * Starts null until set, so compare with the literal first, e.g.
     * "2".equals(getIs_qy_engineer()), which gives false for an unset record instead of throwing a
     * NullPointerException.
     */
    private  String is_qy_engineer;//0未认证，1认证失败，2已认证

    public String getIs_qy_engineer() {
        return is_qy_engineer;
    }

    public void setIs_qy_engineer(String is_qy_engineer) {
        this.is_qy_engineer = is_qy_engineer;
    }

    /**
     * Primitive, so a record whose balance was never set reads 0 and cannot be told apart from a
     * real zero; values are limited to the int range and negatives are not rejected.
     */
    private int balance;
    private String password;
    /**
     * Like province, city, district, street and latitude, this is typed Object: any value is
     * accepted, and casting it without an instanceof check can throw a ClassCastException.
     */
    private Object longitude;
    private Object province;
    private String userid;
    private String mobile;
    private Object city;
    private Object district;
    private Object review_total;
    private Object qy_company_id;
    private Object project_num;
    private String head_image;
    private String workplace;
    private String username;
    private Object latitude;
    /**
     * createtm and updatetm are kept as unparsed text; any date parsing, validation or ordering
     * belongs to the caller, and nothing here keeps updatetm at or after createtm.
     */
    private String createtm;
    private Object street;
    private String updatetm;
    private String is_qy_company;
    private String is_perfect;
    private String is_activity;
    private String type;

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getReview_total() {
        return review_total;
    }

    public void setReview_total(Object review_total) {
        this.review_total = review_total;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public Object getQy_company_id() {
        return qy_company_id;
    }

    /**
     * Accepts any Object and is never checked against is_qy_company, so the identifier and the
     * flag can disagree unless the caller sets both together.
     */
    public void setQy_company_id(Object qy_company_id) {
        this.qy_company_id = qy_company_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public Object getStreet() {
        return street;
    }

    public void setStreet(Object street) {
        this.street = street;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public Object getDistrict() {
        return district;
    }

    public void setDistrict(Object district) {
        this.district = district;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public String getIs_qy_company() {
        return is_qy_company;
    }

    public void setIs_qy_company(String is_qy_company) {
        this.is_qy_company = is_qy_company;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getProject_num() {
        return project_num;
    }

    public void setProject_num(Object project_num) {
        this.project_num = project_num;
    }
}
