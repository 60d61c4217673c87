/*
 * Withdrawal record: type, amount, creation time, payout account and holder name, plus a review
 * status and review detail, all strings.
 */
package com.garvoro.dd.bdb.Model;

/**
 * 提现记录
 */
public class WalletTakeModel {
    /**
     * type is a string here, while DealModel uses an int.
     */
    private String type;
    /**
     * The amount is text, unlike DealModel's Double money.
     */
    private String money;
    private String createtm;
    private String account;
    private String real_name;
    /**
     * Review status and its detail text as received; no values are interpreted here.
     */
    private String check_status;
    private String check_detail;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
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

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCheck_detail() {
        return check_detail;
    }

    public void setCheck_detail(String check_detail) {
        this.check_detail = check_detail;
    }
}
