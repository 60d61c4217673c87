/*
 * Holds the state for one attendance action: the recorded sign address and time, plus the rule
 * context such as allowed and available times, a workday flag, a range, start and end times and
 * rule identifiers. Fields are read and written directly and nothing is derived. The workday and
 * range flags are each reachable under two accessor names, is... and isIs..., and both names touch
 * the same field, so a value set through one is seen through the other.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class SignModel implements Serializable {

    private String sign_address;

    private String createtm;

    public String getSign_address() {
        return sign_address;
    }

    public void setSign_address(String sign_address) {
        this.sign_address = sign_address;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    //判断是否在范围内
    private boolean inLimit;
    private String allowTime;
    private boolean isWorkday;//是否工作日
    private String address;
    /**
     * range (int) and isRange (boolean) are separate fields whose setters share the name setRange;
     * Java picks the overload by argument type, so setRange(5) writes range while setRange(true)
     * writes isRange.
     */
    private int range;
    private String available_tm;
    private String companyid;
    private String startTm, endTm;
    private boolean isRange;//是否在范围内
    private boolean hasRuler;//是否有规则
    private String name;
    private String timeid;
    /**
     * inOrOut is a plain int with no constants defined here, so this class does not fix which
     * number means which action, and it reads 0 when never set.
     */
    private int inOrOut;//签到还是签退
    /**
     * rulerid is an int and reads 0 when never set, unlike timeid, which is a String and reads
     * null.
     */
    private int rulerid;

    public boolean isInLimit() {
        return inLimit;
    }

    public void setInLimit(boolean inLimit) {
        this.inLimit = inLimit;
    }

    public String getAllowTime() {
        return allowTime;
    }

    public void setAllowTime(String allowTime) {
        this.allowTime = allowTime;
    }

    public boolean isWorkday() {
        return isWorkday;
    }

    /**
     * setWorkday and setIsWorkday assign the same field, so the last call of either wins; for
     * example, setWorkday(true) followed by setIsWorkday(false) leaves both isWorkday() and
     * isIsWorkday() returning false.
     */
    public void setWorkday(boolean workday) {
        isWorkday = workday;
    }

    public boolean isRange() {
        return isRange;
    }

    /**
     * This overload writes isRange, not range; the int overload further down writes the numeric
     * field.
     */
    public void setRange(boolean range) {
        isRange = range;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvailable_tm() {
        return available_tm;
    }

    public void setAvailable_tm(String available_tm) {
        this.available_tm = available_tm;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getEndTm() {
        return endTm;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public String getStartTm() {
        return startTm;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public boolean isHasRuler() {
        return hasRuler;
    }

    public void setHasRuler(boolean hasRuler) {
        this.hasRuler = hasRuler;
    }

    public String getTimeid() {
        return timeid;
    }

    public void setTimeid(String timeid) {
        this.timeid = timeid;
    }

    public int getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(int inOrOut) {
        this.inOrOut = inOrOut;
    }

    public boolean isIsWorkday() {
        return isWorkday;
    }

    public void setIsWorkday(boolean workday) {

        isWorkday = workday;
    }

    public boolean isIsRange() {
        return isRange;
    }

    /**
     * setIsRange writes the same field as setRange(boolean), so isRange() and isIsRange() always
     * agree.
     */
    public void setIsRange(boolean range) {
        isRange = range;
    }

    public int getRulerid() {
        return rulerid;
    }

    public void setRulerid(int rulerid) {
        this.rulerid = rulerid;
    }
}
