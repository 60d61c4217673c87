/*
 * Carries one application record: user and approver strings, order and project ids, and lists of
 * TransactionDetailModel, MediaModel, FlowsBean and ReadersBean entries, each with a plain getter
 * and setter. Fields are declared between methods, which Java permits, and their order has no
 * effect on behaviour. Nothing is validated or computed, so unset fields read as null.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class BuyApplyModel implements Serializable{
    private String user_head_image;
    private String user_name;
    private String project_name;
    private String sp_user_name;

    public String getSp_user_id() {
        return sp_user_id;
    }

    public void setSp_user_id(String sp_user_id) {
        this.sp_user_id = sp_user_id;
    }

    /**
     * sp_user_id and sp_user_name are stored separately; setting one never updates the other, so
     * callers must keep them consistent.
     */
    private String sp_user_id;
    private String reason;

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

    /**
     * Declared after its accessors, which changes nothing at runtime; default serialization still
     * identifies it by name, so renaming it drops the value when reading older serialized data.
     */
    private String ordersid;

    private String createtm;
    private String user_id;
    /**
     * pay_type is a free string; no allowed values are checked here.
     */
    private String pay_type;
    private String approvalid;
    private String buyid;
    private String remarks;
    private String sp_head_image;
    /**
     * detail holds TransactionDetailModel items, unlike the String detail fields in the sibling
     * models, so values cannot be assigned directly between them.
     */
    private List<TransactionDetailModel> detail;
    private List<MediaModel> imgs;
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;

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

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getApprovalid() {
        return approvalid;
    }

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
    }

    /**
     * Returns the held list, not a copy; adding to it changes this model.
     */
    public List<TransactionDetailModel> getDetail() {
        return detail;
    }

    /**
     * Accepts null, after which getDetail returns null too.
     */
    public void setDetail(List<TransactionDetailModel> detail) {
        this.detail = detail;
    }

    public String getBuyid() {
        return buyid;
    }

    public void setBuyid(String buyid) {
        this.buyid = buyid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    /**
     * Like the other list setters, keeps the caller's list reference.
     */
    public void setReaders(List<ReadersBean> readers) {
        this.readers = readers;
    }
}
