/*
 * Holds one payment application as plain mutable state: scalar details, the people linked to it,
 * and three nested lists for images, flow entries and reader entries. Every member is a field
 * paired with a getter and setter that reads or writes it directly, with no validation, defaults
 * or derived values, so any null or empty value a caller sets comes back unchanged. Java
 * serialization of an instance also walks the three lists and the payable object, and each of them
 * must itself be serializable for that to succeed.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class PayApplyModel implements Serializable{

    private String createtm;
    private String payid;
    private String reason;
    private String pay_date;
    /**
     * amount is an int, so it holds whole numbers only and reads 0 when never set; a fractional
     * value cannot be stored here without scaling or rounding it first.
     */
    private int amount;
    private String payer;
    private String ordersid;
    private String project_name;
    private String user_id;
    private String user_head_image;
    private String user_name;
    private String approvalid;
    private String pay_type;
    private String sp_user_id;
    private String sp_user_name;
    private String sp_head_image;

    /**
     * Each list is null, not empty, until its setter runs, so code that iterates getImgs, getFlows
     * or getReaders needs a null check.
     */
    private List<MediaModel> imgs;
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;
    /**
     * payable is typed as Object, so its getter returns whatever was set, or null, and callers
     * must check its type before using it.
     */
    private Object payable;



    public String getSp_user_id() {
        return sp_user_id;
    }

    public void setSp_user_id(String sp_user_id) {
        this.sp_user_id = sp_user_id;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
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

    public Object getPayable() {
        return payable;
    }

    public void setPayable(Object payable) {
        this.payable = payable;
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

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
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

    /**
     * setImgs keeps the caller's list reference rather than a copy, so later changes to that list
     * show through getImgs; setFlows and setReaders behave the same way.
     */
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
