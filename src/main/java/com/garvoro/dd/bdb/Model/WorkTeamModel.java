/*
 * Holds one work team record as a serializable bean, with plain getters and setters and no logic
 * between them. The four review scores and project_num are primitives, so a newly built instance
 * reports 0.0 and 0 rather than null, and callers cannot tell an unset score from a real zero.
 * Every other field, including both flags and both time fields, is a String that stays null until
 * set. Like UserModel, it exposes a public, non-final static table name that all instances share.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;

public class WorkTeamModel implements Serializable{

    /**
     * A fixed value keeps the serialized class identity stable when fields are added compatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Static, so it is not part of a serialized instance; reassigning it changes what getTablename
     * returns for every caller.
     */
    public static String tablename = "app_work_team" ;

    private String wtid;
    private String name;
    private String company;
    private String description; // 描述
    private String address; // 地址
    private String logo; // logo图片
    private String updateTime; // 更新时间

    private String is_work;
    /**
     * Primitive doubles cannot hold null: a score never set and a score of 0.0 look the same to
     * the view.
     */
    private double review_quality; // 质量评分
    private double review_process; // 流程评分
    private double review_material; // 材料评分
    private double review_service; // 服务评分
    private String is_check;

    /**
     * Primitive int defaults to 0, so a missing count reads the same as zero projects.
     */
    private int project_num;
    /**
     * Named differently from updateTime, but both are unformatted text set as given.
     */
    private String createtm;

    public String getWtid() {
        return wtid;
    }

    public void setWtid(String wtid) {
        this.wtid = wtid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIs_work() {
        return is_work;
    }

    public void setIs_work(String is_work) {
        this.is_work = is_work;
    }

    public double getReview_quality() {
        return review_quality;
    }

    public void setReview_quality(double review_quality) {
        this.review_quality = review_quality;
    }

    public double getReview_process() {
        return review_process;
    }

    public void setReview_process(double review_process) {
        this.review_process = review_process;
    }

    public double getReview_material() {
        return review_material;
    }

    public void setReview_material(double review_material) {
        this.review_material = review_material;
    }

    public double getReview_service() {
        return review_service;
    }

    public void setReview_service(double review_service) {
        this.review_service = review_service;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public int getProject_num() {
        return project_num;
    }

    public void setProject_num(int project_num) {
        this.project_num = project_num;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public static String getTablename() {
        return tablename;
    }
}
