/*
 * Holds one comment record: text, ratings, identifiers and timestamps as Strings, plus embedded
 * user, product and order models and two picture lists, one of Strings and one of MediaModel.
 * Every field is read and written through a plain getter and setter with no checks, and toString
 * prints the whole graph, including the nested models. Four further fields, YW_TYPE, GOOD, AVERAGE
 * and BAD, start with fixed text but are ordinary mutable instance fields. The class does not
 * implement Serializable.
 */
package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

public class WZCommentModel {
    private String review_shipping;
    private String comment_text;
    private WZUserModel usermodel;
    private String orders_id;
    private WZProductsModel wzproducts;
    private String comment_id;
    /**
     * commentpictures holds pictures as Strings, while imgs holds MediaModel objects. The two
     * lists are set separately, and nothing here keeps them in step.
     */
    private List<String> commentpictures;
    private WZOrdersModel wzorder;
    private String review_service;
    private String seller_username;
    private String seller_user_id;
    private String products_id;
    private String createtm;
    /**
     * has_image is an independent String, not derived from whether commentpictures or imgs is
     * empty, so a caller can set it to any value regardless of the lists.
     */
    private String has_image;
    private String user_id;
    private String updatetm;
    private String username;
    private String review_desc;
    private List<MediaModel> imgs;

    /**
     * Stored as text rather than a number, so sorting or averaging stars needs parsing by the
     * caller, and an unset value is null.
     */
    private String stars;

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }


    /**
     * Returns an instance field that starts as wz_comment. Because a setter exists, one comment
     * object can carry a different value from another.
     */
    public String getYW_TYPE() {
        return YW_TYPE;
    }

    public void setYW_TYPE(String YW_TYPE) {
        this.YW_TYPE = YW_TYPE;
    }

    public String getGOOD() {
        return GOOD;
    }

    public void setGOOD(String GOOD) {
        this.GOOD = GOOD;
    }

    public String getAVERAGE() {
        return AVERAGE;
    }

    public void setAVERAGE(String AVERAGE) {
        this.AVERAGE = AVERAGE;
    }

    public String getBAD() {
        return BAD;
    }

    public void setBAD(String BAD) {
        this.BAD = BAD;
    }

    /**
     * These four are instance fields, not static final constants. Each object gets its own copy,
     * initialised to these strings at construction, and setYW_TYPE, setGOOD, setAVERAGE or setBAD
     * change only that object.
     */
    private String YW_TYPE="wz_comment";
    private String GOOD="good";
    /**
     * AVERAGE holds the text mid, so a rating compared against getAVERAGE() must equal mid, not
     * average.
     */
    private String AVERAGE="mid";
    private String BAD="bad";
    public String getReview_shipping() {
        return review_shipping;
    }

    public void setReview_shipping(String review_shipping) {
        this.review_shipping = review_shipping;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public WZUserModel getUsermodel() {
        return usermodel;
    }

    public void setUsermodel(WZUserModel usermodel) {
        this.usermodel = usermodel;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public WZProductsModel getWzproducts() {
        return wzproducts;
    }

    public void setWzproducts(WZProductsModel wzproducts) {
        this.wzproducts = wzproducts;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public List<String> getCommentpictures() {
        return commentpictures;
    }

    public void setCommentpictures(List<String> commentpictures) {
        this.commentpictures = commentpictures;
    }

    public WZOrdersModel getWzorder() {
        return wzorder;
    }

    public void setWzorder(WZOrdersModel wzorder) {
        this.wzorder = wzorder;
    }

    public String getReview_service() {
        return review_service;
    }

    public void setReview_service(String review_service) {
        this.review_service = review_service;
    }

    public String getSeller_username() {
        return seller_username;
    }

    public void setSeller_username(String seller_username) {
        this.seller_username = seller_username;
    }

    public String getSeller_user_id() {
        return seller_user_id;
    }

    public void setSeller_user_id(String seller_user_id) {
        this.seller_user_id = seller_user_id;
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

    public String getHas_image() {
        return has_image;
    }

    public void setHas_image(String has_image) {
        this.has_image = has_image;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReview_desc() {
        return review_desc;
    }

    public void setReview_desc(String review_desc) {
        this.review_desc = review_desc;
    }

    @Override
    public String toString() {
        // Prints usermodel, wzproducts and wzorder through their own toString methods, so the
        // output grows with those models, and null references print as null. The four
        // default-initialised fields are included too, so each object's current values for them
        // appear in the output.
        return "WZCommentModel{" +
                "review_shipping='" + review_shipping + '\'' +
                ", comment_text='" + comment_text + '\'' +
                ", usermodel=" + usermodel +
                ", orders_id='" + orders_id + '\'' +
                ", wzproducts=" + wzproducts +
                ", comment_id='" + comment_id + '\'' +
                ", commentpictures=" + commentpictures +
                ", wzorder=" + wzorder +
                ", review_service='" + review_service + '\'' +
                ", seller_username='" + seller_username + '\'' +
                ", seller_user_id='" + seller_user_id + '\'' +
                ", products_id='" + products_id + '\'' +
                ", createtm='" + createtm + '\'' +
                ", has_image='" + has_image + '\'' +
                ", user_id='" + user_id + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", username='" + username + '\'' +
                ", review_desc='" + review_desc + '\'' +
                ", imgs=" + imgs +
                ", stars='" + stars + '\'' +
                ", YW_TYPE='" + YW_TYPE + '\'' +
                ", GOOD='" + GOOD + '\'' +
                ", AVERAGE='" + AVERAGE + '\'' +
                ", BAD='" + BAD + '\'' +
                '}';
    }

}
