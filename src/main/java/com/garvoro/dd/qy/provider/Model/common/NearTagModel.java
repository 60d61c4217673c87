/*
 * Serializable bean pairing a dict string and an order_type string with an int zs; with no
 * declared constructor, zs starts at 0 and both strings start null until set.
 */
package com.garvoro.dd.qy.provider.Model.common;

import java.io.Serializable;

public class NearTagModel implements Serializable {
    private String dict;
    private int zs;
    private String order_type;

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public int getZs() {
        return zs;
    }

    public void setZs(int zs) {
        this.zs = zs;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
