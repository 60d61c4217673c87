/*
 * Carries three string identifiers for one media record linked by require_id, with plain accessors
 * and no validation, so any of them may be null.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class OrderImageModel implements Serializable {
    private String qy_r_mediaid;
    private String require_id;
    private String mediaid;

    public String getQy_r_mediaid() {
        return qy_r_mediaid;
    }

    public void setQy_r_mediaid(String qy_r_mediaid) {
        this.qy_r_mediaid = qy_r_mediaid;
    }

    public String getRequire_id() {
        return require_id;
    }

    public void setRequire_id(String require_id) {
        this.require_id = require_id;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }
}
