/*
 * Groups one record's values, all held as Strings, behind plain getters and setters that store and
 * return the exact reference given. No field is parsed or validated, so numeric-looking values
 * such as the price or ids keep their original text, including leading zeros or blanks. Fields
 * that were never set read back as null.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class MyBidderModel implements Serializable{

    /**
     * Kept as text, so arithmetic needs parsing first. For example, new BigDecimal("12.50") keeps
     * both decimals, while a null string makes that parse throw NullPointerException and
     * non-numeric text makes it throw NumberFormatException.
     */
    private String price;
    private String orders_id;
    private String service_id;
    private String bid_id;
    private String price_file_path;
    /**
     * A String here, unlike the int user identifiers in InternalTransactionModel and NodeModel, so
     * values must be converted before they are compared across those types.
     */
    private String user_id;
    private String service_type;
    private String service_phone;
    private String username;
    private String createtm;
    private String service_lxr;

    public String getPrice_file_path() {
        return price_file_path;
    }

    public void setPrice_file_path(String price_file_path) {
        this.price_file_path = price_file_path;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_lxr() {
        return service_lxr;
    }

    public void setService_lxr(String service_lxr) {
        this.service_lxr = service_lxr;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
