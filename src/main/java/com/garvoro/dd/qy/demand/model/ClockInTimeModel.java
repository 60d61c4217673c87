/*
 * Describes one working-time entry as a plain serializable bean: weekdays as a list of strings, a
 * list of TimeBean slots, and start, end and tolerance values, all stored as strings without
 * validation. Setters store what they are given and getters hand it back unchanged, so lists are
 * shared with the caller rather than copied.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

/**
 * One working-time entry of a clock-in rule: the weekdays, the time slots and the tolerances.
 */
public class ClockInTimeModel implements Serializable {

    /**
     * A list here, unlike the single weeks string kept on ClockInRulerModel.
     */
    private List<String> weeks;
    private List<TimeBean> times;
    private String start_tm;
    private String end_tm;
    /**
     * Tolerances and limits carry no unit or range check; an unset one stays null, so readers must
     * handle null before parsing.
     */
    private String delay_tm;
    private String early_tm;
    private String intime_limit;
    private String outtime_limit;
    private String out_mustsign;

    public List<String> getWeeks() {
        return weeks;
    }

    public void setWeeks(List<String> weeks) {
        this.weeks = weeks;
    }

    public List<TimeBean> getTimes() {
        return times;
    }

    public void setTimes(List<TimeBean> times) {
        this.times = times;
    }

    public String getStart_tm() {
        return start_tm;
    }

    public void setStart_tm(String start_tm) {
        this.start_tm = start_tm;
    }

    public String getEnd_tm() {
        return end_tm;
    }

    public void setEnd_tm(String end_tm) {
        this.end_tm = end_tm;
    }

    public String getDelay_tm() {
        return delay_tm;
    }

    public void setDelay_tm(String delay_tm) {
        this.delay_tm = delay_tm;
    }

    public String getEarly_tm() {
        return early_tm;
    }

    public void setEarly_tm(String early_tm) {
        this.early_tm = early_tm;
    }

    public String getIntime_limit() {
        return intime_limit;
    }

    public void setIntime_limit(String intime_limit) {
        this.intime_limit = intime_limit;
    }

    public String getOuttime_limit() {
        return outtime_limit;
    }

    public void setOuttime_limit(String outtime_limit) {
        this.outtime_limit = outtime_limit;
    }

    public String getOut_mustsign() {
        return out_mustsign;
    }

    public void setOut_mustsign(String out_mustsign) {
        this.out_mustsign = out_mustsign;
    }

    /**
     * Declared static so it holds no hidden reference to an outer ClockInTimeModel, letting each
     * slot be built and serialized on its own.
     */
    public static class TimeBean implements Serializable {

        private String start_tm;
        private String end_tm;

        public String getStart_tm() {
            return start_tm;
        }

        public void setStart_tm(String start_tm) {
            this.start_tm = start_tm;
        }

        public String getEnd_tm() {
            return end_tm;
        }

        public void setEnd_tm(String end_tm) {
            this.end_tm = end_tm;
        }
    }
}
