/*
 * Holds one record with an amount, a gather date and type, a payer, requester fields and three
 * lists of images, FlowsBean entries and ReadersBean entries. Unlike CarApplyModel and
 * CommonApplyModel, it has sp_user_id but no sp_user_name or sp_head_image field, so code that
 * shows those for every record gets nothing from this type. Accessors only store and return
 * fields.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the field set changes the derived one and
 * blocks reading older serialized instances.
 */
public class GatherApplyModel implements Serializable{

    private String approvalid;
    /**
     * amount is an int: it holds whole numbers only, reads 0 when never set, and wraps around past
     * 2147483647; a fractional value such as 12.50 cannot be held.
     */
    private int amount;
    private String gatherid;
    private String user_name;
    /**
     * The date is text, so ordering or range checks need parsing unless every value shares one
     * fixed-width format.
     */
    private String gather_date;
    private String project_name;
    private String payer;
    private String ordersid;
    private String user_head_image;
    private String createtm;
    private String user_id;
    private String sp_user_id;
    private String detail;
    private String gather_type;
    /**
     * Null until set; each setter keeps the caller's list and each getter returns that same list,
     * so edits on either side are shared.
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

    public String getApprovalid() {
        return approvalid;
    }

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getGatherid() {
        return gatherid;
    }

    public void setGatherid(String gatherid) {
        this.gatherid = gatherid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGather_date() {
        return gather_date;
    }

    public void setGather_date(String gather_date) {
        this.gather_date = gather_date;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getGather_type() {
        return gather_type;
    }

    public void setGather_type(String gather_type) {
        this.gather_type = gather_type;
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
