/*
 * Carries one goods line as five text fields with getters and setters and no logic.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

/**
 * One goods line of a purchase or goods application.
 */
public class TransactionDetailModel implements Serializable {

    private String title;
    /**
     * Quantity and price are text, so any line total must be parsed and computed by callers;
     * nothing here checks that they are numbers.
     */
    private String num;
    private String unit;
    private String price;
    /**
     * remarks stays null when never set.
     */
    private String remarks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
