/*
 * Holds one clock-in rule as a plain bean: every field starts at null or zero and changes only
 * through its setter, with no checks or conversions. Its days list nests ClockInTimeModel entries
 * and members holds MemberModel objects, so serializing a rule also serializes both lists, and
 * their element types must support Java serialization for that to succeed.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

/**
 * A clock-in rule (rulerList, rulerDetail).
 */
public class ClockInRulerModel implements Serializable {

    /**
     * An int, so it reads 0 until set rather than null.
     */
    private int rulerid;
    private String name;
    /**
     * Latitude and longitude stay strings here; a caller needing numbers must parse them and
     * handle null or malformed text itself.
     */
    private String address;
    private String latitude;
    private String longitude;
    private String range;
    /**
     * Stored separately from members; nothing here keeps this count equal to that list's size, and
     * it defaults to 0.
     */
    private int member_num;
    private String weeks;
    private String start_tm;
    private String end_tm;
    private String avaliable_tm;
    private String istoday;
    /**
     * Getters return the stored list itself, so changes made through a returned list change this
     * rule.
     */
    private List<ClockInTimeModel> days;
    private List<MemberModel> members;

    public int getRulerid() {
        return rulerid;
    }

    public void setRulerid(int rulerid) {
        this.rulerid = rulerid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getStart_tm() {
        return start_tm;
    }

    public void setStart_tm(String start_tm) {
        this.start_tm = start_tm;
    }

    public String getEnd_tm() {
        return end_tm;
    }

    public void setEnd_tm(String end_tm) {
        this.end_tm = end_tm;
    }

    public String getAvaliable_tm() {
        return avaliable_tm;
    }

    public void setAvaliable_tm(String avaliable_tm) {
        this.avaliable_tm = avaliable_tm;
    }

    public String getIstoday() {
        return istoday;
    }

    public void setIstoday(String istoday) {
        this.istoday = istoday;
    }

    public List<ClockInTimeModel> getDays() {
        return days;
    }

    public void setDays(List<ClockInTimeModel> days) {
        this.days = days;
    }

    public List<MemberModel> getMembers() {
        return members;
    }

    public void setMembers(List<MemberModel> members) {
        this.members = members;
    }
}
