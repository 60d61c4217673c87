package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

/**
 * The value of one attribute of a transaction form (sent by swSave, read back by swDetail).
 * value is text, a {@link DateBean}, a {@link valueBean} or a list of linked forms, by control_type.
 */
public class OtherDataModel implements Serializable {

    private String attrid;
    private String title;
    private String control_type;
    private Object value;

    public String getAttrid() {
        return attrid;
    }

    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getControl_type() {
        return control_type;
    }

    public void setControlType(String control_type) {
        this.control_type = control_type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * One filled-in linked form: the values of its attributes.
     */
    public static class OtherBean implements Serializable {

        private List<OtherDataModel> data;

        public List<OtherDataModel> getData() {
            return data;
        }

        public void setData(List<OtherDataModel> data) {
            this.data = data;
        }
    }

    /**
     * The value of a date-range attribute.
     */
    public static class DateBean implements Serializable {

        private String start;
        private String end;
        private String duration;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }

    /**
     * The value of a SELECT attribute.
     */
    public static class valueBean implements Serializable {

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
