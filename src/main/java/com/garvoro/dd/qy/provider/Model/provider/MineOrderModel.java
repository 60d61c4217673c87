/*
 * Holds one order row built from ten constructor values, stored unchanged, with no accessors
 * declared. The first four values (title, price, time, status) are all Strings, so passing them in
 * the wrong order still compiles.
 */
package com.garvoro.dd.qy.provider.Model.provider;

/**
 * One sample order row: texts and image resource ids.
 */
public class MineOrderModel {
    private String title;
    private String price;
    private String time;
    private String status;
    private int img;
    private String type;
    private int img2;
    private String company;
    private int img3;
    private String address;

    public MineOrderModel(String title, String price, String time, String status, int img, String type, int img2, String company, int img3, String address) {
        this.title = title;
        this.price = price;
        this.time = time;
        this.status = status;
        this.img = img;
        this.type = type;
        this.img2 = img2;
        this.company = company;
        this.img3 = img3;
        this.address = address;
    }
}
