/*
 * Describes one filterable attribute: its ids, code, name, display type, dictionary and search
 * flags, and a list of selectable values. Each entry in that list is a Value, an inner class
 * holding a dictionary id and text, a kind, an order key, a parent id, a remark, a validity flag
 * and two spare strings. Unlike the order and product models, neither class implements
 * Serializable. Because Value is not static, every Value is tied to an enclosing filter object and
 * must be created as filter.new Value().
 */
package com.garvoro.dd.wz.Model;

import java.util.ArrayList;

public class WZProductListFilterModel {
    /**
     * Prints all ten fields, with values rendered by ArrayList.toString. Value does not override
     * toString, so each entry appears only as its class name, WZProductListFilterModel$Value,
     * followed by @ and a hex hash, and a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "WZProductListFilterModel{" +
                "isdict='" + isdict + '\'' +
                ", issearch='" + issearch + '\'' +
                ", code='" + code + '\'' +
                ", frontend_type='" + frontend_type + '\'' +
                ", attribute_id='" + attribute_id + '\'' +
                ", name='" + name + '\'' +
                ", dict='" + dict + '\'' +
                ", attribute_type_id='" + attribute_type_id + '\'' +
                ", type='" + type + '\'' +
                ", values=" + values +
                '}';
    }

    private String isdict;
    private String issearch;
    private String code;
    private String frontend_type;
    private String attribute_id;
    private String name;
    private String dict;
    private String attribute_type_id;
    private String type;
    /**
     * Null until setValues is called. getValues hands back this same list, so adding or removing
     * entries through it changes the model directly.
     */
    private ArrayList<Value> values;

    public String getIsdict() {
        return isdict;
    }

    public void setIsdict(String isdict) {
        this.isdict = isdict;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFrontend_type() {
        return frontend_type;
    }

    public void setFrontend_type(String frontend_type) {
        this.frontend_type = frontend_type;
    }

    public String getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(String attribute_id) {
        this.attribute_id = attribute_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public String getAttribute_type_id() {
        return attribute_type_id;
    }

    public void setAttribute_type_id(String attribute_type_id) {
        this.attribute_type_id = attribute_type_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Value> getValues() {
        return values;
    }

    public void setValues(ArrayList<Value> values) {
        this.values = values;
    }

    /**
     * Inner rather than static nested class: each instance holds a hidden reference to the
     * WZProductListFilterModel that created it and cannot be constructed without one.
     */
    public class Value {

        private String dict;
        private String dictid;
        private String kind;
        /**
         * Stored as text, so sorting entries by it as strings places "10" before "9" unless it is
         * parsed first.
         */
        private String orderid;
        private String parentid;
        private String remark;
        private String isvalid;
        /**
         * r01 and r02 are plain string slots with no handling here beyond their getter and setter.
         */
        private String r01;
        private String r02;

        public String getR01() {
            return r01;
        }

        public void setR01(String r01) {
            this.r01 = r01;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getR02() {
            return r02;
        }

        public void setR02(String r02) {
            this.r02 = r02;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getDict() {
            return dict;
        }

        public void setDict(String dict) {
            this.dict = dict;
        }

        public String getDictid() {
            return dictid;
        }

        public void setDictid(String dictid) {
            this.dictid = dictid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(String isvalid) {
            this.isvalid = isvalid;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

    }
}
