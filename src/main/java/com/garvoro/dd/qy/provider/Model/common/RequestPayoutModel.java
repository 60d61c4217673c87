/*
 * Holds one payout application with its reply and payment state: ids linking it to a user and an
 * order, the request reason, reply result and status, a refusal reason, a payment status, two int
 * values (payable and pay) and creation and update times. Every value is set at once through a
 * thirteen-argument constructor and can be changed field by field afterwards. No method ties the
 * status strings to each other or to the int values, so callers must keep them consistent.
 */
package com.garvoro.dd.qy.provider.Model.common;

import java.io.Serializable;

/***
 * 提款申请详情
 */
public class RequestPayoutModel implements Serializable {

    private String reply_result;//  string
    private String applyid;//  string
    private String reason;//  string
    private String ordersid;//  string
    /**
     * Kept as a String, so checks compare text: "2".equals(getPay_status()) works, and putting the
     * literal first also avoids a NullPointerException when the status is null.
     */
    private String pay_status;//到账状态 （string）  0申请提款1提款失败2提款成功
    /**
     * Primitive int, so it cannot be null; a caller with no value must pass some int such as 0,
     * which then cannot be told apart from a real zero.
     */
    private int payable;//    （number）
    private String createtm;
    private String user_id;//  （string）
    private String reply_status;//    （string）
    private String refuse_reason;//    （string）
    private String updatetm;
    private int pay;
    /**
     * Named in camelCase, unlike the underscore-style fields beside it, so code that addresses
     * fields by name must use exactly acceptyStatus.
     */
    private String acceptyStatus;

    /**
     * Parameter types interleave: five Strings, int payable, five Strings, int pay, then String
     * acceptyStatus. A swap within a String run is not caught by the compiler.
     */
    public RequestPayoutModel(String reply_result, String applyid, String reason, String ordersid, String pay_status, int payable, String createtm, String user_id, String reply_status, String refuse_reason, String updatetm, int pay, String acceptyStatus) {
        this.reply_result = reply_result;
        this.applyid = applyid;
        this.reason = reason;
        this.ordersid = ordersid;
        this.pay_status = pay_status;
        this.payable = payable;
        this.createtm = createtm;
        this.user_id = user_id;
        this.reply_status = reply_status;
        this.refuse_reason = refuse_reason;
        this.updatetm = updatetm;
        this.pay = pay;
        this.acceptyStatus = acceptyStatus;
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

    public String getAcceptyStatus() {
        return acceptyStatus;
    }

    public void setAcceptyStatus(String acceptyStatus) {
        this.acceptyStatus = acceptyStatus;
    }

    /**
     * payable and pay print without quotes and Strings print inside quotes, so a zero payable
     * shows as payable=0 and a null reason as reason='null'.
     */
    @Override
    public String toString() {
        return "RequestPayoutModel{" +
                "reply_result='" + reply_result + '\'' +
                ", applyid='" + applyid + '\'' +
                ", reason='" + reason + '\'' +
                ", ordersid='" + ordersid + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", payable=" + payable +
                ", createtm='" + createtm + '\'' +
                ", user_id='" + user_id + '\'' +
                ", reply_status='" + reply_status + '\'' +
                ", refuse_reason='" + refuse_reason + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", pay=" + pay +
                ", acceptyStatus='" + acceptyStatus + '\'' +
                '}';
    }
}
