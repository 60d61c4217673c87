/*
 * Holds one money application record and turns its reply and payment codes into a display label.
 * getAcceptyStatus reads reply_status, reply_result and pay_status and caches its answer in
 * acceptyStatus, which has no setter.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class ApplyMoneyModel implements Serializable{
    /**
     * Written only by getAcceptyStatus; it keeps its last value, starting as null, when no branch
     * matches.
     */
    private String acceptyStatus;
    private String reply_result;

    private String applyid;
    private String reason;
    private String ordersid;
    private String pay_status;
    /**
     * payable and pay are primitives, so an unset value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int payable;
    private String createtm;
    private String user_id;
    private String reply_status;
    private String refuse_reason;
    private String updatetm;
    private int pay;

    /**
     * Branches are tested in order, so reply_status "0" wins whatever the other codes are.
     * Example: reply_status "1", reply_result "1", pay_status "0" gives the second label; with
     * pay_status "1" instead, the second and third tests fail and the fourth label is returned.
     * reply_result "1" with pay_status "2" matches nothing and returns the previous value.
     * reply_status must be set first, and reply_result too whenever reply_status is not "0", since
     * equals is called on them and a null throws NullPointerException.
     */
    public String getAcceptyStatus() {
        if(reply_status.equals("0")){
            acceptyStatus="未审批";
        }else if(reply_result.equals("1")&&pay_status.equals("0")){
            acceptyStatus="待支付";
        }else if(reply_result.equals("0")){
            acceptyStatus="不同意";
        }else if(pay_status.equals("1")){
            acceptyStatus="已支付";
        }
        return acceptyStatus;
    }

    public String getReply_result() {
        return reply_result;
    }

    public void setReply_result(String reply_result) {
        this.reply_result = reply_result;
    }

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public int getPayable() {
        return payable;
    }

    public void setPayable(int payable) {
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

    public String getReply_status() {
        return reply_status;
    }

    public void setReply_status(String reply_status) {
        this.reply_status = reply_status;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }
}
