/*
 * Holds one record with a materialid, requester and sp_user fields, remarks, a list of
 * TransactionDetailModel lines and lists of images, FlowsBean entries and ReadersBean entries.
 * Unlike the other apply models here, detail is a list rather than a string, with a separate
 * get_detail string beside it, so code shared across these models cannot read detail the same way.
 * Accessors just store and return fields.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one and stops
 * older serialized instances from being read.
 */
public class GoodsApplyModel implements Serializable{

    private String materialid;
    private String project_name;
    private String ordersid;
    private String user_head_image;
    private String createtm;
    private String user_id;
    private String user_name;
    private String sp_user_id;
    private String sp_user_name;
    private String approvalid;
    /**
     * Stored by reference like the other lists. Writing the object serializes each
     * TransactionDetailModel element, so that type must be serializable whenever the list holds
     * items.
     */
    private List<TransactionDetailModel> detail;
    private String get_detail;
    private String remarks;
    private String sp_head_image;
    /**
     * Null until set; the getters return the caller's own lists, not copies.
     */
    private List<MediaModel> imgs;
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;

    public String getSp_user_id() {
        return sp_user_id;
    }

    public void setSp_user_id(String sp_user_id) {
        this.sp_user_id = sp_user_id;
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

    public String getMaterialid() {
        return materialid;
    }

    public void setMaterialid(String materialid) {
        this.materialid = materialid;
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
     * Under JavaBeans naming, this getter exposes a property called get_detail, separate from the
     * detail property.
     */
    public String getGet_detail() {
        return get_detail;
    }

    public void setGet_detail(String get_detail) {
        this.get_detail = get_detail;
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

    public String getApprovalid() {
        return approvalid;
    }

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
    }

    public List<TransactionDetailModel> getDetail() {
        return detail;
    }

    public void setDetail(List<TransactionDetailModel> detail) {
        this.detail = detail;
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

    public void setReaders(List<ReadersBean> readers) {
        this.readers = readers;
    }

}
