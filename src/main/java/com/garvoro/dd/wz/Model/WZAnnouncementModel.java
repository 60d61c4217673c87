/*
 * Holds one record of nine String fields, each read and written through a plain getter and setter,
 * and renders all of them in toString. It does not implement Serializable, so Java serialization
 * of an instance throws NotSerializableException.
 */
package com.garvoro.dd.wz.Model;

public class WZAnnouncementModel {

    /**
     * Every field is a String and starts as null, including validmk and the timestamp fields, so
     * callers that compare or parse them must handle null themselves.
     */
    private String validmk;
    private String createtm;
    private String param_typeid;
    private String updatetm;
    private String paramno;
    private String paramname;
    private String paramvalue;
    private String paramid;
    private String remarks;

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getParam_typeid() {
        return param_typeid;
    }

    public void setParam_typeid(String param_typeid) {
        this.param_typeid = param_typeid;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getParamno() {
        return paramno;
    }

    public void setParamno(String paramno) {
        this.paramno = paramno;
    }

    public String getParamname() {
        return paramname;
    }

    public void setParamname(String paramname) {
        this.paramname = paramname;
    }

    public String getParamvalue() {
        return paramvalue;
    }

    public void setParamvalue(String paramvalue) {
        this.paramvalue = paramvalue;
    }

    public String getParamid() {
        return paramid;
    }

    public void setParamid(String paramid) {
        this.paramid = paramid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null. An unset paramvalue therefore
        // prints as paramvalue='null', which looks the same as a field holding the literal string
        // null.
        return "WZAnnouncementModel{" +
                "validmk='" + validmk + '\'' +
                ", createtm='" + createtm + '\'' +
                ", param_typeid='" + param_typeid + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", paramno='" + paramno + '\'' +
                ", paramname='" + paramname + '\'' +
                ", paramvalue='" + paramvalue + '\'' +
                ", paramid='" + paramid + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
