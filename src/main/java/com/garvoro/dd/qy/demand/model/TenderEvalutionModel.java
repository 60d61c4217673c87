/*
 * Holds one evaluation of a tender for an order: the project name, a free-text description, a
 * total and four other comment scores, all stored as strings. The accessors read and write the
 * fields directly, so no score is parsed, checked or summed here.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class TenderEvalutionModel implements Serializable {

    private String project_name;
    private String comment_gcjd;
    private String comment_desc;
    private String comment_gczl;
    private String comment_fwtd;
    /**
     * comment_total is a String kept separately from the other comment fields, so nothing in this
     * class keeps it equal to any combination of them. A caller that needs a number must parse it
     * and handle null or non-numeric text.
     */
    private String comment_total;
    private String comment_clzl;
    private String ordersid;

    public String getComment_gcjd() {
        return comment_gcjd;
    }

    public void setComment_gcjd(String comment_gcjd) {
        this.comment_gcjd = comment_gcjd;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public String getComment_fwtd() {
        return comment_fwtd;
    }

    public void setComment_fwtd(String comment_fwtd) {
        this.comment_fwtd = comment_fwtd;
    }

    public String getComment_gczl() {
        return comment_gczl;
    }

    public void setComment_gczl(String comment_gczl) {
        this.comment_gczl = comment_gczl;
    }

    public String getComment_total() {
        return comment_total;
    }

    public void setComment_total(String comment_total) {
        this.comment_total = comment_total;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getComment_clzl() {
        return comment_clzl;
    }

    public void setComment_clzl(String comment_clzl) {
        this.comment_clzl = comment_clzl;
    }
}
