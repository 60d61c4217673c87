/*
 * Records one work log entry on an order: who logged it, for which company, when, the text and
 * status description, a location string and a list of attached MediaModel images. The constructor
 * sets all nine values, and the getters and setters pass them through unchanged. The image list is
 * kept as the caller's own reference, not a copy. The class is Serializable, so serializing an
 * instance also needs the list and every MediaModel in it to be serializable, or serialization
 * fails.
 */
package com.garvoro.dd.qy.provider.Model.common;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class WorkLogModel implements Serializable {
    private String ordersid;//工单id	string
    private String company_id;//公司id	string
    private String createtm;//记录时间	string
    private String user_id;//记录人id	string
    private String log_detail;//记录详情	string
    private String project_status;//工单状态内容描述	string
    private String worklogid;//记录id	string
    /**
     * Spelled localtion in the field, getter and setter, so the bean property derived from
     * getLocaltion is localtion, not location.
     */
    private String localtion;//定位位置	string
    /**
     * Null unless passed in; getImgs returns the stored list itself, so adding or removing through
     * it changes this object's contents.
     */
    private List<MediaModel> imgs;

    /**
     * Parameter order is eight Strings, then the image list; swapping two of the Strings still
     * compiles.
     */
    public WorkLogModel(String ordersid, String company_id, String createtm, String user_id, String log_detail, String project_status, String worklogid, String localtion, List<MediaModel> imgs) {
        this.ordersid = ordersid;
        this.company_id = company_id;
        this.createtm = createtm;
        this.user_id = user_id;
        this.log_detail = log_detail;
        this.project_status = project_status;
        this.worklogid = worklogid;
        this.localtion = localtion;
        this.imgs = imgs;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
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

    public String getLog_detail() {
        return log_detail;
    }

    public void setLog_detail(String log_detail) {
        this.log_detail = log_detail;
    }

    public String getProject_status() {
        return project_status;
    }

    public void setProject_status(String project_status) {
        this.project_status = project_status;
    }

    public String getWorklogid() {
        return worklogid;
    }

    public void setWorklogid(String worklogid) {
        this.worklogid = worklogid;
    }

    public String getLocaltion() {
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    /**
     * The image list is printed through its own toString, so each MediaModel appears however that
     * class renders itself, and a null list shows as imgs=null.
     */
    @Override
    public String toString() {
        return "WorkLogModel{" +
                "ordersid='" + ordersid + '\'' +
                ", company_id='" + company_id + '\'' +
                ", createtm='" + createtm + '\'' +
                ", user_id='" + user_id + '\'' +
                ", log_detail='" + log_detail + '\'' +
                ", project_status='" + project_status + '\'' +
                ", worklogid='" + worklogid + '\'' +
                ", localtion='" + localtion + '\'' +
                ", imgs=" + imgs +
                '}';
    }
}
