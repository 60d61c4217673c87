/*
 * Holds one bx application record with user, approver, order and project strings, an int amount
 * and lists of MediaModel, FlowsBean and ReadersBean entries. Every field has a plain getter and
 * setter and nothing is checked or derived, so unset object fields read as null and amount reads
 * as 0. It is Serializable with no declared serialVersionUID, so its stream identity follows the
 * field layout.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class BxApplyModel implements Serializable{

    private String user_head_image;
    private String user_name;
    private String project_name;
    private String sp_user_name;
    private String sp_user_id;
    private String ordersid;
    /**
     * detail here is a single String, and reason is a separate field; neither is built from the
     * other.
     */
    private String detail;
    private String createtm;
    private String user_id;
    /**
     * bx_type is a free string; no set of allowed values is enforced.
     */
    private String bx_type;
    private String approvalid;
    private String sp_head_image;
    private String bxid;
    private List<MediaModel> imgs;
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;
    private String reason;
    /**
     * amount is an int with no unit or range check; negative values are stored as given, and an
     * unset amount cannot be told apart from a real 0.
     */
    private int amount;

    public String getSp_user_id() {
        return sp_user_id;
    }

    public void setSp_user_id(String sp_user_id) {
        this.sp_user_id = sp_user_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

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

    public String getBx_type() {
        return bx_type;
    }

    public void setBx_type(String bx_type) {
        this.bx_type = bx_type;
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

    public String getBxid() {
        return bxid;
    }

    public void setBxid(String bxid) {
        this.bxid = bxid;
    }

    /**
     * Returns the stored list itself, so caller edits change this model.
     */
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

    /**
     * Stores the given list reference, null included.
     */
    public void setReaders(List<ReadersBean> readers) {
        this.readers = readers;
    }


}
