/*
 * Describes one company record: ids and names, five Integer review scores, descriptive text, an
 * address, a logo location and creation and update times. The single constructor takes all fifteen
 * values by position, and every accessor simply reads or writes its field, so the object holds
 * whatever the caller passes. Scores are boxed and may be null, while project_num and is_check are
 * kept as Strings, which leaves parsing to callers. toString renders the fields in braces without
 * the class name.
 */
package com.garvoro.dd.qy.provider.Model.common;

import java.io.Serializable;

/**
 * Because a constructor is declared, Java supplies no no-argument constructor, so instances can
 * only come from the fifteen-argument one.
 */
public class QyCompanyModel implements Serializable {
    private String companyid;//	公司表id	string
    private String company;//	公司名称	string
    private String short_name;//	公司名称缩写	string
    /**
     * The five review fields are Integer rather than int, so they can be null; unboxing an unset
     * one, as in int s = getReview_total(), throws NullPointerException.
     */
    private Integer review_total;//	总体评价(服务态度)
    private Integer review_quality;//	服务质量
    private Integer review_process;//	办理过程
    private Integer review_material;//	所需材料
    private Integer review_service;//	服务水平
    private String is_check;//	是否为现场核查公司	string
    private String description;//	公司描述	string
    /**
     * Kept as a String, so counting needs parsing first: Integer.parseInt("12") gives 12, while
     * null or non-numeric text makes parseInt throw NumberFormatException.
     */
    private String project_num;//	项目数量	string
    private String address;//	公司地址	string
    private String logo;//	企业logo地址	string
    private String createtm;//	添加时间	string
    private String updatetm;//	更新时间	string

    /**
     * Parameters follow field order: three Strings, then the five Integer scores, then seven
     * Strings. Swapping two neighbouring values of the same type compiles without warning.
     */
    public QyCompanyModel(String companyid, String company, String short_name, Integer review_total, Integer review_quality, Integer review_process, Integer review_material, Integer review_service, String is_check, String description, String project_num, String address, String logo, String createtm, String updatetm) {
        this.companyid = companyid;
        this.company = company;
        this.short_name = short_name;
        this.review_total = review_total;
        this.review_quality = review_quality;
        this.review_process = review_process;
        this.review_material = review_material;
        this.review_service = review_service;
        this.is_check = is_check;
        this.description = description;
        this.project_num = project_num;
        this.address = address;
        this.logo = logo;
        this.createtm = createtm;
        this.updatetm = updatetm;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public Integer getReview_total() {
        return review_total;
    }

    public void setReview_total(Integer review_total) {
        this.review_total = review_total;
    }

    public Integer getReview_quality() {
        return review_quality;
    }

    public void setReview_quality(Integer review_quality) {
        this.review_quality = review_quality;
    }

    public Integer getReview_process() {
        return review_process;
    }

    public void setReview_process(Integer review_process) {
        this.review_process = review_process;
    }

    public Integer getReview_material() {
        return review_material;
    }

    public void setReview_material(Integer review_material) {
        this.review_material = review_material;
    }

    public Integer getReview_service() {
        return review_service;
    }

    public void setReview_service(Integer review_service) {
        this.review_service = review_service;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProject_num() {
        return project_num;
    }

    public void setProject_num(String project_num) {
        this.project_num = project_num;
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

    /**
     * Scores print without quotes and Strings print inside quotes, so an unset review_total shows
     * as review_total=null while an unset logo shows as logo='null'.
     */
    @Override
    public String toString() {
        return "{" +
                "companyid='" + companyid + '\'' +
                ", company='" + company + '\'' +
                ", short_name='" + short_name + '\'' +
                ", review_total=" + review_total +
                ", review_quality=" + review_quality +
                ", review_process=" + review_process +
                ", review_material=" + review_material +
                ", review_service=" + review_service +
                ", is_check='" + is_check + '\'' +
                ", description='" + description + '\'' +
                ", project_num='" + project_num + '\'' +
                ", address='" + address + '\'' +
                ", logo='" + logo + '\'' +
                ", createtm='" + createtm + '\'' +
                ", updatetm='" + updatetm + '\'' +
                '}';
    }
}
