/*
 * Links one requirement to one media item through three string ids: this row's id, the requirement
 * id and the media id. All three come from the single constructor and may be replaced by setters.
 * toString prints them in braces without the class name.
 */
package com.garvoro.dd.qy.provider.Model.common;

import java.io.Serializable;

public class QyRequiredMediaModel implements Serializable {
    private String qy_r_mediaid;//	需求表id
    private String require_id;//	需求id	string
    private String mediaid;//	云媒体id	string

    /**
     * Three same-typed String parameters, so callers must keep the order qy_r_mediaid, require_id,
     * mediaid; a swap is not caught at compile time.
     */
    public QyRequiredMediaModel(String qy_r_mediaid, String require_id, String mediaid) {
        this.qy_r_mediaid = qy_r_mediaid;
        this.require_id = require_id;
        this.mediaid = mediaid;
    }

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

    @Override
    public String toString() {
        return "{" +
                "qy_r_mediaid='" + qy_r_mediaid + '\'' +
                ", require_id='" + require_id + '\'' +
                ", mediaid='" + mediaid + '\'' +
                '}';
    }
}
