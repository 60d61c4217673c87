/*
 * Carries the four string values of a check save request: order id, user id, check detail and
 * check id. The only constructor takes all four, so there is no empty instance and any field may
 * start as null. Setters can replace each value later, and toString prints every value in single
 * quotes for logging.
 */
package com.garvoro.dd.qy.provider.Model.common;

/***
 * 随机抽查保存接口
 */
public class CheckSaveModel {
    private String ordersid;//工单id	string
    private String user_id;//当前用户id	string
    private String check_detail;//记录详情	string
    private String checkid;//checkid	string

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles; keep the
     * order ordersid, user_id, check_detail, checkid.
     */
    public CheckSaveModel(String ordersid, String user_id, String check_detail, String checkid) {
        this.ordersid = ordersid;
        this.user_id = user_id;
        this.check_detail = check_detail;
        this.checkid = checkid;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCheck_detail() {
        return check_detail;
    }

    public void setCheck_detail(String check_detail) {
        this.check_detail = check_detail;
    }

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    @Override
    public String toString() {
        return "CheckSaveModel{" +
                "ordersid='" + ordersid + '\'' +
                ", user_id='" + user_id + '\'' +
                ", check_detail='" + check_detail + '\'' +
                ", checkid='" + checkid + '\'' +
                '}';
    }
}
