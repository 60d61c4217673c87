/*
 * Holds one per-user entry with a user id, name, department name, head image, a submit status and
 * a creation time, using plain Serializable accessors.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class DynamicDailySignModel implements Serializable{

    /**
     * Typed as Object, so it can hold a string or any other value a mapper produces; readers must
     * check the runtime type before casting, or a ClassCastException follows.
     */
    private Object head_image;
    private String createtm;
    private String user_name;
    private String dept_name;
    private String submit_status;
    private String userid;

    public Object getHead_image() {
        return head_image;
    }

    public void setHead_image(Object head_image) {
        this.head_image = head_image;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getSubmit_status() {
        return submit_status;
    }

    public void setSubmit_status(String submit_status) {
        this.submit_status = submit_status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
