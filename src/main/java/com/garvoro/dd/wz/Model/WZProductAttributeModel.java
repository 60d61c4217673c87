package com.garvoro.dd.wz.Model;

/**
 * An attribute type (a group of attributes), offered as a main filter tag.
 */
public class WZProductAttributeModel {
    private String attribute_type_id;
    private String name;

    public String getAttribute_type_id() {
        return attribute_type_id;
    }

    public void setAttribute_type_id(String attribute_type_id) {
        this.attribute_type_id = attribute_type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
