/*
 * Holds one service project entry: a problem text, identifiers for a requirement, an order and a
 * media item, a path, the project name and a list of image models. All accessors read and write
 * their fields directly with no validation, so null or empty values pass through unchanged.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class ServiceProjectModel implements Serializable {

    private String problem;
    private String require_id;
    private String path;
    private String ordersid;
    private String mediaid;
    private String project_name;

    /**
     * imgs is null until setImgs runs, and setImgs keeps the caller's list reference, so changes
     * made to that list afterwards are visible through getImgs.
     */
    private List<MediaModel> imgs;

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getRequire_id() {
        return require_id;
    }

    public void setRequire_id(String require_id) {
        this.require_id = require_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }
}
