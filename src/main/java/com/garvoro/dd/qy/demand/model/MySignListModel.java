/*
 * Describes one entry made of two time strings, three int identifiers and two nested SignBean
 * records, each with its own location, timing and flag fields. The outer object only holds
 * references to the two SignBean instances, and either is null until assigned, so readers must
 * check before dereferencing. Serializing the outer object also serializes both nested beans,
 * which is why SignBean is itself Serializable. All accessors are plain field reads and writes
 * with no checks.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class MySignListModel implements Serializable{

    /**
     * Set independently of outsign, and the setters store references without copying, so both
     * fields can even point to the same SignBean instance.
     */
    private SignBean insign;
    /**
     * Both the outer model and each SignBean carry a timeid and a rulerid, and nothing here keeps
     * them equal, so code that relies on them matching must set or check both.
     */
    private int timeid;
    private int daysid;
    private SignBean outsign;
    private String end_tm;
    /**
     * Start and end are plain strings with no ordering check, so an end earlier than the start is
     * stored as given. Comparing them needs parsing, because text order matches time order only
     * for fixed-width formats such as HH:mm.
     */
    private String start_tm;
    private int rulerid;

    public SignBean getInsign() {
        return insign;
    }

    public void setInsign(SignBean insign) {
        this.insign = insign;
    }

    public int getTimeid() {
        return timeid;
    }

    public void setTimeid(int timeid) {
        this.timeid = timeid;
    }

    public int getDaysid() {
        return daysid;
    }

    public void setDaysid(int daysid) {
        this.daysid = daysid;
    }

    public SignBean getOutsign() {
        return outsign;
    }

    public void setOutsign(SignBean outsign) {
        this.outsign = outsign;
    }

    public String getEnd_tm() {
        return end_tm;
    }

    public void setEnd_tm(String end_tm) {
        this.end_tm = end_tm;
    }

    public String getStart_tm() {
        return start_tm;
    }

    public void setStart_tm(String start_tm) {
        this.start_tm = start_tm;
    }

    public int getRulerid() {
        return rulerid;
    }

    public void setRulerid(int rulerid) {
        this.rulerid = rulerid;
    }

    /**
     * Static nested class, so instances are created without an enclosing MySignListModel and can
     * be shared or serialized on their own.
     */
    public static class SignBean implements Serializable {

        private int signid;
        private String sign_date;
        private String sign_lng;
        /**
         * isworkday, late_min and sign_index are typed Object and returned as stored, so callers
         * must check the runtime type before casting. Any value placed in them must also be
         * serializable for the enclosing objects to serialize.
         */
        private Object isworkday;
        private int timeid;
        private String sign_address;
        /**
         * sign_lat and sign_lng are strings, so numeric use needs Double.parseDouble first, which
         * throws NumberFormatException on empty or malformed text.
         */
        private String sign_lat;
        private int rulerid;
        /**
         * early_min is a primitive int that defaults to 0, while late_min is an Object that
         * defaults to null, so an unset late_min must be handled as null rather than as zero.
         */
        private int early_min;
        private String userid;
        private String createtm;
        private String companyid;
        private Object late_min;
        private Object sign_index;
        private String isearly;
        private String islate;
        private String isrange;
        private String sign_type;

        public Object getIsworkday() {
            return isworkday;
        }

        public void setIsworkday(Object isworkday) {
            this.isworkday = isworkday;
        }

        public String getIslate() {
            return islate;
        }

        public void setIslate(String islate) {
            this.islate = islate;
        }

        public String getSign_address() {
            return sign_address;
        }

        public void setSign_address(String sign_address) {
            this.sign_address = sign_address;
        }

        public int getTimeid() {
            return timeid;
        }

        public void setTimeid(int timeid) {
            this.timeid = timeid;
        }

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public String getIsrange() {
            return isrange;
        }

        public void setIsrange(String isrange) {
            this.isrange = isrange;
        }

        public int getSignid() {
            return signid;
        }

        public void setSignid(int signid) {
            this.signid = signid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSign_lat() {
            return sign_lat;
        }

        public void setSign_lat(String sign_lat) {
            this.sign_lat = sign_lat;
        }

        public int getEarly_min() {
            return early_min;
        }

        public void setEarly_min(int early_min) {
            this.early_min = early_min;
        }

        public String getSign_lng() {
            return sign_lng;
        }

        public void setSign_lng(String sign_lng) {
            this.sign_lng = sign_lng;
        }

        public Object getLate_min() {
            return late_min;
        }

        public void setLate_min(Object late_min) {
            this.late_min = late_min;
        }

        public String getIsearly() {
            return isearly;
        }

        public void setIsearly(String isearly) {
            this.isearly = isearly;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getCreatetm() {
            return createtm;
        }

        public void setCreatetm(String createtm) {
            this.createtm = createtm;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public Object getSign_index() {
            return sign_index;
        }

        public void setSign_index(Object sign_index) {
            this.sign_index = sign_index;
        }

        public int getRulerid() {
            return rulerid;
        }

        public void setRulerid(int rulerid) {
            this.rulerid = rulerid;
        }
    }
}
