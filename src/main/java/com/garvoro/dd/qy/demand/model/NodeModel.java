/*
 * Holds one record of counters, several parallel sets of start, end and duration fields,
 * identifiers and text, all exposed through direct getters and setters. Times are kept as strings
 * and durations as a mix of int and String. Nothing here derives one field from another, so any
 * relation between them must be kept by whoever fills the object.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class NodeModel implements Serializable{

    /**
     * The three counters are independent ints that default to 0, and nothing enforces
     * node_finish_cnt <= node_total_cnt. A ratio such as 3 finished of 4 total (75%) must
     * therefore guard against a total of 0 before dividing.
     */
    private int curdate_cnt;
    private int node_total_cnt;
    private int node_finish_cnt;
    /**
     * Three groups of times live side by side: starttm/endtm, schedule_starttm/schedule_endtm and
     * starttm_act/endtm_act. Each is set separately, so updating one group never changes the
     * others.
     */
    private String starttm;
    private String endtm;
    private String createtm;
    /**
     * duration and schedule_duration are ints that default to 0, but duration_act is a String.
     * Comparing them needs Integer.parseInt, which throws NumberFormatException on null and on
     * malformed text alike.
     */
    private int duration;
    private String updatetm;
    private String service_user_id;
    private int scheduleid;
    private String endtm_act;
    /**
     * sortid is untyped and null until set, so sorting by it needs a null check and a type check
     * with a cast before any comparison.
     */
    private Object sortid;
    /**
     * userid is an int while service_user_id is a String, so matching one against the other
     * requires converting types.
     */
    private int userid;
    private String schedule_endtm;
    private int schedule_duration;
    private String status;
    private String schedule_starttm;
    private String duration_act;
    private String project_name;
    private String ordersid;
    private String title;
    private String starttm_act;
    private String isdelay;

    public String getService_user_id() {
        return service_user_id;
    }

    public void setService_user_id(String service_user_id) {
        this.service_user_id = service_user_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getSchedule_starttm() {
        return schedule_starttm;
    }

    public void setSchedule_starttm(String schedule_starttm) {
        this.schedule_starttm = schedule_starttm;
    }

    public String getSchedule_endtm() {
        return schedule_endtm;
    }

    public void setSchedule_endtm(String schedule_endtm) {
        this.schedule_endtm = schedule_endtm;
    }

    public int getSchedule_duration() {
        return schedule_duration;
    }

    public void setSchedule_duration(int schedule_duration) {
        this.schedule_duration = schedule_duration;
    }

    public int getCurdate_cnt() {
        return curdate_cnt;
    }

    public void setCurdate_cnt(int curdate_cnt) {
        this.curdate_cnt = curdate_cnt;
    }

    public int getNode_total_cnt() {
        return node_total_cnt;
    }

    public void setNode_total_cnt(int node_total_cnt) {
        this.node_total_cnt = node_total_cnt;
    }

    public int getNode_finish_cnt() {
        return node_finish_cnt;
    }

    public void setNode_finish_cnt(int node_finish_cnt) {
        this.node_finish_cnt = node_finish_cnt;
    }

    public String getIsdelay() {
        return isdelay;
    }

    public void setIsdelay(String isdelay) {
        this.isdelay = isdelay;
    }

    public String getStarttm_act() {
        return starttm_act;
    }

    public void setStarttm_act(String starttm_act) {
        this.starttm_act = starttm_act;
    }

    public String getEndtm_act() {
        return endtm_act;
    }

    public void setEndtm_act(String endtm_act) {
        this.endtm_act = endtm_act;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getDuration_act() {
        return duration_act;
    }

    public void setDuration_act(String duration_act) {
        this.duration_act = duration_act;
    }

    public String getStarttm() {
        return starttm;
    }

    public void setStarttm(String starttm) {
        this.starttm = starttm;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getEndtm() {
        return endtm;
    }

    public void setEndtm(String endtm) {
        this.endtm = endtm;
    }

    public Object getSortid() {
        return sortid;
    }

    public void setSortid(Object sortid) {
        this.sortid = sortid;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public int getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(int scheduleid) {
        this.scheduleid = scheduleid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
