/*
 * Holds three money amounts as Strings, exactly as given, so nothing here parses, rounds or adds
 * them, and callers must convert before comparing or summing. It does not implement Serializable,
 * unlike the Serializable models beside it.
 */
package com.garvoro.dd.qy.provider.Model.common;

/**
 * 消费记录模型
 */
public class PayModel {
    private String balance;//提成金额（元）
    private String pay_total;//充值金额（元）	string
    private String orders_total;//消费金额（元）	string

    /**
     * Stores the arguments in the order balance, pay_total, orders_total; all three are Strings,
     * so the compiler does not catch a swap.
     */
    public PayModel(String balance, String pay_total, String orders_total) {
        this.balance = balance;
        this.pay_total = pay_total;
        this.orders_total = orders_total;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPay_total() {
        return pay_total;
    }

    public void setPay_total(String pay_total) {
        this.pay_total = pay_total;
    }

    public String getOrders_total() {
        return orders_total;
    }

    public void setOrders_total(String orders_total) {
        this.orders_total = orders_total;
    }

    @Override
    public String toString() {
        return "PayModel{" +
                "balance='" + balance + '\'' +
                ", pay_total='" + pay_total + '\'' +
                ", orders_total='" + orders_total + '\'' +
                '}';
    }
}
