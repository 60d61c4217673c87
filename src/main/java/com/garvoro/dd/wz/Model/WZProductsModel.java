/*
 * Holds one product: identity, descriptions, prices and sale window, stock and sales counts,
 * seller as a UserModel, location and distance, a follow flag, image lists, options, SKUs,
 * category, and a list of attribute entries built from the nested static Attribute class. Most
 * scalar values are Strings, so prices, counts, coordinates and times must be parsed before use;
 * distance is a nullable Double, and optionSize and productBuyNum are ints that default to 0. The
 * product and Attribute are Serializable, and writing a product also writes its MediaModel,
 * UserModel, OptionModel and SkuModel references, which must then be serializable too. Accessors
 * store and return the given objects and lists as they are, without copying them.
 */
package com.garvoro.dd.wz.Model;

import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WZProductsModel implements Serializable {

    /**
     * This id is read back during deserialization, and a mismatch throws InvalidClassException; it
     * is also exposed through the static getSerialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    private String products_id;

    private String name;

    private String type;

    /**
     * 其余图片
     */
    private String images;

    private String short_description;

    private String description;

    /**
     * A single MediaModel, kept apart from the imgs and detail_imgs lists; nothing in this class
     * keeps the three consistent.
     */
    private MediaModel media;

    private String orderid;

    private String special_price;

    private String is_sell;

    /**
     * Stored as a String, unlike productBuyNum, which is an int; the two are not linked.
     */
    private String num;

    private String user_id;

    private String validmk;

    private String createtm;

    private String updatetm;

    /**
     * saletm_s and saletm_e are free text; no check ensures the start comes before the end.
     */
    private String saletm_s;

    private String saletm_e;

    private String price;

    private String brand;

    private UserModel usermodel;

    /**
     * Coordinates are stored as text, while distance is a separate Double that is not computed
     * from them here.
     */
    private String latitude;

    private String longitude;

    /**
     * Boxed Double, so it may be null; unboxing it into a double when it is null throws
     * NullPointerException.
     */
    private Double distance;

    private String isdgj;

    /**
     * Primitive boolean, so it is false until setfollow(true) is called.
     */
    private boolean  isfollow;

    /**
     * Kept apart from the options list: setting a list of three options leaves optionSize at 0
     * until setOptionSize(3) is called.
     */
    private int optionSize;

    private String optionstr;

    private String optionids;

    private List<MediaModel> imgs;

    private List<OptionModel> options;

    private List<MediaModel> detail_imgs;

    /**
     * A single id stored beside the skus list; nothing checks that it matches any entry in that
     * list.
     */
    private String skuid;

    private List<SkuModel> skus;

    /**
     * An int that reads 0 when never set.
     */
    private int productBuyNum;

    /**
     * 运费
     */

    private String shipping;

    private String category;

    private String category_str;

    private String shipping_method;

    private String sell_num;

    /**
     * Attribute implements Serializable, so this list is written out with the product.
     */
    private ArrayList<Attribute> attribute;

    public int getProductBuyNum() {
        return productBuyNum;
    }

    public void setProductBuyNum(int productBuyNum) {
        this.productBuyNum = productBuyNum;
    }

    public List<MediaModel> getDetail_imgs() {
        return detail_imgs;
    }

    public void setDetail_imgs(List<MediaModel> detail_imgs) {
        this.detail_imgs = detail_imgs;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public List<SkuModel> getSkus() {
        return skus;
    }

    public void setSkus(List<SkuModel> skus) {
        this.skus = skus;
    }

    public int getOptionSize() {
        return optionSize;
    }

    public void setOptionSize(int optionSize) {
        this.optionSize = optionSize;
    }

    public String getOptionstr() {
        return optionstr;
    }

    public void setOptionstr(String optionstr) {
        this.optionstr = optionstr;
    }

    public String getOptionids() {
        return optionids;
    }

    public void setOptionids(String optionids) {
        this.optionids = optionids;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    public List<OptionModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionModel> options) {
        this.options = options;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getCategory_str() {
        return category_str;
    }

    public void setCategory_str(String category_str) {
        this.category_str = category_str;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The accessors are named isFollow and setfollow rather than after the field. Bean
     * introspection strips "is" and "set" and lowercases the first letter, so both map to a
     * read-write property named follow.
     */
    public boolean isFollow() {
        return isfollow;
    }

    public void setfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public ArrayList<Attribute> getAttribute() {
        return attribute;
    }

    public void setAttribute(ArrayList<Attribute> attribute) {
        this.attribute = attribute;
    }

    /**
     * The pairs getUsermodel/setUsermodel and getUserModel/setUserModel, further down, all read
     * and write the same usermodel field, so a value set through one pair is returned by the
     * other. Bean tools see these as two properties, usermodel and userModel.
     */
    public UserModel getUsermodel() {
        return usermodel;
    }

    public void setUsermodel(UserModel usermodel) {
        this.usermodel = usermodel;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public UserModel getUserModel() {
        return usermodel;
    }

    public void setUserModel(UserModel usermodel) {
        this.usermodel = usermodel;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsdgj() {
        return isdgj;
    }

    public void setIsdgj(String isdgj) {
        this.isdgj = isdgj;
    }

    /**
     * Static, so it is called on the class and always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getProducts_id() {
        return products_id;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MediaModel getMedia() {
        return media;
    }

    public void setMedia(MediaModel media) {
        this.media = media;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getIs_sell() {
        return is_sell;
    }

    public void setIs_sell(String is_sell) {
        this.is_sell = is_sell;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getValidmk() {
        return validmk;
    }

    public void setValidmk(String validmk) {
        this.validmk = validmk;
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

    public String getSaletm_s() {
        return saletm_s;
    }

    public void setSaletm_s(String saletm_s) {
        this.saletm_s = saletm_s;
    }

    public String getSaletm_e() {
        return saletm_e;
    }

    public void setSaletm_e(String saletm_e) {
        this.saletm_e = saletm_e;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Prints products_id through price plus media, in declaration order, with media rendered by
     * MediaModel's own toString. Later fields such as brand, usermodel, distance, imgs, skus and
     * attribute are left out. An unset String prints inside quotes, e.g. name='null'.
     */
    @Override
    public String toString() {
        return "WZProductsModel{" +
                "products_id='" + products_id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", images='" + images + '\'' +
                ", short_description='" + short_description + '\'' +
                ", description='" + description + '\'' +
                ", media=" + media +
                ", orderid='" + orderid + '\'' +
                ", special_price='" + special_price + '\'' +
                ", is_sell='" + is_sell + '\'' +
                ", num='" + num + '\'' +
                ", user_id='" + user_id + '\'' +
                ", validmk='" + validmk + '\'' +
                ", createtm='" + createtm + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", saletm_s='" + saletm_s + '\'' +
                ", saletm_e='" + saletm_e + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    /**
     * Static nested class, so it needs no enclosing product and can be created with new
     * WZProductsModel.Attribute(). Like the product it is Serializable.
     */
    public static class Attribute implements Serializable {
        /**
         * Lists twelve of the thirteen fields and leaves out value_str.
         */
        @Override
        public String toString() {
            return "Attribute{" +
                    "isdict='" + isdict + '\'' +
                    ", issearch='" + issearch + '\'' +
                    ", code='" + code + '\'' +
                    ", frontend_type='" + frontend_type + '\'' +
                    ", products_attribute_id='" + products_attribute_id + '\'' +
                    ", orderid='" + orderid + '\'' +
                    ", attribute_id='" + attribute_id + '\'' +
                    ", name='" + name + '\'' +
                    ", dict='" + dict + '\'' +
                    ", attribute_type_id='" + attribute_type_id + '\'' +
                    ", type='" + type + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        private String isdict;
        private String issearch;
        private String code;
        private String frontend_type;
        private String products_attribute_id;
        /**
         * Stored as text, so ordering attributes by it as strings places "10" before "9".
         */
        private String orderid;
        private String attribute_id;
        private String name;
        private String dict;
        private String attribute_type_id;
        private String type;
        /**
         * value and value_str are stored separately; setting one never updates the other.
         */
        private String value;
        private String value_str;

        public String getValue_str() {
            return value_str;
        }

        public void setValue_str(String value_str) {
            this.value_str = value_str;
        }

        public String getIsdict() {
            return isdict;
        }

        public void setIsdict(String isdict) {
            this.isdict = isdict;
        }

        public String getIssearch() {
            return issearch;
        }

        public void setIssearch(String issearch) {
            this.issearch = issearch;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFrontend_type() {
            return frontend_type;
        }

        public void setFrontend_type(String frontend_type) {
            this.frontend_type = frontend_type;
        }

        public String getProducts_attribute_id() {
            return products_attribute_id;
        }

        public void setProducts_attribute_id(String products_attribute_id) {
            this.products_attribute_id = products_attribute_id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getAttribute_id() {
            return attribute_id;
        }

        public void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDict() {
            return dict;
        }

        public void setDict(String dict) {
            this.dict = dict;
        }

        public String getAttribute_type_id() {
            return attribute_type_id;
        }

        public void setAttribute_type_id(String attribute_type_id) {
            this.attribute_type_id = attribute_type_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
