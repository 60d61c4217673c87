/*
 * Holds one company record used with tenders: names, phone and address text, a description,
 * several code and identifier fields, image identifiers with their paths, float review scores, a
 * project count and a list of media models. Every member is a field with a direct getter and
 * setter, with no validation or derived values, and the class implements Serializable. Several
 * values come in pairs, such as logo and logo_path, cover and cover_path, and yyzz and yyzz_path.
 * Each half of a pair is set independently, so nothing here keeps the two consistent.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class TendersCompanyModel implements Serializable {
      /**
       * is_check and validmk are strings, not booleans, so callers compare them as text, and a
       * null value means the setter was never called.
       */
      private String is_check ;

    private String address ;

    /**
     * The review_* scores are primitive floats, so scores that were never set read as 0.0, and
     * review_total is stored separately rather than computed from the other four.
     */
    private float review_material ;

    private String description;

    private float review_total ;

    private float review_service ;

    private String companyid ;

    private String validmk ;

    private float review_quality ;

    private float review_process ;

    private String company ;

    private String phone ;

    private String logo ;

    private String createtm ;

    private String updatetm ;

    private String short_name ;

    /**
     * project_num is an int and reads 0 when never set, which looks the same as a company with no
     * projects.
     */
    private int project_num ;

    private String jyfw;
    private String cover;
    private String yyzz_path;
    private String qyxz;
    private String lxr;
    private String yyzz;
    private String qylx;

    private String qyzz;
    /**
     * qylx_name is a field separate from qylx, and setting qylx does not change it, so both must
     * be filled for them to agree.
     */
    private String qylx_name;

    /**
     * qyzs_imgs is null until its setter runs, and the setter keeps the caller's list reference,
     * so later changes to that list appear through the getter.
     */
    private List<MediaModel> qyzs_imgs;


    /**
     * cover_path and logo_path sit apart from cover and logo and are filled only through their own
     * setters, so a caller that changes one of an image pair must also update the other.
     */
    private String cover_path;
    private String logo_path;


    public String getQyzz() {
        return qyzz;
    }

    public void setQyzz(String qyzz) {
        this.qyzz = qyzz;
    }

    public String getQylx_name() {
        return qylx_name;
    }

    public void setQylx_name(String qylx_name) {
        this.qylx_name = qylx_name;
    }

    public String getQyxz() {
        return qyxz;
    }

    public void setQyxz(String qyxz) {
        this.qyxz = qyxz;
    }

    public String getQylx() {
        return qylx;
    }

    public void setQylx(String qylx) {
        this.qylx = qylx;
    }

    public String getJyfw() {
        return jyfw;
    }

    public void setJyfw(String jyfw) {
        this.jyfw = jyfw;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public List<MediaModel> getQyzs_imgs() {
        return qyzs_imgs;
    }

    public void setQyzs_imgs(List<MediaModel> qyzs_imgs) {
        this.qyzs_imgs = qyzs_imgs;
    }

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }

    public String getYyzz_path() {
        return yyzz_path;
    }

    public void setYyzz_path(String yyzz_path) {
        this.yyzz_path = yyzz_path;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public float getReview_material() {
        return review_material;
    }

    public void setReview_material(float review_material) {
        this.review_material = review_material;
    }

    public float getReview_process() {
        return review_process;
    }

    public void setReview_process(float review_process) {
        this.review_process = review_process;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getReview_total() {
        return review_total;
    }

    public void setReview_total(float review_total) {
        this.review_total = review_total;
    }

    public float getReview_service() {
        return review_service;
    }

    public void setReview_service(float review_service) {
        this.review_service = review_service;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getReview_quality() {
        return review_quality;
    }

    public void setReview_quality(float review_quality) {
        this.review_quality = review_quality;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
}
