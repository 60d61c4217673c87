/*
 * Mutable serializable bean holding one project's summary: an order id, a project name, an update
 * time, three int counters and a list of nested SwcntBean rows, each pairing an approval type code
 * and name with an int zs. Every accessor only reads or writes its own field, so nothing is
 * validated or derived. setSwcnt stores the caller's list and getSwcnt returns that same
 * reference, so edits through either side change this object.
 */
package com.garvoro.dd.qy.provider.Model;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves the int counters at 0 and the
 * String and list fields null until their setters run.
 */
public class ProjectOverviewModel implements Serializable {
    private String ordersid;
    private int signcnt;
    private String updatetm;
    private int qdl;
    private String project_name;
    private int membercnt;
    /**
     * Null until setSwcnt is called, so code iterating getSwcnt() must check for null first.
     */
    private List<SwcntBean> swcnt;

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public int getSigncnt() {
        return signcnt;
    }

    public void setSigncnt(int signcnt) {
        this.signcnt = signcnt;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public int getQdl() {
        return qdl;
    }

    public void setQdl(int qdl) {
        this.qdl = qdl;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getMembercnt() {
        return membercnt;
    }

    public void setMembercnt(int membercnt) {
        this.membercnt = membercnt;
    }

    public List<SwcntBean> getSwcnt() {
        return swcnt;
    }

    public void setSwcnt(List<SwcntBean> swcnt) {
        this.swcnt = swcnt;
    }

    /**
     * Static nested, so it can be created and serialized without an outer ProjectOverviewModel
     * instance; like the outer class, it starts with zs at 0 and both strings null.
     */
    public static class SwcntBean implements Serializable {
        private String approval_type;
        private int zs;
        private String approval_type_name;

        public String getApproval_type() {
            return approval_type;
        }

        public void setApproval_type(String approval_type) {
            this.approval_type = approval_type;
        }

        public int getZs() {
            return zs;
        }

        public void setZs(int zs) {
            this.zs = zs;
        }

        public String getApproval_type_name() {
            return approval_type_name;
        }

        public void setApproval_type_name(String approval_type_name) {
            this.approval_type_name = approval_type_name;
        }
    }
}
