/*
 * Carries one rule member as five fields with getters and setters and no logic.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

/**
 * A person a clock-in rule applies to (rulerDetail members, rulerSaveAll members).
 */
public class MemberModel implements Serializable {

    /**
     * An int id beside the String userid: the two are separate identifiers, and this one stays 0
     * when never set.
     */
    private int memberid;
    private String userid;
    private String name;
    private String head_image_path;
    /**
     * member_type is free text; nothing here limits its values.
     */
    private String member_type;

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_image_path() {
        return head_image_path;
    }

    public void setHead_image_path(String head_image_path) {
        this.head_image_path = head_image_path;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }
}
