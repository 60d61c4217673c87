/*
 * Activity order record returned after saving. It holds the order id, the payment status, and the
 * delivery choice with the recipient's name, phone and address, all as strings with plain getters
 * and setters.
 */
package com.garvoro.dd.bdb.Model;

/**
 * 活动订单
 */
public class ActivityOrderModel {
    /**
     * Order number that ActOrderWindow hands to its listener after a save.
     */
    private String activity_ordersid;
    private String pay_status;
    /**
     * Same key as the request ActOrderWindow builds, where "1" means delivery and "0" self pickup.
     */
    private String express_type;
    private String express_name;
    private String express_phone;
    /**
     * ActOrderWindow sends an address only for delivery, so this may be absent for pickup.
     */
    private String express_address;

    public String getActivity_ordersid() {
        return activity_ordersid;
    }

    public void setActivity_ordersid(String activity_ordersid) {
        this.activity_ordersid = activity_ordersid;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getExpress_type() {
        return express_type;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_phone() {
        return express_phone;
    }

    public void setExpress_phone(String express_phone) {
        this.express_phone = express_phone;
    }

    public String getExpress_address() {
        return express_address;
    }

    public void setExpress_address(String express_address) {
        this.express_address = express_address;
    }
}
