/*
 * Holds one record as plain strings plus two lists of MediaModel, with a getter and setter per
 * field and no logic of its own. Nothing validates, converts or links the fields, so each value
 * comes back exactly as last set and unset fields stay null. It implements Serializable without
 * declaring serialVersionUID, so the JVM derives one from the class shape; adding, removing or
 * retyping a field changes it and makes previously serialized instances unreadable.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class AcceptApplyModel implements Serializable {

    /**
     * Default Java serialization matches values by field name, so renaming any field here silently
     * drops its value when reading data written under the old name.
     */
    private String user_name;
    private String check_zs;
    private String check_type;
    private String sp_detail;
    private String ordersid;
    private String sp_zt;
    private String sp_user_id;
    private String sp_user_name;
    /**
     * createtm is kept as an unparsed string with no date format enforced, so sorting or comparing
     * these values is left to callers.
     */
    private String createtm;
    private String next_user_id;
    private String sp_jg;
    private String check_desc;
    private String check_user_name;
    /**
     * Status and type values such as check_status and check_type are free strings with no allowed
     * set checked here, and check_type_name is stored separately rather than derived from
     * check_type.
     */
    private String check_status;
    private String check_user_id;
    private String check_type_name;
    private String checkflow_id;
    private String next_user_name;
    private String checkid;
    private String check_detail;
    /**
     * imgs_sp and imgs are independent lists; setting one never touches the other.
     */
    private List<MediaModel> imgs_sp;
    private List<MediaModel> imgs;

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

    public String getSp_user_id() {
        return sp_user_id;
    }

    public void setSp_user_id(String sp_user_id) {
        this.sp_user_id = sp_user_id;
    }

    public String getCheck_desc() {
        return check_desc;
    }

    public void setCheck_desc(String check_desc) {
        this.check_desc = check_desc;
    }

    public String getCheck_user_name() {
        return check_user_name;
    }

    public void setCheck_user_name(String check_user_name) {
        this.check_user_name = check_user_name;
    }

    public String getCheck_user_id() {
        return check_user_id;
    }

    public void setCheck_user_id(String check_user_id) {
        this.check_user_id = check_user_id;
    }

    public String getNext_user_name() {
        return next_user_name;
    }

    public void setNext_user_name(String next_user_name) {
        this.next_user_name = next_user_name;
    }

    public String getNext_user_id() {
        return next_user_id;
    }

    public void setNext_user_id(String next_user_id) {
        this.next_user_id = next_user_id;
    }

    public String getCheckflow_id() {
        return checkflow_id;
    }

    public void setCheckflow_id(String checkflow_id) {
        this.checkflow_id = checkflow_id;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCheck_type_name() {
        return check_type_name;
    }

    public void setCheck_type_name(String check_type_name) {
        this.check_type_name = check_type_name;
    }

    public String getCheck_zs() {
        return check_zs;
    }

    public void setCheck_zs(String check_zs) {
        this.check_zs = check_zs;
    }

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getSp_detail() {
        return sp_detail;
    }

    public void setSp_detail(String sp_detail) {
        this.sp_detail = sp_detail;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this model's
     * content too; it is null until a list is set.
     */
    public List<MediaModel> getImgs_sp() {
        return imgs_sp;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here.
     */
    public void setImgs_sp(List<MediaModel> imgs_sp) {
        this.imgs_sp = imgs_sp;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getSp_zt() {
        return sp_zt;
    }

    public void setSp_zt(String sp_zt) {
        this.sp_zt = sp_zt;
    }

    public String getSp_jg() {
        return sp_jg;
    }

    public void setSp_jg(String sp_jg) {
        this.sp_jg = sp_jg;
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

    /**
     * Same sharing as imgs_sp: the list handed in or out is the one held, and null is stored
     * without complaint.
     */
    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

}
