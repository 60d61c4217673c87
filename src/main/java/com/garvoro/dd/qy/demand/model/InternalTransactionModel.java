/*
 * Carries one record's fields as a mutable bean: string identifiers, names, a creation time and
 * text, two int identifiers and one untyped value. Every accessor reads or writes a single field
 * directly, so nothing is checked, trimmed or converted, and the creation time stays whatever
 * string was set.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class InternalTransactionModel implements Serializable{

    private String swid;
    private String sp_user_id;
    /**
     * Declared as Object, so it holds any value unchanged and callers must test its type and cast
     * it. Because the class is Serializable, assigning a value that is not itself serializable
     * makes serializing the whole object fail with NotSerializableException.
     */
    private Object sp_jg;
    private String hasapproval;
    private String icon;
    private String createtm;
    private String sp_user_name;
    private String form_name;
    /**
     * Primitive ints default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int formid;
    private String ywdetail;
    private String sp_jg_name;
    private String user_name;
    /**
     * Typed int while sp_user_id is a String, so comparing the two needs an explicit conversion
     * such as String.valueOf(user_id).
     */
    private int user_id;

    public String getHasapproval() {
        return hasapproval;
    }

    public void setHasapproval(String hasapproval) {
        this.hasapproval = hasapproval;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFormid() {
        return formid;
    }

    public void setFormid(int formid) {
        this.formid = formid;
    }

    public String getYwdetail() {
        return ywdetail;
    }

    public void setYwdetail(String ywdetail) {
        this.ywdetail = ywdetail;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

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

    public Object getSp_jg() {
        return sp_jg;
    }

    public void setSp_jg(Object sp_jg) {
        this.sp_jg = sp_jg;
    }

    public String getSp_jg_name() {
        return sp_jg_name;
    }

    public void setSp_jg_name(String sp_jg_name) {
        this.sp_jg_name = sp_jg_name;
    }

    public String getSwid() {
        return swid;
    }

    public void setSwid(String swid) {
        this.swid = swid;
    }

    public String getSp_user_name() {
        return sp_user_name;
    }

    public void setSp_user_name(String sp_user_name) {
        this.sp_user_name = sp_user_name;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }
}
