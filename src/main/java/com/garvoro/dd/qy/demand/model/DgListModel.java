/*
 * Carries one electrician entry of a provider list as five plain fields with matching getters and
 * setters and no logic.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

/**
 * An electrician offered as a provider (userList).
 */
public class DgListModel implements Serializable {

    private String userid;
    private String name;
    private String head_image_path;
    /**
     * Kept as a float here, while PmListModel holds the same field as a String, so code reading
     * both lists cannot share one getter type.
     */
    private float review_total;
    /**
     * Stays 0 when never set, as an int field.
     */
    private int project_num;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_image_path() {
        return head_image_path;
    }

    public void setHead_image_path(String head_image_path) {
        this.head_image_path = head_image_path;
    }

    public float getReview_total() {
        return review_total;
    }

    public void setReview_total(float review_total) {
        this.review_total = review_total;
    }

    public int getProject_num() {
        return project_num;
    }

    public void setProject_num(int project_num) {
        this.project_num = project_num;
    }
}
