/*
 * Holds one contract record tied to an order: the signing user and company, creation and update
 * times, a file identifier and path, and kind and confirm values stored as strings. Each getter
 * and setter reads or writes one field directly and parses nothing, so callers work with every
 * value, flags included, as text.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class SignContractModel implements Serializable {

    private String contractid;
    private String user_id;
    private String updatetm;
    private String ordersid;
    private String company_id;
    private String createtm;
    /**
     * file_id and file_path are set independently, so nothing in this class keeps the path
     * matching the identifier.
     */
    private String file_id;
    private String file_path;
    /**
     * kind and confirm have no constants or checks here, so any value, including null or an empty
     * string, is accepted and returned unchanged; comparing them needs equals, since == tests
     * string identity.
     */
    private String kind;
    private String confirm;
    private String user_name;
    private String company_name;

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getContractid() {
        return contractid;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }
}
