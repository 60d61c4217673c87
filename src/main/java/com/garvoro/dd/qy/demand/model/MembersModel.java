/*
 * Carries one team member of an order as six text fields with getters and setters and no logic;
 * unlike most models here it does not implement Serializable, so it cannot be passed where a
 * Serializable is required.
 */
package com.garvoro.dd.qy.demand.model;

/**
 * A member of an order's team (ordersMemberList, ordersMemberToCheckList).
 */
public class MembersModel {

    /**
     * Held as a String, whereas MemberModel keeps its memberid as an int, so the two ids need
     * converting before they can be compared.
     */
    private String member_id;
    private String userid;
    private String user_name;
    /**
     * position and position_name are set separately; nothing here keeps them consistent.
     */
    private String position;
    private String position_name;
    private String user_head_image;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getUser_head_image() {
        return user_head_image;
    }

    public void setUser_head_image(String user_head_image) {
        this.user_head_image = user_head_image;
    }
}
