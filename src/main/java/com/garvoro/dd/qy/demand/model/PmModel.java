/*
 * Holds one member record that combines identity, department and check-status fields with float
 * review scores, a project count and order-related identifiers. Nearly every member is a direct
 * field accessor with no validation. The exception is getRole, which derives a display label from
 * type instead of returning a stored value. Because role has no setter and getRole rewrites it
 * from type, setting type is the only way to change the reported role. The class implements
 * Serializable.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class PmModel implements Serializable {

    private String memberid;
    private String type;
    private String type_name;
    /**
     * role is written only inside getRole, and only for the recognised type codes; until getRole
     * has run with one of them it stays null.
     */
    private String role;
    private String read_status;
    private String mobile;
    private String name;
    private String head_path;
    private String member_type;

    private String createtm;
    private String head_image_path;
    private String dept;
    private String check_tm;
    private String userid;
    /**
     * The review_* floats, comment_total and project_num are primitives, so fields that were never
     * set read as 0, and a real zero score cannot be told apart from a missing one.
     */
    private float review_material;
    private String dept_name;
    private String check_status;
    private float review_process;
    private float review_service;
    private String check_user_id;
    private String companyid;
    private String check_desc;
    private String updatetm;
    private float review_quality;
    private float review_total;
    private String position;
    private String comment_desc;

    private int project_num;
    private float comment_total;


    private String project_name;
    private String service_user_id;
    private String ordersid;
    private int empid;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * getRole maps type by string equality: "1" gives the administrator label, "2" the project
     * manager label and "4" the ordinary member label, and each is stored in role before being
     * returned. Any other value, including "3", null or a padded " 1", takes the else branch.
     * Putting the literal first in "1".equals(type) keeps a null type from throwing.
     */
    public String getRole() {
        if ("1".equals(type)) {
            role = "管理员";
        } else if ("2".equals(type)) {
            role = "项目经理";
        } else if ("4".equals(type)) {
            role = "普通成员";
        } else {
            // This branch returns the no-identity placeholder without touching role, so the field
            // keeps the label from the last recognised type. For example, with type "1" and then
            // type "9", getRole returns the placeholder while role still holds the administrator
            // label.
            return "暂无身份";
        }
        return role;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getHead_image_path() {
        return head_image_path;
    }

    public void setHead_image_path(String head_image_path) {
        this.head_image_path = head_image_path;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public float getComment_total() {
        return comment_total;
    }

    public void setComment_total(float comment_total) {
        this.comment_total = comment_total;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getService_user_id() {
        return service_user_id;
    }

    public void setService_user_id(String service_user_id) {
        this.service_user_id = service_user_id;
    }

    public float getReview_material() {
        return review_material;
    }

    public void setReview_material(float review_material) {
        this.review_material = review_material;
    }

    public int getEmpid() {
        return empid;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public float getReview_process() {
        return review_process;
    }

    public void setReview_process(float review_process) {
        this.review_process = review_process;
    }

    public String getCheck_user_id() {
        return check_user_id;
    }

    public void setCheck_user_id(String check_user_id) {
        this.check_user_id = check_user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getCheck_tm() {
        return check_tm;
    }

    public void setCheck_tm(String check_tm) {
        this.check_tm = check_tm;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing type does not update role here; the new label is only computed and stored the next
     * time getRole runs.
     */
    public void setType(String type) {
        this.type = type;
    }

    public float getReview_total() {
        return review_total;
    }

    public void setReview_total(float review_total) {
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

    public float getReview_service() {
        return review_service;
    }

    public void setReview_service(float review_service) {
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

    public float getReview_quality() {
        return review_quality;
    }

    public void setReview_quality(float review_quality) {
        this.review_quality = review_quality;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getHead_path() {
        return head_path;
    }

    public void setHead_path(String head_path) {
        this.head_path = head_path;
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

    public String getCheck_desc() {
        return check_desc;
    }

    public void setCheck_desc(String check_desc) {
        this.check_desc = check_desc;
    }

    public int getProject_num() {
        return project_num;
    }

    public void setProject_num(int project_num) {
        this.project_num = project_num;
    }
}
