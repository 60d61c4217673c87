/*
 * Holds one media link record: its own dgqmid, the dgq_id and mediaid it joins, a dgq_type code
 * and timestamps, as a Serializable bean with plain accessors and no logic.
 */
package com.garvoro.dd.circle.Model;

import java.io.Serializable;

/**
 * Without a serialVersionUID, any change to the fields breaks reading back earlier serialized
 * instances.
 */
public class CircleMediaModel implements Serializable{
    private String dgqmid;              //动态多媒体id
    private String dgq_id;              //动态ID
    /**
     * All ids are kept as the strings given; nothing checks that they are set.
     */
    private String mediaid;             //多媒体Id
    private String dgq_type;            //动态类型
    private String createtm;            //创建时间
    private String updatetm;            //修改时间

    public String getDgqmid() {
        return dgqmid;
    }

    public void setDgqmid(String dgqmid) {
        this.dgqmid = dgqmid;
    }

    public String getDgq_id() {
        return dgq_id;
    }

    public void setDgq_id(String dgq_id) {
        this.dgq_id = dgq_id;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getDgq_type() {
        return dgq_type;
    }

    public void setDgq_type(String dgq_type) {
        this.dgq_type = dgq_type;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }
}
