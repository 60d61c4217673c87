/*
 * Stores one bidder entry as strings, with getters and setters and a constructor that fills most
 * fields from an Android Parcel. Declaring that constructor removes Java's implicit no-argument
 * one, so code in this package or in subclasses must build instances through it.
 */
package com.garvoro.dd.qy.demand.model;

import android.os.Parcel;

import java.io.Serializable;

public class BidderListModel implements Serializable {

    /**
     * price, price_file and price_file_path are not read by the Parcel constructor, so they stay
     * null until their setters run.
     */
    private String price;
    private String price_file;
    private String service_type;
    private String service_phone;
    private String orders_id;
    private String createtm;
    private String user_id;
    /**
     * logo_path and logo_media_id are independent strings; nothing here keeps them in step.
     */
    private String logo_path;
    private String service_name;
    private String service_id;
    private String logo_media_id;
    private String service_lxr;
    private String bid_id;
    private String price_file_path;

    public String getPrice_file_path() {
        return price_file_path;
    }

    public void setPrice_file_path(String price_file_path) {
        this.price_file_path = price_file_path;
    }

    public String getPrice_file() {
        return price_file;
    }

    public void setPrice_file(String price_file) {
        this.price_file = price_file;
    }

    /**
     * price is a string, so no numeric format or range is checked; parse it where arithmetic is
     * needed.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getLogo_media_id() {
        return logo_media_id;
    }

    public void setLogo_media_id(String logo_media_id) {
        this.logo_media_id = logo_media_id;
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

    /**
     * Reads strings strictly in sequence, from service_type first to bid_id last, because a Parcel
     * carries no field names. This order must match the order the values were written, or each
     * later field gets its neighbour's value; one extra or missing read shifts every field after
     * it.
     */
    protected BidderListModel(Parcel in) {
        service_type = in.readString();
        service_phone = in.readString();
        orders_id = in.readString();
        createtm = in.readString();
        user_id = in.readString();
        logo_path = in.readString();
        service_name = in.readString();
        service_id = in.readString();
        logo_media_id = in.readString();
        service_lxr = in.readString();
        bid_id = in.readString();
    }

}
