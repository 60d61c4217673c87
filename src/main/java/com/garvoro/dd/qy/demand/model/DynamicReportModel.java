/*
 * Carries one member's daily report state as four text fields with getters and setters and no
 * logic.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

/**
 * A member's work-report state for the day (reportSubmitCnt); submit_status "0" not submitted, "1" submitted.
 */
public class DynamicReportModel implements Serializable {

    private String user_name;
    private String head_image;
    /**
     * The creation time is held as text and nothing here parses it, so any ordering or formatting
     * falls to callers.
     */
    private String createtm;
    /**
     * Compared as text, so null or any value other than "0" or "1" matches neither state.
     */
    private String submit_status;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getSubmit_status() {
        return submit_status;
    }

    public void setSubmit_status(String submit_status) {
        this.submit_status = submit_status;
    }
}
