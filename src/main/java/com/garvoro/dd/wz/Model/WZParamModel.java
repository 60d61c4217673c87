/*
 * Holds one parameter record as a Serializable bean. The number, name, value, type id and validity
 * flag are Strings, while the id, remarks and both timestamps are declared as Object and accept
 * any value. There is no logic beyond storing and returning fields.
 */
package com.garvoro.dd.wz.Model;

import java.io.Serializable;

public class WZParamModel implements Serializable {

    private String validmk;
    /**
     * Declared as Object, so any value can be stored. Serializing the model throws
     * NotSerializableException if this field, or updatetm, paramid or remarks, holds an instance
     * of a class that does not implement Serializable.
     */
    private Object createtm;
    private String param_typeid;
    private Object updatetm;
    private String paramno;
    private String paramname;
    private String paramvalue;
    private Object paramid;
    private Object remarks;

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    public Object getCreatetm() {
        return createtm;
    }

    public void setCreatetm(Object createtm) {
        this.createtm = createtm;
    }

    public String getParam_typeid() {
        return param_typeid;
    }

    public void setParam_typeid(String param_typeid) {
        this.param_typeid = param_typeid;
    }

    public Object getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(Object updatetm) {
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

    public Object getParamid() {
        return paramid;
    }

    public void setParamid(Object paramid) {
        this.paramid = paramid;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }
}
