/*
 * Carries one pending-item record: the counters noCheck and noRead sit beside string identifiers,
 * status codes and display names, all held as private fields reached through getters and setters
 * that store and return values unchanged. Fields declared further down the class behave exactly
 * like those at the top, since placement has no effect on behaviour. Status-like fields such as
 * sp_zt, sw_status and hasapproval are strings compared by content, and the three fields typed
 * Object (sp_jg, sp_tm, sp_detail) need a type check before use.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class WaitTodoModel implements Serializable {
    /**
     * Primitive counters default to 0, so an unset count and a real zero look the same; a negative
     * value is stored as given.
     */
    private int noCheck;
    private int noRead ;
    /**
     * approval_type and approval_type_name are set separately, so nothing keeps the display name
     * in step with the code value.
     */
    private String approval_type;
    private String approval_type_name;
    private String formid;
    private String form_name;
    private String last_flowid;
    private String sp_zt;
    private String user_id;
    private String sp_user_id;
    private String sp_user_name;
    /**
     * sp_jg and sp_jg_name are independent: setting one leaves the other unchanged, and sp_jg,
     * being an Object, needs an instanceof check before any cast.
     */
    private Object sp_jg;
    private String updatetm;
    private String createtm;
    private String swid;

    private String approvalid;
    private String hasapproval;

    private String icon;

    private String ywid;

    private String ordersid;

    private String sw_status;
    /**
     * Typed Object, unlike the String createtm and updatetm, so this time value may arrive in any
     * form and is never parsed by this class.
     */
    private Object sp_tm;
    private String sp_jg_name;

    public String getSw_status() {
        return sw_status;
    }

    public void setSw_status(String sw_status) {
        this.sw_status = sw_status;
    }

    public String getHasapproval() {
        return hasapproval;
    }

    /**
     * Kept as text and null until set; test it with equals against the expected value, because ==
     * compares references and can be false for equal content.
     */
    public void setHasapproval(String hasapproval) {
        this.hasapproval = hasapproval;
    }

    public String getSp_user_name() {
        return sp_user_name;
    }

    public void setSp_user_name(String sp_user_name) {
        this.sp_user_name = sp_user_name;
    }

    public String getSp_jg_name() {
        return sp_jg_name;
    }

    public void setSp_jg_name(String sp_jg_name) {
        this.sp_jg_name = sp_jg_name;
    }

    //接活的详细信息
    private String ywdetail;

    public String getYwdetail() {
        return ywdetail;
    }

    public void setYwdetail(String ywdetail) {
        this.ywdetail = ywdetail;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public String getSwid() {
        return swid;
    }

    public void setSwid(String swid) {
        this.swid = swid;
    }

    public int getNoCheck() {
        return noCheck;
    }

    /**
     * Overwrites the count rather than adding to it; a caller that wants to increment must read
     * getNoCheck first and set the sum.
     */
    public void setNoCheck(int noCheck) {
        this.noCheck = noCheck;
    }

    public int getNoRead() {
        return noRead;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }

    public String getYwid() {
        return ywid;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    /**
     * Declared mid-class but ordinary private state like the rest; user_name here and sp_user_name
     * above are separate fields with no link between them.
     */
    private String user_name;
    private Object sp_detail;

    private String project_name;

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public Object getSp_detail() {
        return sp_detail;
    }

    public void setSp_detail(Object sp_detail) {
        this.sp_detail = sp_detail;
    }

    public String getLast_flowid() {
        return last_flowid;
    }

    public void setLast_flowid(String last_flowid) {
        this.last_flowid = last_flowid;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public Object getSp_tm() {
        return sp_tm;
    }

    public void setSp_tm(Object sp_tm) {
        this.sp_tm = sp_tm;
    }

    public String getSp_zt() {
        return sp_zt;
    }

    public void setSp_zt(String sp_zt) {
        this.sp_zt = sp_zt;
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

    public Object getSp_jg() {
        return sp_jg;
    }

    public void setSp_jg(Object sp_jg) {
        this.sp_jg = sp_jg;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getApprovalid() {
        return approvalid;
    }

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
    }

    public String getApproval_type_name() {
        return approval_type_name;
    }

    public void setApproval_type_name(String approval_type_name) {
        this.approval_type_name = approval_type_name;
    }
}
