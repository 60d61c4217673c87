/*
 * Describes one category record through plain fields with getter and setter pairs, a nested Media
 * value and a toString for logging. It is Serializable with a fixed serialVersionUID, so
 * serialized instances stay readable across compatible changes to the class. Whether serialization
 * succeeds while media is set depends on Media itself being serializable.
 */
package com.garvoro.dd.wz.Model;

import java.io.Serializable;

public class WZCategoryModel implements Serializable {
	/**
	 * Pinned to 1L, so the stream version does not change when the class is recompiled or
	 * compatible fields are added. It has to be changed by hand if an edit breaks compatibility
	 * with stored instances.
	 */
	private static final long serialVersionUID = 1L;

    private String attribute_type_id;
    private String image;
    private String is_home;
    private String category_id;
    private String createtm;
    /**
     * A primitive int, so an unset value reads 0, the same as an explicit 0.
     */
    private int orderid;
    private String parentid;
    private String updatetm;
    private String name;
    private String icon;
    private String description;
    private Media media;
    private String iscompany;

    public String getAttribute_type_id() {
        return attribute_type_id;
    }

    public void setAttribute_type_id(String attribute_type_id) {
        this.attribute_type_id = attribute_type_id;
    }

	/**
	 * A static accessor for the version constant. It is not an instance property, and
	 * serialization reads the field directly rather than calling this method.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_home() {
        return is_home;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public String getIscompany() {
        return iscompany;
    }

    public void setIscompany(String iscompany) {
        this.iscompany = iscompany;
    }

    @Override
    public String toString() {
        // Prints every field except attribute_type_id. media is printed through its own toString,
        // or as null when unset.
        return "WZCategoryModel{" +
                "image='" + image + '\'' +
                ", is_home='" + is_home + '\'' +
                ", category_id='" + category_id + '\'' +
                ", createtm='" + createtm + '\'' +
                ", orderid=" + orderid +
                ", parentid='" + parentid + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", description='" + description + '\'' +
                ", media=" + media +
                ", iscompany='" + iscompany + '\'' +
                '}';
    }

}
