/*
 * Serializable course record with string fields for name, id, cover, HTML description, favorite
 * state, join count and favorite id, plus a nested MediaModel; every member is a plain getter or
 * setter with no checks.
 */
package com.garvoro.dd.train.Model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;

/**
 * 课程通用类
 */

public class ClassModel implements Serializable {

    /**
     * Held as text like the other fields; no numeric type or range is enforced.
     */
    private String courseAmount;

    private String courseName;          //课程名称

    private String courseid;            //课程id

    private String coverMedia;          //封面图片

    private String descHtml;            //课程描述,富文本

    /**
     * Kept as a String, so callers compare text values rather than a boolean.
     */
    private String isfavorite;          //用户收藏状态

    /**
     * A count held as a String; any numeric use needs parsing first.
     */
    private String joinNums;            //已加入人数

    private String path;

    /**
     * Java serialization of a ClassModel also writes this object, so it fails with
     * NotSerializableException if tails is non-null and MediaModel is not Serializable.
     */
    private MediaModel tails;

    private String userid;              //用户id

    private String favid;               //收藏id

    public String getCourseAmount() {
        return courseAmount;
    }

    public void setCourseAmount(String courseAmount) {
        this.courseAmount = courseAmount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoverMedia() {
        return coverMedia;
    }

    public void setCoverMedia(String coverMedia) {
        this.coverMedia = coverMedia;
    }

    public String getDescHtml() {
        return descHtml;
    }

    public void setDescHtml(String descHtml) {
        this.descHtml = descHtml;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getJoinNums() {
        return joinNums;
    }

    public void setJoinNums(String joinNums) {
        this.joinNums = joinNums;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MediaModel getTails() {
        return tails;
    }

    public void setTails(MediaModel tails) {
        this.tails = tails;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }
}
