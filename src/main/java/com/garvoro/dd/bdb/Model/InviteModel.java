/*
 * Holds registration and related flags for one mobile number as String fields with plain
 * accessors. No conversion or checking is done, so a flag is whatever text was set, or null if it
 * was never set.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and changing any field
 * breaks reading copies serialized earlier.
 */
public class InviteModel implements Serializable {
    private String is_jm_sd;
    private String is_dg_sd;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;
    private String zs;

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getSd_zs() {
        return sd_zs;
    }

    public void setSd_zs(String sd_zs) {
        this.sd_zs = sd_zs;
    }

    private String sd_zs;

    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    private String is_register;

    public String getIs_jm_sd() {
        return is_jm_sd;
    }

    public void setIs_jm_sd(String is_jm_sd) {
        this.is_jm_sd = is_jm_sd;
    }

    public String getIs_dg_sd() {
        return is_dg_sd;
    }

    public void setIs_dg_sd(String is_dg_sd) {
        this.is_dg_sd = is_dg_sd;
    }
}
