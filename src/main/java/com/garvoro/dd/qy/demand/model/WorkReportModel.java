/*
 * Holds one report: free-text descriptions of the task and of finished, unfinished and needed
 * work, identifiers, timestamps and status markers, plus a members list of PmModel. Every field is
 * set and read through plain accessors that store values unchanged. updatemk is the only primitive
 * field, so it reads 0 until set, while string markers such as validmk and read_status read null.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

public class WorkReportModel implements Serializable {
    /**
     * head_path and head_image_path are separate fields with no link between them; setting one
     * leaves the other as it was.
     */
    private String head_path;
    private String head_image_path;

    public String getHead_image_path() {
        return head_image_path;
    }

    public void setHead_image_path(String head_image_path) {
        this.head_image_path = head_image_path;
    }

    public String getHead_path() {
        return head_path;
    }

    public void setHead_path(String head_path) {
        this.head_path = head_path;
    }

    /**
     * Declared between methods but ordinary state; the setter keeps the given list reference, so
     * later edits to that list appear through getMembers.
     */
    private List<PmModel> members;

    public List<PmModel> getMembers() {
        return members;
    }

    public void setMembers(List<PmModel> members) {
        this.members = members;
    }

    private String createtm;
    private String unfinish_desc;
    private String reportid;
    private String updatetm;
    private String need_desc;
    private String validmk;
    private String name;
    private String task_content;
    private String userid;
    private String finish_desc;
    /**
     * Text beside createtm and updatetm; none of the three is parsed here or checked against the
     * others.
     */
    private String report_date;
    private int updatemk;

    private String read_status;

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public int getUpdatemk() {
        return updatemk;
    }

    public void setUpdatemk(int updatemk) {
        this.updatemk = updatemk;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    public String getUnfinish_desc() {
        return unfinish_desc;
    }

    public void setUnfinish_desc(String unfinish_desc) {
        this.unfinish_desc = unfinish_desc;
    }

    public String getReportid() {
        return reportid;
    }

    public void setReportid(String reportid) {
        this.reportid = reportid;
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

    public String getNeed_desc() {
        return need_desc;
    }

    public void setNeed_desc(String need_desc) {
        this.need_desc = need_desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTask_content() {
        return task_content;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFinish_desc() {
        return finish_desc;
    }

    public void setFinish_desc(String finish_desc) {
        this.finish_desc = finish_desc;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }
}
