/*
 * Holds one option record and its list of selectable values as plain mutable state, with one
 * getter and setter pair per field and no logic between them. An OptionModel owns a List of nested
 * ValuesBean entries, and each entry carries its own identifiers, timestamps, name and integer
 * price. Both classes implement Serializable, so an option and its values can be serialized
 * together, provided the List implementation itself is serializable.
 */
package com.garvoro.dd.wz.Model;

import java.io.Serializable;
import java.util.List;

public class OptionModel implements Serializable {

    /**
     * A primitive int, so it reads 0 until it is set, while every String field here stays null
     * until its setter runs.
     */
    private int ordersid;
    private String products_id;
    private String createtm;
    private String updatetm;
    private String name;
    private String products_option_id;

    public int getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(int ordersid) {
        this.ordersid = ordersid;
    }

    public String getProducts_id() {
        return products_id;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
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

    public String getProducts_option_id() {
        return products_option_id;
    }

    public void setProducts_option_id(String products_option_id) {
        this.products_option_id = products_option_id;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * this model's values. It returns null until setValues is called.
     */
    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Its elements are ValuesBean, which is serializable, so the nested values are written along
     * with an OptionModel.
     */
    private List<ValuesBean> values;


    /**
     * A static nested class, so it can be created without an enclosing OptionModel. Its optionid
     * is a plain String that is never checked against the owning option's products_option_id.
     */
    public static class ValuesBean implements Serializable{

        private int ordersid;
        private String products_option_value_id;
        private String createtm;
        /**
         * A whole-number int with no scaling applied here, and an unset price reads 0.
         */
        private int price;
        private String updatetm;
        private String name;
        private String optionid;

        public int getOrdersid() {
            return ordersid;
        }

        public void setOrdersid(int ordersid) {
            this.ordersid = ordersid;
        }

        public String getProducts_option_value_id() {
            return products_option_value_id;
        }

        public void setProducts_option_value_id(String products_option_value_id) {
            this.products_option_value_id = products_option_value_id;
        }

        public String getCreatetm() {
            return createtm;
        }

        public void setCreatetm(String createtm) {
            this.createtm = createtm;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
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

        public String getOptionid() {
            return optionid;
        }

        public void setOptionid(String optionid) {
            this.optionid = optionid;
        }
    }
}
