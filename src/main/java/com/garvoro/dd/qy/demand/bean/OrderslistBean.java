/*
 * Plain data holder for one order-list row. Each field has a getter and setter that store and
 * return values as given, with no checks or conversion. Because the fields are package-private,
 * code in this package can also read and write them directly, bypassing the setters.
 */
package com.garvoro.dd.qy.demand.bean;

import java.util.List;

public class OrderslistBean {
    /**
     * Until set, the ints read as 0 and the Strings and the list read as null, so callers must
     * handle null fields.
     */
    int itemType;
    String orderName;
    String orderStatus;
    String projectType;
    String contact;
    String qy_demand_address;
    String service_providers;
    String orderOperation;
    /**
     * money and margin are kept as text, so any parsing, arithmetic or formatting is left to the
     * code that uses them.
     */
    String money;
    String margin;
    /**
     * The setter stores the caller's list reference and the getter returns it, so changes made
     * through either side show up in the other.
     */
    List<String> ordersList;
    int tendersNum;
    public int getTendersNum() {
        return tendersNum;
    }
    public void setTendersNum(int tendersNum) {
        this.tendersNum = tendersNum;
    }

    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getMargin() {
        return margin;
    }
    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getQy_demand_address() {
        return qy_demand_address;
    }

    public void setQy_demand_address(String qy_demand_address) {
        this.qy_demand_address = qy_demand_address;
    }

    public String getService_providers() {
        return service_providers;
    }

    public void setService_providers(String service_providers) {
        this.service_providers = service_providers;
    }

    public List<String> getOrdersList() {
        return ordersList;
    }

    public void setOrdersList(List<String> ordersList) {
        this.ordersList = ordersList;
    }

    public String getOrderOperation() {
        return orderOperation;
    }

    public void setOrderOperation(String orderOperation) {
        this.orderOperation = orderOperation;
    }
}
