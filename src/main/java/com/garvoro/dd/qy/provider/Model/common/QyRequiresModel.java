/*
 * Captures one enterprise service requirement as submitted: who asked (user, company and contact
 * details), the service and problem, and sizing choices such as budget, area, device types and
 * several range-style option strings. All values arrive through a single seventeen-argument
 * constructor and are held as given. Nothing here checks that require_type or the range strings
 * take the values listed in the field notes. Only area is numeric, as a nullable Integer, and
 * every other value stays a String that callers must interpret.
 */
package com.garvoro.dd.qy.provider.Model.common;

import java.io.Serializable;

/**
 * Declaring the constructor removes Java's implicit no-argument one, so every instance is built
 * with all seventeen values in positional order.
 */
public class QyRequiresModel implements Serializable {
    /*
    required	string	企业需求id
    require_type	string	服务类型	无线优网：wxyw 电视优网：dsyw 互联优网：hlyw
    user_id	string	登录用户id
    user_company_id	string	用户公司id
    user_name	string	用户姓名
    user_phone	string	用户手机
    user_company	string	用户公司
    user_address	string	用户地址
    problem_type	string	企业需求问题类型
    problem	string	需求描述
    budget	string	预算金额	4w-4.5w 或2-3000
    area	number	面积	平方米数
    device_type	string	设备类型	支持多个，半角逗号隔开
    xjyw_type	string	巡检运维类型	0-1次/月 1-2次/月 2-3次/月...
    dfyw_type	string	上门运维类型	0-1次/每周 1-2次/每周 2-3次/每周...
    dy_type	string	带宽大小	0-20M 20-30M 30M以上...
    hx_type	string	网络平局接入量	0-50台 50-100台 100台以上...
    */
    private String required;
    private String require_type;
    private String user_id;
    private String user_company_id;
    private String user_name;
    private String user_phone;
    private String user_company;
    private String user_address;
    private String problem_type;
    private String problem;
    private String budget;
    /**
     * Integer rather than int, so area can be null; arithmetic such as getArea() * 2 auto-unboxes
     * and throws NullPointerException when it is unset.
     */
    private Integer area;
    /**
     * One String holds possibly several entries: String.split(",") on "a,b" yields two elements,
     * while an empty string yields a single empty element rather than none.
     */
    private String device_type;
    private String xjyw_type;
    private String dfyw_type;
    private String dy_type;
    private String hx_type;

    /**
     * Parameter order is eleven Strings, then Integer area, then five Strings. An int argument for
     * area is autoboxed, and swapping two neighbouring Strings compiles silently.
     */
    public QyRequiresModel(String required, String require_type, String user_id, String user_company_id, String user_name, String user_phone, String user_company, String user_address, String problem_type, String problem, String budget, Integer area, String device_type, String xjyw_type, String dfyw_type, String dy_type, String hx_type) {
        this.required = required;
        this.require_type = require_type;
        this.user_id = user_id;
        this.user_company_id = user_company_id;
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.user_company = user_company;
        this.user_address = user_address;
        this.problem_type = problem_type;
        this.problem = problem;
        this.budget = budget;
        this.area = area;
        this.device_type = device_type;
        this.xjyw_type = xjyw_type;
        this.dfyw_type = dfyw_type;
        this.dy_type = dy_type;
        this.hx_type = hx_type;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getRequire_type() {
        return require_type;
    }

    public void setRequire_type(String require_type) {
        this.require_type = require_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_company_id() {
        return user_company_id;
    }

    public void setUser_company_id(String user_company_id) {
        this.user_company_id = user_company_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_company() {
        return user_company;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getXjyw_type() {
        return xjyw_type;
    }

    public void setXjyw_type(String xjyw_type) {
        this.xjyw_type = xjyw_type;
    }

    public String getDfyw_type() {
        return dfyw_type;
    }

    public void setDfyw_type(String dfyw_type) {
        this.dfyw_type = dfyw_type;
    }

    public String getDy_type() {
        return dy_type;
    }

    public void setDy_type(String dy_type) {
        this.dy_type = dy_type;
    }

    public String getHx_type() {
        return hx_type;
    }

    public void setHx_type(String hx_type) {
        this.hx_type = hx_type;
    }

    /**
     * area prints unquoted while String fields are quoted, so an unset area shows as area=null and
     * an unset budget as budget='null'.
     */
    @Override
    public String toString() {
        return "{" +
                "required='" + required + '\'' +
                ", require_type='" + require_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_company_id='" + user_company_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_company='" + user_company + '\'' +
                ", user_address='" + user_address + '\'' +
                ", problem_type='" + problem_type + '\'' +
                ", problem='" + problem + '\'' +
                ", budget='" + budget + '\'' +
                ", area=" + area +
                ", device_type='" + device_type + '\'' +
                ", xjyw_type='" + xjyw_type + '\'' +
                ", dfyw_type='" + dfyw_type + '\'' +
                ", dy_type='" + dy_type + '\'' +
                ", hx_type='" + hx_type + '\'' +
                '}';
    }
}
