package com.garvoro.dd.base.alipay;

/**
 * Answer of the pay call (platform/pay/pay), not wrapped in the usual envelope: code "000" with
 * the order number and, in response, the order string handed to Alipay.
 */
public class PayModel {

    private String code;
    private String msg;
    private String orderno;
    private String response;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
