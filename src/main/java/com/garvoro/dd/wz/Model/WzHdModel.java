/*
 * Plain holder for a store promotion page id, the owning user id and the page's image list.
 */
package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.MediaModel;
import java.util.List;

/**
 * A store's promotion page: the seller and the images shown on the store home.
 */
public class WzHdModel {
    private String seller_page_id;
    private String user_id;
    /**
     * Null until set; the store home banner takes a MediaModel list of this same kind.
     */
    private List<MediaModel> imgs;

    public String getSeller_page_id() {
        return seller_page_id;
    }

    public void setSeller_page_id(String seller_page_id) {
        this.seller_page_id = seller_page_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }
}
