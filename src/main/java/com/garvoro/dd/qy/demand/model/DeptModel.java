/*
 * Holds one department record with ids, a name, leader fields, a parent link, a member count, an
 * order value and timestamps, as a plain Serializable bean whose accessors just store and return
 * fields.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class DeptModel implements Serializable{

    private String validmk;//可用标志
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int companyid;
    private String createtm;
    private int orderid;
    private String  leader_name;
    private String  updatetm;
    /**
     * deptid is an int but parentid is a String, so linking a child to its parent needs a
     * conversion: a department with deptid 5 and a child with parentid "5" match only after
     * String.valueOf(5) or Integer.parseInt("5").
     */
    private int deptid;
    private String name;
    private int userid;
    private String parentid;
    private String leader;
    /**
     * The member count is text, not a number, so it must be parsed before any arithmetic.
     */
    private String member_num;
    private String parent_name;

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

}
