/*
 * Holds one order line as a flat bean that combines the order's buyer, seller, billing address,
 * payment, invoice, cancellation and shipment fields with one product's id, name, prices, sku,
 * option text and quantity. Nearly every value is a String, so totals, prices and times stay as
 * text, and any arithmetic or date handling must parse them first. Fixed status codes and operator
 * labels are held beside the data and exposed only through getters. It is Serializable, and
 * writing an order also writes its RefundModel and Media references, so those must be serializable
 * whenever they are non-null.
 */
package com.garvoro.dd.wz.Model;

import java.io.Serializable;

public class WZOrdersModel implements Serializable {

    /**
     * Java serialization compares this id when reading an object back and throws
     * InvalidClassException if it differs, so it must stay 1 for as long as previously written
     * orders need to load.
     */
    private static final long serialVersionUID = 1L;

    private String orders_id;

    private String seller_user_id;

    private String user_id;

    private String user_remark;

    private String billing_name;

    private String billing_phone;

    private String billing_company;

    private String billing_province;

    private String billing_city;

    private String billing_district;

    private String billing_street;

    private String billing_postcode;

    private String shipping_method;

    private String payment_method;

    private String payment_time;

    private String coupon_code;

    /**
     * The setter stores any value, including null, and never checks it against the ORDERS_STATUS_*
     * codes below.
     */
    private String orders_status;

    private String payment_status;

    private String order_remark;

    /**
     * orders_total, discount and payment_total are three independent strings: nothing here keeps
     * payment_total equal to orders_total minus discount, and comparing them as text misorders
     * amounts, e.g. "9.00" sorts after "10.00".
     */
    private String orders_total;

    private String discount;

    private String payment_total;

    private String invoice_need;

    private String invoice_company;

    private String invoice_no;

    private String invoice_status;

    /**
     * createtm and updatetm take any text; no date format is enforced and updatetm is not
     * refreshed by the setters.
     */
    private String createtm;

    private String updatetm;

    private String products_id;

    private String name;

    private String price;

    private String special_price;

    private String kdno;

    private String kd;

    private String kd_time;

    private String cancel_reason;

    private String cancel_time;

    private String total_price;

    private String sku;

    private String seller_name;

    private String optionstr;

    public String getOptionstr() {
        return optionstr;
    }

    public void setOptionstr(String optionstr) {
        this.optionstr = optionstr;
    }

    /**
     * Primitive int, so an order whose count was never set reads as 0 rather than null, unlike the
     * String fields; products_num behaves the same and is kept separately.
     */
    private int num;

    /**
     * Null until setRefund is called; when it is non-null, serializing the order also serializes
     * this object.
     */
    private RefundModel refund;

    private String can_refund;

    /**
     * getMedia and setMedia pass the reference itself, not a copy, so a Media changed after it is
     * set or fetched is changed inside the order too.
     */
    private Media media;

    private int products_num;

    /**
     * These codes are instance fields, not static constants, so each order carries its own copy
     * and writes it into its serialized form. Because they have no setters, they keep these
     * initial values for objects built with new.
     */
    private String ORDERS_STATUS_DFK  = "01";//待付款
    private String ORDERS_STATUS_DFH  = "02";//待发货
    private String ORDERS_STATUS_DSH  = "03";//待收货
    private String ORDERS_STATUS_DPJ  = "04";//待评价
    private String ORDERS_STATUS_FNS  = "05";
    /**
     * The operator labels follow the same pattern as the codes: instance fields with getters only.
     */
    private String OPERATOR_ZF        = "to be delivered";//待发货
    private String OPERATOR_FH        = "Inbound";//已到货
    private String OPERATOR_SH        = "pending review";//待评论

    /**
     * There is no getter named after OPERATOR_ZF; its value is read through this method.
     */
    public String getOPERATOR_FK() {
        return OPERATOR_ZF;
    }

    public String getOPERATOR_FH() {
        return OPERATOR_FH;
    }

    public String getOPERATOR_SH() {
        return OPERATOR_SH;
    }

    public String getORDERS_STATUS_DFK() {
        return ORDERS_STATUS_DFK;
    }

    public String getORDERS_STATUS_DFH() {
        return ORDERS_STATUS_DFH;
    }

    public String getORDERS_STATUS_DSH() {
        return ORDERS_STATUS_DSH;
    }

    public String getORDERS_STATUS_DPJ() {
        return ORDERS_STATUS_DPJ;
    }

    public String getORDERS_STATUS_FNS() {
        return ORDERS_STATUS_FNS;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getProducts_id() {
        return products_id;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public RefundModel getRefund() {
        return refund;
    }

    public void setRefund(RefundModel refund) {
        this.refund = refund;
    }

    public String getCan_refund() {
        return can_refund;
    }

    public void setCan_refund(String can_refund) {
        this.can_refund = can_refund;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getKdno() {
        return kdno;
    }

    public void setKdno(String kdno) {
        this.kdno = kdno;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getKd_time() {
        return kd_time;
    }

    public void setKd_time(String kd_time) {
        this.kd_time = kd_time;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * Returns the primitive count, 0 when never set.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getProducts_num() {
        return products_num;
    }

    public void setProducts_num(int products_num) {
        this.products_num = products_num;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public String getSeller_user_id() {
        return seller_user_id;
    }

    public void setSeller_user_id(String seller_user_id) {
        this.seller_user_id = seller_user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getBilling_name() {
        return billing_name;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public String getBilling_phone() {
        return billing_phone;
    }

    public void setBilling_phone(String billing_phone) {
        this.billing_phone = billing_phone;
    }

    public String getBilling_company() {
        return billing_company;
    }

    public void setBilling_company(String billing_company) {
        this.billing_company = billing_company;
    }

    public String getBilling_province() {
        return billing_province;
    }

    public void setBilling_province(String billing_province) {
        this.billing_province = billing_province;
    }

    public String getBilling_city() {
        return billing_city;
    }

    public void setBilling_city(String billing_city) {
        this.billing_city = billing_city;
    }

    public String getBilling_district() {
        return billing_district;
    }

    public void setBilling_district(String billing_district) {
        this.billing_district = billing_district;
    }

    public String getBilling_street() {
        return billing_street;
    }

    public void setBilling_street(String billing_street) {
        this.billing_street = billing_street;
    }

    public String getBilling_postcode() {
        return billing_postcode;
    }

    public void setBilling_postcode(String billing_postcode) {
        this.billing_postcode = billing_postcode;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getOrders_status() {
        return orders_status;
    }

    public void setOrders_status(String orders_status) {
        this.orders_status = orders_status;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public String getOrders_total() {
        return orders_total;
    }

    public void setOrders_total(String orders_total) {
        this.orders_total = orders_total;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPayment_total() {
        return payment_total;
    }

    public void setPayment_total(String payment_total) {
        this.payment_total = payment_total;
    }

    public String getInvoice_need() {
        return invoice_need;
    }

    public void setInvoice_need(String invoice_need) {
        this.invoice_need = invoice_need;
    }

    public String getInvoice_company() {
        return invoice_company;
    }

    public void setInvoice_company(String invoice_company) {
        this.invoice_company = invoice_company;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getInvoice_status() {
        return invoice_status;
    }

    public void setInvoice_status(String invoice_status) {
        this.invoice_status = invoice_status;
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
}
