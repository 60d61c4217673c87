/*
 * Holds a begin string, an end string and a qd_list of strings through plain accessors.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

public class WorkSignDayModel  implements Serializable{

    /**
     * begin and end are never compared, so end may be set before or without begin; qd_list stays
     * null until setQd_list is called.
     */
    private String begin;
    private String end;
    private List<String> qd_list;

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<String> getQd_list() {
        return qd_list;
    }

    public void setQd_list(List<String> qd_list) {
        this.qd_list = qd_list;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }
}
