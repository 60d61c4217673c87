/*
 * Carries one schedule-node report as text fields plus two lists, the attached media and the
 * readers, with getters and setters and no logic; it is Serializable, so both list element types
 * must be too for the whole object to serialize.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;
import java.io.Serializable;
import java.util.List;

/**
 * A report on a schedule node (orderScheduleRpList, orderScheduleRpDetail).
 */
public class NodeReportModel implements Serializable {

    private String replyid;
    private String userid;
    private String title;
    private String content;
    private String project_name;
    /**
     * isfinish is a String flag rather than a boolean, so callers compare its text; this class
     * attaches no meaning to its values.
     */
    private String isfinish;
    /**
     * The start and end times are plain text; nothing here checks that the end follows the start.
     */
    private String starttm;
    private String endtm;
    private String createtm;
    /**
     * Null until set; both lists are stored by reference, so later changes to a list passed in
     * show through the getter.
     */
    private List<MediaModel> imgs;
    private List<PmModel> reader_list;

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }

    public String getStarttm() {
        return starttm;
    }

    public void setStarttm(String starttm) {
        this.starttm = starttm;
    }

    public String getEndtm() {
        return endtm;
    }

    public void setEndtm(String endtm) {
        this.endtm = endtm;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    public List<PmModel> getReader_list() {
        return reader_list;
    }

    public void setReader_list(List<PmModel> reader_list) {
        this.reader_list = reader_list;
    }
}
