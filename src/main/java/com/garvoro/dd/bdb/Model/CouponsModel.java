/*
 * Coupon record with title, description, price and end date, each kept as text so values appear as
 * received, with no parsing.
 */
package com.garvoro.dd.bdb.Model;

/**
 * 优惠券
 */
public class CouponsModel {
    private String title;
    private String description;
    /**
     * The price is a string; convert it before any arithmetic.
     */
    private String price;
    private String end_date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
