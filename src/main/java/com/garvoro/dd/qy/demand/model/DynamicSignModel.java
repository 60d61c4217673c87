/*
 * Groups one project's sign records: the outer bean holds the project name and a list of
 * WorklogBean rows, one per person, with getters and setters and no logic.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

/**
 * A project with its members' sign-in and sign-out times (ordersWorklogCnt).
 */
public class DynamicSignModel implements Serializable {

    private String project_name;
    /**
     * Null until set; nothing here replaces a missing list with an empty one.
     */
    private List<WorklogBean> worklog;

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public List<WorklogBean> getWorklog() {
        return worklog;
    }

    public void setWorklog(List<WorklogBean> worklog) {
        this.worklog = worklog;
    }

    /**
     * One person's row; it is Serializable like the outer bean, so serializing the outer bean also
     * covers the rows in its list.
     */
    public static class WorklogBean implements Serializable {

        private String name;
        private String head_image;
        /**
         * Sign-in and sign-out times are plain text, and nothing here checks that sign-out follows
         * sign-in.
         */
        private String sign_in;
        private String sign_out;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getSign_in() {
            return sign_in;
        }

        public void setSign_in(String sign_in) {
            this.sign_in = sign_in;
        }

        public String getSign_out() {
            return sign_out;
        }

        public void setSign_out(String sign_out) {
            this.sign_out = sign_out;
        }
    }
}
