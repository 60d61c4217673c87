/*
 * Carries one shop's profile as a serializable bean: seller and owner ids, three review ratings
 * plus an overall one, contact and location details, an is_check flag with refuse_reason, the
 * zt_price/zt_num and jt_price/jt_num pairs, and a linked UserModel and MediaModel. Every member
 * is a private field reached through a plain getter and setter; nothing is computed, checked or
 * kept in sync between fields. All scalar values, ratings and coordinates included, are strings,
 * so callers parse them before any arithmetic.
 */
package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserModel;

import java.io.Serializable;

public class WZSeller implements Serializable{

    /**
     * A fixed value stops Java serialization from deriving one from the class shape, so adding or
     * removing methods does not by itself make previously serialized sellers unreadable; changing
     * fields incompatibly still can.
     */
    private static final long serialVersionUID = 1L;
    // 卖家ID
    private String seller_id;
    // 商铺主人ID
    private String user_id;
    // 商铺描述评级
    private String review_desc;
    //商铺服务评级
    private String review_service;
    // 物流评级
    private String review_shipping;
    // 商铺编号
    private String seller_num;
    // 记录创建时间
    private String createtm;
    // 记录更新时间
    private String updatetm;
    // 综合评级
    private String review_all;
    // 商铺logo
    private String logo;
    // 描述
    private String description;
    // 纬度
    private String latitude;
    // 经度
    private String longitude;
    // 商家名称
    private String name;
    //商铺地址
    private String address;
    // 审核标识
    private String is_check;
    // 未审核通过时，不通过理由
    private String refuse_reason;
    // 有效标识
    private String validmk;
    // 联系电话
    private String phone;
    // 联系人
    private String person;
    // 营业执照
    private String yyzz;
    /**
     * Stored independently of logo; setting one never updates the other.
     */
    private String logo_path;
    // 用户信息
    private UserModel userModel;

    /**
     * Because the class is Serializable, serializing a seller also serializes userModel and media,
     * so any non-null instance set here must itself be serializable or writeObject throws
     * NotSerializableException.
     */
    private MediaModel media;

    //自提物流价格
    private String zt_price;

    /**
     * Kept as a string like zt_price and paired with jt_num only by name; no setter here touches
     * another field.
     */
    private String jt_price;

    private String zt_num;

    private String jt_num;

    public String getJt_price() {
        return jt_price;
    }

    public void setJt_price(String jt_price) {
        this.jt_price = jt_price;
    }

    public String getJt_num() {
        return jt_num;
    }

    public void setJt_num(String jt_num) {
        this.jt_num = jt_num;
    }

    public String getZt_price() {
        return zt_price;
    }

    public void setZt_price(String zt_price) {
        this.zt_price = zt_price;
    }

    public String getZt_num() {
        return zt_num;
    }

    public void setZt_num(String zt_num) {
        this.zt_num = zt_num;
    }

    /**
     * Static, so it reports the class-wide constant, not anything about a particular instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getReview_all() {
        return review_all;
    }

    public void setReview_all(String review_all) {
        this.review_all = review_all;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude have separate setters with no range or format check, so a caller
     * updating the location must set both, or the two values can describe different places.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public MediaModel getMedia() {
        return media;
    }

    /**
     * The getter hands back the same MediaModel object that was set, so changes made through it
     * are seen by this seller too.
     */
    public void setMedia(MediaModel media) {
        this.media = media;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_check() {
        return is_check;
    }

    /**
     * is_check and refuse_reason are independent fields; setting a check result here leaves any
     * earlier refuse_reason in place until it is overwritten.
     */
    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public String toString() {
        // Lists the fields from seller_id through userModel; logo_path, media and the zt and jt
        // price and count fields are not printed. userModel is rendered through its own toString,
        // and null values print as null.
        return "WZSeller{" +
                "seller_id='" + seller_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", review_desc='" + review_desc + '\'' +
                ", review_service='" + review_service + '\'' +
                ", review_shipping='" + review_shipping + '\'' +
                ", seller_num='" + seller_num + '\'' +
                ", createtm='" + createtm + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", review_all='" + review_all + '\'' +
                ", logo='" + logo + '\'' +
                ", description='" + description + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", name='" + name + '\'' +
                ", is_check='" + is_check + '\'' +
                ", refuse_reason='" + refuse_reason + '\'' +
                ", validmk='" + validmk + '\'' +
                ", phone='" + phone + '\'' +
                ", person='" + person + '\'' +
                ", yyzz='" + yyzz + '\'' +
                ", userModel=" + userModel +
                '}';
    }
}
