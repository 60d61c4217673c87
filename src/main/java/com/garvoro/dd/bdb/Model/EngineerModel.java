/*
 * Carries an engineer's profile as a mutable serializable bean: identity and contact data,
 * identity-card images, certificates, service schedule, area and skills, location, review status
 * and counters. Accessors store and return values unchanged with no validation, so null or
 * malformed values pass straight through. The static tablename and getTablename expose a table
 * name string next to the data. toString renders only a fixed subset of the fields.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;
import java.util.List;

public class EngineerModel implements Serializable {

    /**
     * Fixed at 1L, so the stream version check does not change when fields are added. An
     * incompatible change, such as retyping a field, still fails at read time unless this value
     * changes too.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Public, static and not final, so any code can reassign it, and every later getTablename call
     * sees the new value. As a static field it is not part of serialized state.
     */
    public static String tablename = "app_engineer";

    private int engineerid;//工程师编号
    private String userid;//用户id
    private String name;//名称
    private String mobile;//电话号码
    private String idcardno;//身份证号码
    private String idcardno_media1;//身份证背面
    /**
     * Kept separate from idcardno_media1: setting one never updates the other, so code that
     * replaces an image must set each field it expects to be read.
     */
    private String idcardno_media1_path;//身份证背面
    private String idcardno_media2_path;//身份证正面
    private String idcardno_media2;//身份证正面
    private String certificate_ids;//证书编号
    private String certificate_ids_name;//证书名称
    /**
     * The setter keeps the caller's list reference. Later changes to that list show through this
     * object, and the getter hands out that same reference.
     */
    private List<String> certificate_medias;//证书图片
    private String certificate_desc;//描述
    private String updatetm;
    private String createtm;
    private String service_time;//服务时间：0:0-0:0
    private String service_area;//服务区域
    private String service_skills;//服务技能
    private String head_path;//头像
    private String latitude;
    private String longitude;
    private String check_desc;
    private String check_status;
    /**
     * Primitive int defaulting to 0. By contrast, comment_score and distance are boxed and stay
     * null until set, so readers must check them for null before unboxing.
     */
    private int service_num;

    public int getEngineerid() {
        return engineerid;
    }

    public void setEngineerid(int engineerid) {
        this.engineerid = engineerid;
    }

    public Float getComment_score() {
        return comment_score;
    }

    public void setComment_score(Float comment_score) {
        this.comment_score = comment_score;
    }

    private Float comment_score;

    public String getHead_path() {
        return head_path;
    }

    public void setHead_path(String head_path) {
        this.head_path = head_path;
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

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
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

    public String getIdcardno_media1() {
        return idcardno_media1;
    }

    public void setIdcardno_media1(String idcardno_media1) {
        this.idcardno_media1 = idcardno_media1;
    }

    public String getIdcardno_media2() {
        return idcardno_media2;
    }

    public void setIdcardno_media2(String idcardno_media2) {
        this.idcardno_media2 = idcardno_media2;
    }

    public String getCertificate_ids() {
        return certificate_ids;
    }

    public void setCertificate_ids(String certificate_ids) {
        this.certificate_ids = certificate_ids;
    }

    public String getCertificate_ids_name() {
        return certificate_ids_name;
    }

    public void setCertificate_ids_name(String certificate_ids_name) {
        this.certificate_ids_name = certificate_ids_name;
    }

    public List<String> getCertificate_medias() {
        return certificate_medias;
    }

    public void setCertificate_medias(List<String> certificate_medias) {
        this.certificate_medias = certificate_medias;
    }

    public String getCertificate_desc() {
        return certificate_desc;
    }

    public void setCertificate_desc(String certificate_desc) {
        this.certificate_desc = certificate_desc;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getService_area() {
        return service_area;
    }

    public void setService_area(String service_area) {
        this.service_area = service_area;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getService_skills() {
        return service_skills;
    }

    public void setService_skills(String service_skills) {
        this.service_skills = service_skills;
    }

    public static String getTablename() {
        return tablename;
    }

    /**
     * Includes only engineerid, userid, name, idcardno, both idcardno_media fields,
     * certificate_desc, the two timestamps, mobile, certificate_ids and certificate_medias, so a
     * new field appears here only if it is appended by hand. Null fields print as the text null,
     * and the list prints through its own toString.
     */
    @Override
    public String toString() {
        return "EngineerModel{" +
                "engineerid='" + engineerid + '\'' +
                ", userid='" + userid + '\'' +
                ", name='" + name + '\'' +
                ", idcardno='" + idcardno + '\'' +
                ", idcardno_media1='" + idcardno_media1 + '\'' +
                ", idcardno_media2='" + idcardno_media2 + '\'' +
                ", certificate_desc='" + certificate_desc + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", createtm='" + createtm + '\'' +
                ", mobile='" + mobile + '\'' +
                ", certificate_ids=" + certificate_ids +
                ", certificate_medias=" + certificate_medias +
                '}';
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Nothing in this class derives it from latitude and longitude, so it stays null until a
     * caller supplies it through setDistance.
     */
    private Double distance;

    public String getIdcardno_media1_path() {
        return idcardno_media1_path;
    }

    public void setIdcardno_media1_path(String idcardno_media1_path) {
        this.idcardno_media1_path = idcardno_media1_path;
    }

    public String getIdcardno_media2_path() {
        return idcardno_media2_path;
    }

    public void setIdcardno_media2_path(String idcardno_media2_path) {
        this.idcardno_media2_path = idcardno_media2_path;
    }

    public int getService_num() {
        return service_num;
    }

    public void setService_num(int service_num) {
        this.service_num = service_num;
    }

    public String getCheck_desc() {
        return check_desc;
    }

    public void setCheck_desc(String check_desc) {
        this.check_desc = check_desc;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }
}
