/*
 * Holds one post, with its author, text, kind code, image ids, counters, timestamps and job and
 * company fields, as a mutable bean of private fields with plain getters and setters and no other
 * logic. ActivePresenter fills a few fields and sends it as JSON, while BarDetailPresenter,
 * BarListPresenter and JobDetailPresenter receive it wrapped in BaseResultModel and hand it to
 * their views.
 */
package com.garvoro.dd.circle.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Post record used for both sending and reading posts. sendActive serializes it with a plain
 * Gson, so the field names are the JSON keys, and renaming a field changes what the server
 * receives. Because it is Serializable with no serialVersionUID, adding or removing fields also
 * stops earlier serialized instances from being read back.
 */
public class CircleBarModel implements Serializable{
    private String dgbid;           //	动态id
    private String user_id;
    private String user_name;
    /**
     * Taken unchanged from the kind argument of sendNewActive; nothing here checks the code.
     */
    private String kind;            //	动态类型编码
    private String content;         //	动态内容
    private String station;
    /**
     * education, work_year, company_scale, company_type and salary each have a matching *_name
     * field; the class keeps both as independent strings and never derives one from the other.
     */
    private String education;
    private String work_year;
    private String company_scale;
    private String company_name;
    private String company_area;
    private String company_type;
    private String company_type_name;
    private String company_scale_name;
    private String work_year_name;
    private String education_name;
    /**
     * companyid is set by sendNewActive when posting; company_name, company_area and the other
     * company fields are not, so a default Gson leaves those nulls out of the sent JSON.
     */
    private String companyid;
    private String salary;
    private String salary_name;
    /**
     * The counters are primitives, so they read 0 when never set and, unlike null String fields,
     * are always written by Gson; a new post therefore sends comment_num and browse_num as 0.
     */
    private int comment_num;      //	评论数量
    private int browse_num;       //	浏览数量
    /**
     * Times stay as the strings given; nothing in this class parses or compares them.
     */
    private String createtm;        //	创建时间
    private String updatetm;        //	修改时间
    private String user_type;
    private String validmk;         //	有效标记
    /**
     * Media ids set by sendActive: in picked-image order after the uploads, or an empty list when
     * the post has no images, because sendNewActive always passes a fresh list.
     */
    private List<String> imgs;
    //岗位ID
    private String zpxxid;

    public String getDgbid() {
        return dgbid;
    }

    public void setDgbid(String dgbid) {
        this.dgbid = dgbid;
    }

    public String getZpxxid() {
        return zpxxid;
    }

    public void setZpxxid(String zpxxid) {
        this.zpxxid = zpxxid;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getCompany_scale() {
        return company_scale;
    }

    public void setCompany_scale(String company_scale) {
        this.company_scale = company_scale;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSalary_name() {
        return salary_name;
    }

    public void setSalary_name(String salary_name) {
        this.salary_name = salary_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getCreatetm() {
        return createtm;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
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

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    /**
     * Returns the stored list itself, so changes made through it change this record.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_area() {
        return company_area;
    }

    public void setCompany_area(String company_area) {
        this.company_area = company_area;
    }

    /**
     * Keeps the given list by reference; in sendActive this is the presenter's imageIds list.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getCompany_type_name() {
        return company_type_name;
    }

    public void setCompany_type_name(String company_type_name) {
        this.company_type_name = company_type_name;
    }

    public String getCompany_scale_name() {
        return company_scale_name;
    }

    public void setCompany_scale_name(String company_scale_name) {
        this.company_scale_name = company_scale_name;
    }

    public String getWork_year_name() {
        return work_year_name;
    }

    public void setWork_year_name(String work_year_name) {
        this.work_year_name = work_year_name;
    }

    public String getEducation_name() {
        return education_name;
    }

    public void setEducation_name(String education_name) {
        this.education_name = education_name;
    }
}
