package com.garvoro.dd.wz.Model;

import java.io.Serializable;

/**
 * One stock-keeping unit of a product. attr_value holds "title_value" parts joined by "##";
 * price is the rise over the product's base price and num the stock, both kept as text.
 */
public class SkuModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String products_sku_id;
    private String attr_value;
    private String attribute;
    private String price;
    private String num;
    private int ordersid;

    public String getProducts_sku_id() {
        return products_sku_id;
    }

    public void setProducts_sku_id(String products_sku_id) {
        this.products_sku_id = products_sku_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(int ordersid) {
        this.ordersid = ordersid;
    }
}
