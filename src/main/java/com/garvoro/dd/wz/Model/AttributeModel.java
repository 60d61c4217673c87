package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.DictModel;
import java.util.List;

/**
 * An attribute a product of a type must fill in. frontend_type is "select" (pick one of values)
 * or "text"/"input" (typed).
 */
public class AttributeModel {
    private String attribute_id;
    private String name;
    private String frontend_type;
    private List<DictModel> values;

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

    public String getFrontend_type() {
        return frontend_type;
    }

    public void setFrontend_type(String frontend_type) {
        this.frontend_type = frontend_type;
    }

    public List<DictModel> getValues() {
        return values;
    }

    public void setValues(List<DictModel> values) {
        this.values = values;
    }
}
