/*
 * Push-message payload holding an order id, a title and a body text, each a string.
 */
package com.garvoro.dd.bdb.Model;

/**
 * WebSocket 推送消息的内容：订单号、标题、消息正文。
 */
public class WebMsgModel {
    /**
     * Order the message refers to.
     */
    private String ordersid;
    private String title;
    private String msg;

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
