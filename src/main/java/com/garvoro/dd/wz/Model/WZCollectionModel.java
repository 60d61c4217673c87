package com.garvoro.dd.wz.Model;

/**
 * A product the user keeps in their favourites, with the product itself.
 */
public class WZCollectionModel {
    private String products_id;
    private WZProductsModel products;

    public String getProducts_id() {
        return products_id;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public WZProductsModel getProducts() {
        return products;
    }

    public void setProducts(WZProductsModel products) {
        this.products = products;
    }
}
