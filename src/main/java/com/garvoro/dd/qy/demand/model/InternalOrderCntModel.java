/*
 * Holds one named record with an identifier, a float value and seven int counters, exposed only
 * through plain getters and setters with no validation or derived values. Strings start as null
 * and numbers as zero until set. The class is Serializable without an explicit serialVersionUID,
 * so the JVM computes the stream identifier from the class shape, and streams written before any
 * change to its fields fail to deserialize afterwards.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class InternalOrderCntModel implements Serializable {

    private String id;
    private String name;
    /**
     * Stored as a single-precision float, so fractions are approximate: setValue(0.1f) reads back
     * as about 0.1000000015 once widened to double.
     */
    private float value;
    private int zs;
    private int pd;
    private int ss;
    private int wc;
    private int pj;
    private int yqd;
    private int wqd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getZs() {
        return zs;
    }

    public void setZs(int zs) {
        this.zs = zs;
    }

    public int getPd() {
        return pd;
    }

    public void setPd(int pd) {
        this.pd = pd;
    }

    public int getSs() {
        return ss;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public int getWc() {
        return wc;
    }

    public void setWc(int wc) {
        this.wc = wc;
    }

    public int getPj() {
        return pj;
    }

    public void setPj(int pj) {
        this.pj = pj;
    }

    public int getYqd() {
        return yqd;
    }

    public void setYqd(int yqd) {
        this.yqd = yqd;
    }

    public int getWqd() {
        return wqd;
    }

    public void setWqd(int wqd) {
        this.wqd = wqd;
    }
}
