/*
 * Carries one progress entry of a project as three strings: a creation time, a schedule name and a
 * keyword. Each has a plain getter and setter with no checks, so a value that is never set stays
 * null.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class ProjectProgressModel implements Serializable {

    private String createtm;
    private String schedule_name;
    private String key_word;

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getSchedule_name() {
        return schedule_name;
    }

    public void setSchedule_name(String schedule_name) {
        this.schedule_name = schedule_name;
    }
}
