/*
 * Holds one group of forms, with each FormBean giving a form's numeric id, name and icon; there is
 * no logic beyond getters and setters.
 */
package com.garvoro.dd.qy.demand.model;

import java.util.List;

/**
 * A group of transaction forms (swFormList): its name and icon and the forms in it.
 */
public class SwListModel {

    private String name;
    /**
     * The icon is kept as text exactly as received; nothing here resolves it.
     */
    private String icon;
    private List<FormBean> form;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<FormBean> getForm() {
        return form;
    }

    public void setForm(List<FormBean> form) {
        this.form = form;
    }

    public static class FormBean {

        /**
         * An int, so it stays 0 when never set and needs converting wherever a String id is
         * expected.
         */
        private int formid;
        private String name;
        private String icon;

        public int getFormid() {
            return formid;
        }

        public void setFormid(int formid) {
            this.formid = formid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
