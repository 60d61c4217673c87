/*
 * Holds one record with free-text content, requester and sp_user names, ids and head images, a
 * detail string and three lists of images, FlowsBean entries and ReadersBean entries. It shares
 * every member with CarApplyModel except content and commonid here, and reason, carid, places,
 * times and mileage there. Both classes extend Object directly and implement only Serializable, so
 * there is no common type that code reading the shared fields could rely on. Accessors only store
 * and return fields, with no checks.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the field set changes the derived one and
 * blocks reading back older serialized instances.
 */
public class CommonApplyModel implements Serializable{
    private String content;
    private String user_name;
    private String sp_user_name;
    private String project_name;
    private String ordersid;
    private String user_head_image;
    private String createtm;
    private String user_id;
    private String sp_user_id;
    private String commonid;
    private String approvalid;
    private String detail;
    private String sp_head_image;
    /**
     * Null until set; the setters keep the caller's list and the getters return that same list
     * rather than a copy, and serialization requires every element to be serializable.
     */
    private List<MediaModel> imgs;
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCommonid() {
        return commonid;
    }

    public void setCommonid(String commonid) {
        this.commonid = commonid;
    }

    public String getApprovalid() {
        return approvalid;
    }

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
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
