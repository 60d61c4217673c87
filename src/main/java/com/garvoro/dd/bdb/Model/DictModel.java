/*
 * Holds one dictionary entry as a mutable bean, plus device, problem and team fields and a few
 * extra values. Every getter and setter passes its field through unchanged with no checks, so null
 * or any other value is stored and returned exactly as given. The class implements Serializable
 * but declares no serialVersionUID.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class structure. Adding,
 * removing or retyping a field therefore changes it, and instances serialized before the change
 * fail to deserialize afterwards.
 */
public class DictModel implements Serializable {
      private String dict;
    private String dictid;
    private String isvalid;
    private String kind;
    /**
     * Primitive int, so an unset order reads as 0 rather than null, and callers cannot tell a
     * missing value from a real zero.
     */
    private int orderid;
    private String parentid;

    private String problem_type;//问题大类
    private String device_type_name;//设备
    private String device_type;//设备ID
    private String team_type;//班组分类
    private String team_type_name;
    private String r01;
    private String r02;
    private String remark;
    /**
     * Also a primitive int defaulting to 0, unlike the String fields, which stay null until set.
     */
    private int zs;
    public String getR01() {
        return r01;
    }

    public void setR01(String r01) {
        this.r01 = r01;
    }

    public String getR02() {
        return r02;
    }

    public void setR02(String r02) {
        this.r02 = r02;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getZs() {
        return zs;
    }

    public void setZs(int zs) {
        this.zs = zs;
    }

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public String getDictid() {
        return dictid;
    }

    public void setDictid(String dictid) {
        this.dictid = dictid;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }

    public String getDevice_type_name() {
        return device_type_name;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getTeam_type() {
        return team_type;
    }

    public void setTeam_type(String team_type) {
        this.team_type = team_type;
    }

    public String getTeam_type_name() {
        return team_type_name;
    }

    public void setTeam_type_name(String team_type_name) {
        this.team_type_name = team_type_name;
    }
}
