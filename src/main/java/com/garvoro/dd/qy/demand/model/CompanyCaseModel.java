/*
 * Holds one company case as a plain serializable bean: strings for its id, title, content, time,
 * type and cover, plus a list of MediaModel images. Every field is null until its setter runs, and
 * nothing converts or checks the values.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;
import java.io.Serializable;
import java.util.List;

/**
 * A company case (caseList, caseView).
 */
public class CompanyCaseModel implements Serializable {

    private String case_id;
    private String case_title;
    private String case_content;
    private String case_time;
    private String case_type_id;
    /**
     * cover_img and cover_img_path are set independently; no setter keeps them consistent, so
     * either can be null while the other is filled.
     */
    private String cover_img;
    private String cover_img_path;
    /**
     * The list is stored by reference, and serializing a case also serializes each MediaModel in
     * it, which must therefore support Java serialization.
     */
    private List<MediaModel> imgs;

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getCase_title() {
        return case_title;
    }

    public void setCase_title(String case_title) {
        this.case_title = case_title;
    }

    public String getCase_content() {
        return case_content;
    }

    public void setCase_content(String case_content) {
        this.case_content = case_content;
    }

    public String getCase_time() {
        return case_time;
    }

    public void setCase_time(String case_time) {
        this.case_time = case_time;
    }

    public String getCase_type_id() {
        return case_type_id;
    }

    public void setCase_type_id(String case_type_id) {
        this.case_type_id = case_type_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getCover_img_path() {
        return cover_img_path;
    }

    public void setCover_img_path(String cover_img_path) {
        this.cover_img_path = cover_img_path;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }
}
