/*
 * Latest-version record: version number, a validity flag, a download url and release notes, each
 * held as a string with a getter and setter.
 */
package com.garvoro.dd.bdb.Model;

/**
 * app 最新版本
 */
public class AppversionModel {
    private String versionno;
    /**
     * The validity flag is held as a string, not a boolean.
     */
    private String isvalid;
    private String url;
    private String description;

    public String getVersionno() {
        return versionno;
    }

    public void setVersionno(String versionno) {
        this.versionno = versionno;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
