/*
 * Feedback submission: the user id, the written description and a list of attached media items.
 */
package com.garvoro.dd.bdb.Model;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackModel {
    private String userid;
    private String description;
    /**
     * Attached images as MediaModel entries; null until set.
     */
    private List<MediaModel> imgs;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }
}
