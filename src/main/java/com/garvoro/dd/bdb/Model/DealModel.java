/*
 * Transaction or withdrawal record: user, amount, balance, payout account and holder name, a
 * numeric type, creation time, service name and transaction type.
 */
package com.garvoro.dd.bdb.Model;

/**
 * 交易记录 / 提现申请
 */
public class DealModel {
    private String userid;
    /**
     * Boxed Doubles: a missing amount or balance is null, not 0, and unboxing it throws.
     */
    private Double money;
    private Double balance;
    /**
     * Payout account, with real_name as its holder's name.
     */
    private String account;
    private String real_name;
    /**
     * A primitive int, so an absent type reads as 0.
     */
    private int type;
    /**
     * Creation time as the raw string.
     */
    private String createtm;
    private String service_type_name;
    /**
     * trans_type is text, separate from the int type field.
     */
    private String trans_type;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }
}
