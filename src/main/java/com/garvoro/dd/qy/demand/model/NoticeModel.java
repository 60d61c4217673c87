/*
 * Holds one record's text fields, a boolean flag and a list of MediaModel entries, each read and
 * written directly by its accessor. Serializing it also serializes the imgs list, so the assigned
 * list and its elements must be serializable for writeObject to succeed.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class NoticeModel implements Serializable{

    /**
     * Primitive boolean, so it reads false until setShowPop(true) is called.
     */
    private boolean showPop;
    private String noticeid;
    private String title;
    private String content;
    private String userid;
    private String createtm;
    private String updatetm;
    private String validmk;
    private String companyid;
    private String user_name;
    private List<MediaModel> imgs;
    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are
     * visible through this object. It returns null until setImgs is called.
     */
    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }
    public boolean isShowPop() {
        return showPop;
    }

    public void setShowPop(boolean showPop) {
        this.showPop = showPop;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }
}
