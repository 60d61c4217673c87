/*
 * Holds one car request record as plain mutable state: ids, requester and sp_user names, ids and
 * head images, start and end places and times, mileage, a detail text, and three lists of
 * MediaModel images, FlowsBean entries and ReadersBean entries. There is no logic here. Each
 * getter returns its field as stored and each setter overwrites it, so values come back exactly as
 * a caller or mapper supplied them. Being Serializable, a written instance carries its three lists
 * and every element in them.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and stops previously serialized instances from being read back.
 */
public class CarApplyModel implements Serializable{
    private String approvalid;
    private String reason;
    private String user_name;
    private String start_place;
    private String end_place;
    /**
     * Start and end times are kept as strings, so any ordering or duration check must parse them
     * first; comparing the raw text orders them correctly only if both values use the same
     * fixed-width format.
     */
    private String start_tm;
    private String end_tm;
    private String sp_user_name;
    private String project_name;
    private String carid;
    private String ordersid;
    private String user_head_image;
    private String createtm;
    private String user_id;
    private String sp_user_id;
    private String detail;
    private String sp_head_image;
    /**
     * A primitive int, so a record whose mileage was never set reports 0, which cannot be told
     * apart from a real zero.
     */
    private int mileage;
    /**
     * The lists are held by reference: setImgs, setFlows and setReaders keep the caller's list and
     * the getters hand back that same list, so changes made through either side show up here. Each
     * list is null until set, and serialization fails if any element is not serializable.
     */
    private List<MediaModel> imgs;
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;

    public String getApprovalid() {
        return approvalid;
    }

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public String getStart_tm() {
        return start_tm;
    }

    public void setStart_tm(String start_tm) {
        this.start_tm = start_tm;
    }

    public String getEnd_tm() {
        return end_tm;
    }

    public void setEnd_tm(String end_tm) {
        this.end_tm = end_tm;
    }

    public String getSp_user_name() {
        return sp_user_name;
    }

    public void setSp_user_name(String sp_user_name) {
        this.sp_user_name = sp_user_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getUser_head_image() {
        return user_head_image;
    }

    public void setUser_head_image(String user_head_image) {
        this.user_head_image = user_head_image;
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

    public String getSp_user_id() {
        return sp_user_id;
    }

    public void setSp_user_id(String sp_user_id) {
        this.sp_user_id = sp_user_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSp_head_image() {
        return sp_head_image;
    }

    public void setSp_head_image(String sp_head_image) {
        this.sp_head_image = sp_head_image;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    public List<FlowsBean> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowsBean> flows) {
        this.flows = flows;
    }

    public List<ReadersBean> getReaders() {
        return readers;
    }

    public void setReaders(List<ReadersBean> readers) {
        this.readers = readers;
    }

}
