/*
 * Holds one person-to-company binding record: identity and contact strings, several double scores,
 * a project count and an untyped head image path, each with a plain getter and setter. No field is
 * checked or derived from another, and the class implements Serializable without a declared
 * serialVersionUID.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class BindCompanyModel implements Serializable {

    /**
     * The review_ scores are doubles defaulting to 0.0; review_total is stored, not computed from
     * review_material, review_process, review_service and review_quality, so setting those leaves
     * it unchanged.
     */
    private double review_material;
    private String empid;
    private double review_process;
    /**
     * Typed Object, so it can hold any value; serializing this model throws
     * NotSerializableException if the held value is not Serializable.
     */
    private Object head_image_path;
    private String dept;
    private String type;
    private double review_total;
    private String userid;
    private String check_status;
    private double review_service;
    private String companyid;
    private String createtm;
    private double review_quality;
    /**
     * createtm and updatetm are unparsed strings; nothing orders them or checks that updatetm is
     * not earlier.
     */
    private String updatetm;
    private String name;
    private String position;
    /**
     * Primitive int, so an unset count reads as 0.
     */
    private int project_num;
    /**
     * tye_name and type are separate fields; changing one leaves the other as it was.
     */
    private String tye_name;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTye_name() {
        return tye_name;
    }

    public void setTye_name(String tye_name) {
        this.tye_name = tye_name;
    }

    public double getReview_material() {
        return review_material;
    }

    public void setReview_material(double review_material) {
        this.review_material = review_material;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public double getReview_process() {
        return review_process;
    }

    public void setReview_process(double review_process) {
        this.review_process = review_process;
    }

    /**
     * Returns the raw Object; a caller expecting a String must check or cast it, and a wrong cast
     * throws ClassCastException.
     */
    public Object getHead_image_path() {
        return head_image_path;
    }

    public void setHead_image_path(Object head_image_path) {
        this.head_image_path = head_image_path;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getReview_total() {
        return review_total;
    }

    public void setReview_total(double review_total) {
        this.review_total = review_total;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public double getReview_service() {
        return review_service;
    }

    public void setReview_service(double review_service) {
        this.review_service = review_service;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public double getReview_quality() {
        return review_quality;
    }

    public void setReview_quality(double review_quality) {
        this.review_quality = review_quality;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getProject_num() {
        return project_num;
    }

    public void setProject_num(int project_num) {
        this.project_num = project_num;
    }
}
