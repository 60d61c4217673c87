/*
 * Holds one rent record. Its snake_case field names match keys the fragment also sends in
 * requests, such as userid, lease_type and device_type. The class only stores values: every field
 * has a plain getter and setter, with no checks or conversion. It implements Serializable, so Java
 * serialization writes every field; that succeeds only if each element of imgs is serializable
 * too.
 */
package com.garvoro.dd.gcc.Model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class RentModel implements Serializable {

    /**
     * The fragment reads this through getLeaseid and passes it to the detail screen as the "oId"
     * extra.
     */
    private String leaseid;
    private String userid;
    /**
     * The fragment's type-list request sends "demand" under this same key.
     */
    private String lease_type;
    /**
     * A primitive, so it reads 0.0 when never set; the String fields read null in that case.
     */
    private double amount;
    private String project_name;
    private String contacts;
    private String contact_phone;
    private String company_name;
    private String company_address;

    /**
     * Compared in spirit with the codes in the fragment's typeCodes; device_type_name further down
     * carries the display name.
     */
    private String device_type;
    private String device_detail;
    /**
     * A primitive int, so it is 0 when never set.
     */
    private int device_num;
    private String device_brand;
    private String device_year;
    /**
     * Times and durations are kept as raw strings; nothing here parses or checks their format.
     */
    private String start_time;
    private String duration;
    private String remarks;
    private String createtm;
    private String updatetm;
    private String validmk;
    private String isonline;
    /**
     * Stored next to lease_status_name, which carries the readable label for this status.
     */
    private String lease_status;
    private String lease_status_name;
    private String device_type_name;
    /**
     * Null until set; getImgs returns the same list instance, with no copy.
     */
    private List<MediaModel> imgs;
    private String bidid;
    private String companyid;


    /**
     * The only accessor the shown fragment uses, when a list row is clicked.
     */
    public String getLeaseid() {
        return leaseid;
    }

    public void setLeaseid(String leaseid) {
        this.leaseid = leaseid;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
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

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_detail() {
        return device_detail;
    }

    public void setDevice_detail(String device_detail) {
        this.device_detail = device_detail;
    }

    public int getDevice_num() {
        return device_num;
    }

    public void setDevice_num(int device_num) {
        this.device_num = device_num;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getDevice_year() {
        return device_year;
    }

    public void setDevice_year(String device_year) {
        this.device_year = device_year;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public String getLease_status() {
        return lease_status;
    }

    public void setLease_status(String lease_status) {
        this.lease_status = lease_status;
    }

    public String getLease_status_name() {
        return lease_status_name;
    }

    public void setLease_status_name(String lease_status_name) {
        this.lease_status_name = lease_status_name;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show through
     * getImgs.
     */
    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    public String getDevice_type_name() {
        return device_type_name;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    public String getBidid() {
        return bidid;
    }

    public void setBidid(String bidid) {
        this.bidid = bidid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }
}
