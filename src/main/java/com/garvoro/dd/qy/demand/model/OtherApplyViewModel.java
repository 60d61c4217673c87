/*
 * Describes a form definition: top-level form settings plus a list of field descriptors. Each
 * descriptor can hold its own child list of descriptors, which gives a tree of any depth. Data
 * goes in through setters and comes out through getters with no logic or checks. Code that walks
 * the tree must therefore handle a null attrs list at any level. Flag values such as hasreader or
 * hasimage are plain strings whose meaning is left to calling code.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

public class OtherApplyViewModel implements Serializable {

    /**
     * Primitive int, so an unset form id reads 0.
     */
    private int formid;
    private String name;
    private String form_type;
    private String hasreader;
    private String hasapproval;
    private String hasatt;
    private String hasimage;
    private String remarks;
    private String createtm;
    private String updatetm;
    private String validmk;
    /**
     * Top-level field descriptors; the getter and setter pass the same list object through, not a
     * copy.
     */
    private List<AttrsBean> attrs;

    public String getHasatt() {
        return hasatt;
    }

    public void setHasatt(String hasatt) {
        this.hasatt = hasatt;
    }

    public String getHasimage() {
        return hasimage;
    }

    public void setHasimage(String hasimage) {
        this.hasimage = hasimage;
    }

    public int getFormid() {
        return formid;
    }

    public void setFormid(int formid) {
        this.formid = formid;
    }

    public String getHasapproval() {
        return hasapproval;
    }

    public void setHasapproval(String hasapproval) {
        this.hasapproval = hasapproval;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getForm_type() {
        return form_type;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public String getHasreader() {
        return hasreader;
    }

    public void setHasreader(String hasreader) {
        this.hasreader = hasreader;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    /**
     * Static nested and Serializable, so it can be created and serialized without an outer
     * OtherApplyViewModel; serializing the outer object writes the whole descriptor tree.
     */
    public static class AttrsBean implements Serializable {

        private String default_value;
        private String title;
        private String control_params;

        public String getDefault_value() {
            return default_value;
        }

        public void setDefault_value(String default_value) {
            this.default_value = default_value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getControl_params() {
            return control_params;
        }

        public void setControl_params(String control_params) {
            this.control_params = control_params;
        }

        public String getAttrid() {
            return attrid;
        }

        public void setAttrid(String attrid) {
            this.attrid = attrid;
        }

        /**
         * Declared below its accessors; where a field sits in the class body does not affect
         * access, so it behaves like the fields above.
         */
        private String attrid;


        /**
         * This formid is separate from the outer formid; nothing keeps the two equal.
         */
        private int formid;
        private String annotation;
        private String field;
        /**
         * Primitive int that defaults to 0; no sorting by it happens in this class.
         */
        private int orderid;
        private String createtm;
        /**
         * Kept as a string; this class does not enforce it on any value.
         */
        private String notnull;
        private String updatetm;
        private String remarks;
        private String control_type;

        /**
         * Children of the same type, which makes the structure recursive; a descriptor that
         * appears in its own subtree would make a naive recursive walk never end.
         */
        private List<AttrsBean> attrs;

        public List<AttrsBean> getAttrs() {
            return attrs;
        }

        public void setAttrs(List<AttrsBean> attrs) {
            this.attrs = attrs;
        }

        public int getFormid() {
            return formid;
        }

        public void setFormid(int formid) {
            this.formid = formid;
        }

        public String getAnnotation() {
            return annotation;
        }

        public void setAnnotation(String annotation) {
            this.annotation = annotation;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getCreatetm() {
            return createtm;
        }

        public void setCreatetm(String createtm) {
            this.createtm = createtm;
        }

        public String getNotnull() {
            return notnull;
        }

        public void setNotnull(String notnull) {
            this.notnull = notnull;
        }

        public String getUpdatetm() {
            return updatetm;
        }

        public void setUpdatetm(String updatetm) {
            this.updatetm = updatetm;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getControl_type() {
            return control_type;
        }

        public void setControl_type(String control_type) {
            this.control_type = control_type;
        }

        /**
         * A non-static inner class, so each instance needs an enclosing AttrsBean and is created
         * as outer.new ParamsBean(); no field of AttrsBean refers to it, so serializing a
         * descriptor does not touch it.
         */
        public class ParamsBean {

            private String id;
            private String value;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
