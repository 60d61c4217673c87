/*
 * Holds one user record as a plain serializable bean: each instance field is private and reached
 * only through its own getter and setter, with no validation, defaults or derived values. Every
 * instance field is a reference type, so each getter returns exactly what the last setter stored,
 * or null if no setter ran. Flags, coordinates and timestamps are all Strings that callers must
 * parse themselves, while balance and comment_score are boxed Float and Double. A public,
 * non-final static table name sits beside the instance data and is shared by every instance.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;

public class UserModel implements Serializable{

    /**
     * An explicit serialVersionUID stops deserialization from failing with InvalidClassException
     * after compatible edits such as adding a field; the computed default would change with such
     * edits.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Static and non-final, so it is not written out with a serialized instance, and any
     * assignment changes the name every caller of getTablename sees.
     */
    public static String tablename = "app_user" ;
    private String deptid;   // 所属机构ID


    private String cur_role;
    private String wz_role_status;
    private String qy_role_status;
    private String short_name;
    /**
     * sessionkey and password are ordinary non-transient fields, so serializing a UserModel writes
     * them out along with every other instance field.
     */
    private String sessionkey;
    private String qy_role;
    private String userid;
    private String username;
    private String password;
    private String mobile;
    private String workplace;
    private String is_activity;
    private String province;
    /**
     * Boxed Float rather than float, so an unset balance reads as null, not 0, and unboxing it
     * into a float without a null check throws NullPointerException. Float keeps only about seven
     * significant decimal digits.
     */
    private Float balance;
    private String city;
    private String district;
    private String street;
    /**
     * Coordinates are kept as text; nothing here checks their format or range, so any numeric use
     * must parse them first.
     */
    private String latitude;
    private String longitude;
    private String is_perfect;
    private String type;
    private String head_image;
    private String head_image_path;
    /**
     * Both time fields are plain Strings; no format is imposed or checked here.
     */
    private String createtm;
    private String updatetm;


    private String is_qy_engineer;
    private String is_qy_company;
    private String qy_company_id;
    private String qy_company_name;
    /**
     * Boxed Double, so an unset score is null rather than 0.0, unlike the primitive review scores
     * in WorkTeamModel, which default to 0.0.
     */
    private Double comment_score;

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }


    public String getQy_role_status() {
        return qy_role_status;
    }

    public void setQy_role_status(String qy_role_status) {
        this.qy_role_status = qy_role_status;
    }

    public String getWz_role_status() {
        return wz_role_status;
    }

    public void setWz_role_status(String wz_role_status) {
        this.wz_role_status = wz_role_status;
    }

    /**
     * An ordinary serialized instance field despite being declared among the accessors; its getter
     * and setter sit at the end of the class, as do those of name_qy below.
     */
    private String name_dg;

    private String name_qy;

    public String getSessionkey() {
        return sessionkey;
    }

    public String getCur_role() {
        return cur_role;
    }

    public void setCur_role(String cur_role) {
        this.cur_role = cur_role;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getQy_role() {
        return qy_role;
    }

    public void setQy_role(String qy_role) {
        this.qy_role = qy_role;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Float getBalance() {
        return balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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

    public String getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getHead_image_path() {
        return head_image_path;
    }

    public void setHead_image_path(String head_image_path) {
        this.head_image_path = head_image_path;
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

    public String getIs_qy_engineer() {
        return is_qy_engineer;
    }

    public void setIs_qy_engineer(String is_qy_engineer) {
        this.is_qy_engineer = is_qy_engineer;
    }

    public String getIs_qy_company() {
        return is_qy_company;
    }

    public void setIs_qy_company(String is_qy_company) {
        this.is_qy_company = is_qy_company;
    }

    public String getQy_company_id() {
        return qy_company_id;
    }

    public void setQy_company_id(String qy_company_id) {
        this.qy_company_id = qy_company_id;
    }

    /**
     * Static accessor that returns the current value of the mutable table name, not a fixed
     * constant.
     */
    public static String getTablename() {
        return tablename;
    }

    public String getQy_company_name() {
        return qy_company_name;
    }

    public void setQy_company_name(String qy_company_name) {
        this.qy_company_name = qy_company_name;
    }

    public Double getComment_score() {
        return comment_score;
    }

    public void setComment_score(Double comment_score) {
        this.comment_score = comment_score;
    }

    public String getName_dg() {
        return name_dg;
    }

    public void setName_dg(String name_dg) {
        this.name_dg = name_dg;
    }

    public String getName_qy() {
        return name_qy;
    }

    public void setName_qy(String name_qy) {
        this.name_qy = name_qy;
    }
}
