/*
 * Plain data holder for a team or project listing: twenty fields, each with a getter and setter
 * that store and return the value unchanged. There are no checks, defaults or derived values, so
 * every field reads null until its setter is called.
 */
package com.garvoro.dd.Team.Model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

/**
 * 班组/项目信息
 */
public class TeamModel {
    /**
     * Nothing here checks formats or links one field to another, so any value, including null, is
     * accepted as given.
     */
    private String infoid;
    private String userid;
    private String lease_type;
    private String team_type;
    /**
     * Kept separately from team_type; setting one does not change the other, so nothing here keeps
     * the two in step.
     */
    private String team_type_name;
    private String project_name;
    private String team_name;
    /**
     * Boxed types, so num and amount stay null until set; unboxing getNum() or getAmount() into a
     * primitive before then throws NullPointerException.
     */
    private Integer num;
    private Double amount;
    /**
     * start_time, duration and year are held as text, with no date or number parsing here.
     */
    private String start_time;
    private String duration;
    private String year;
    private String experience;
    private String company_address;
    private String company_name;
    private String contacts;
    private String contact_phone;
    private String remarks;
    /**
     * Held as a String, not a boolean, and returned exactly as set.
     */
    private String isonline;
    /**
     * The list is stored and returned by reference, not copied, so edits to the list passed to
     * setImgs show through getImgs.
     */
    private List<MediaModel> imgs;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLease_type() {
        return lease_type;
    }

    public void setLease_type(String lease_type) {
        this.lease_type = lease_type;
    }

    public String getTeam_type() {
        return team_type;
    }

    public void setTeam_type(String team_type) {
        this.team_type = team_type;
    }

    public String getTeam_type_name() {
        return team_type_name;
    }

    public void setTeam_type_name(String team_type_name) {
        this.team_type_name = team_type_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    /**
     * May return null, as explained at the field.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    /**
     * Passing null stores null, and getImgs then returns null, so code that iterates the result
     * needs a null check.
     */
    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }
}
