/*
 * Collects what a user submits when commenting on an ordered product: the text, the ids of user,
 * seller user, product and order, four review ratings, a has_image flag and the attached images.
 * It is a plain mutable bean with no logic; every value except the image list is a string, and
 * nothing ties has_image to whether imgs holds entries.
 */
package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

public class WZUploadCommentModel {
    private String comment_text;
    private String user_id;
    private String seller_user_id;
    private String products_id;
    private String orders_id;
    /**
     * Ratings are stored exactly as given, with no parsing or range check, so any text the caller
     * passes is kept.
     */
    private String review_products;
    private String review_desc;
    private String review_service;
    private String review_shipping;
    private String has_image;
    /**
     * Not copied: setImgs stores the caller's list and getImgs returns that same list, so adding
     * to it changes this model. Null is accepted.
     */
    private List<MediaModel> imgs;

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public String getProducts_id() {
        return products_id;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public String getReview_products() {
        return review_products;
    }

    public void setReview_products(String review_products) {
        this.review_products = review_products;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSeller_user_id() {
        return seller_user_id;
    }

    public void setSeller_user_id(String seller_user_id) {
        this.seller_user_id = seller_user_id;
    }

    public String getReview_desc() {
        return review_desc;
    }

    public void setReview_desc(String review_desc) {
        this.review_desc = review_desc;
    }

    public String getReview_service() {
        return review_service;
    }

    public void setReview_service(String review_service) {
        this.review_service = review_service;
    }

    public String getReview_shipping() {
        return review_shipping;
    }

    public void setReview_shipping(String review_shipping) {
        this.review_shipping = review_shipping;
    }

    public String getHas_image() {
        return has_image;
    }

    public void setHas_image(String has_image) {
        this.has_image = has_image;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }
}
