/*
 * Carries one refund record as a flat set of fields, exposed through matching getter and setter
 * pairs that store and return values unchanged. All fields are Strings except refund_price, which
 * is a double. Identifiers, flags such as have_invoice and is_refund_products, and status codes
 * therefore arrive as text and are never parsed or validated here. Because every field is a String
 * or a primitive, Java serialization can write and restore a whole record.
 */
package com.garvoro.dd.wz.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the shape of the class. Adding or
 * removing fields changes that value, and instances serialized earlier then fail to deserialize.
 */
public class RefundModel implements Serializable {

    private String reason;
    private String reason_name;
    private String refuse_desc;
    private String orders_id;
    private String have_invoice;
    private String cancel_invoice;
    private String status_name;
    private String kdno;
    private String remark;
    private String user_desc;
    private String refund_id;
    private String check_status;
    /**
     * Held as a double, so decimal amounts are binary approximations. For example, summing 0.1 and
     * 0.2 yields 0.30000000000000004. It reads 0.0 when unset.
     */
    private double refund_price;
    private String is_refund_products;
    private String seller_user_id;
    private String createtm;
    private String user_id;
    private String updatetm;
    private String kd;
    private String status_msg;
    /**
     * Kept alongside status_name, status_msg and check_status, and each has its own setter, so
     * nothing here makes one agree with another.
     */
    private String status;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason_name() {
        return reason_name;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public String getRefuse_desc() {
        return refuse_desc;
    }

    public void setRefuse_desc(String refuse_desc) {
        this.refuse_desc = refuse_desc;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public String getHave_invoice() {
        return have_invoice;
    }

    public void setHave_invoice(String have_invoice) {
        this.have_invoice = have_invoice;
    }

    public String getCancel_invoice() {
        return cancel_invoice;
    }

    public void setCancel_invoice(String cancel_invoice) {
        this.cancel_invoice = cancel_invoice;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getKdno() {
        return kdno;
    }

    public void setKdno(String kdno) {
        this.kdno = kdno;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public double getRefund_price() {
        return refund_price;
    }

    /**
     * Accepts any double, including negative values and NaN, with no range check.
     */
    public void setRefund_price(double refund_price) {
        this.refund_price = refund_price;
    }

    public String getIs_refund_products() {
        return is_refund_products;
    }

    public void setIs_refund_products(String is_refund_products) {
        this.is_refund_products = is_refund_products;
    }

    public String getSeller_user_id() {
        return seller_user_id;
    }

    public void setSeller_user_id(String seller_user_id) {
        this.seller_user_id = seller_user_id;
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

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
