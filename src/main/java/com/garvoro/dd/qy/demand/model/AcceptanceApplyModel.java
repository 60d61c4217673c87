/*
 * Carries one record of user, approver, order and project details as strings, plus lists of
 * MediaModel, FlowsBean and ReadersBean entries. Each field has a plain getter and setter and
 * nothing is computed or checked, so unset fields read as null. As a Serializable class with no
 * declared serialVersionUID, its stream identity follows its field layout, so field changes stop
 * older serialized copies from being read.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class AcceptanceApplyModel implements Serializable {

    /**
     * user_head_image and sp_head_image are two separate strings; neither is filled from the
     * other.
     */
    private String user_head_image;

    private String detail;
    private String sp_user_name;
    private String sp_user_id;
    private String user_id;
    private String createtm;
    private String check_type;
    private String check_result;
    private String sp_head_image;
    private String approvalid;
    private String checkid;
    private String user_name;

    private String project_name; //审批项目名称
    private String ordersid; //订单编号

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getSp_user_name() {
        return sp_user_name;
    }

    public void setSp_user_name(String sp_user_name) {
        this.sp_user_name = sp_user_name;
    }


    /**
     * Java allows fields to sit between methods; imgs belongs to the class like the fields above
     * and is serialized with them.
     */
    private List<MediaModel> imgs;

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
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

    public String getCheck_result() {
        return check_result;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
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

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    /**
     * flows and readers are stored as given; their elements must themselves be serializable, or
     * writing this model fails with NotSerializableException once the lists hold elements.
     */
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;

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

    /**
     * Returns the held list, not a copy, so edits by the caller change this model.
     */
    public List<FlowsBean> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowsBean> flows) {
        this.flows = flows;
    }

    public List<ReadersBean> getReaders() {
        return readers;
    }

    /**
     * Stores null and an empty list alike without distinction, so code reading readers back must
     * handle both.
     */
    public void setReaders(List<ReadersBean> readers) {
        this.readers = readers;
    }


}
