/*
 * Holds four string fields for one company, including companyid, in a plain Serializable bean with
 * no logic.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class CompanyModel implements Serializable{

    private String qyxz;
    private String company;
    /**
     * Kept as a String here, while DeptModel stores companyid as an int, so matching the two needs
     * a conversion such as Integer.parseInt on this value.
     */
    private String companyid;
    private String zs;

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getQyxz() {
        return qyxz;
    }

    public void setQyxz(String qyxz) {
        this.qyxz = qyxz;
    }

}
