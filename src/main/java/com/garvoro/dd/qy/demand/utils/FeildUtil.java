/*
 * Holds shared constants for the qy screens: a tag key, numbered category codes, two center codes
 * and order status labels.
 */
package com.garvoro.dd.qy.demand.utils;

public class FeildUtil {

    public static String QY_ACT_TAG = "qy_act_tag";
    public static int QY_ACT_BUDGET = 1;//预算
    public static int QY_ACT_COMMISS = 2;
    public static int QY_ACT_PREVENTIVE = 3;
    public static int QY_ACT_ELECTRICROOM = 4;//电房
    public static int QY_ACT_MAINTENANCE = 5;//维保
    public static int QY_ACT_BUSINESSEXPANS = 6;
    public static int QY_ACT_REPAIR = 7;//维修
    public static int QY_ACT_CHARGINGPILE = 8;//充电桩
    public static int QY_ACT_PHOTOVOLTAICPOWER = 9;//光伏电站
    public static int QY_ACT_OTHER = 10;//其它

    /**
     * These reuse the values 4 and 5 of ELECTRICROOM and MAINTENANCE, so a number alone does not
     * say which group it belongs to.
     */
    public static int QY_ACT_REQUEST_CENTER = 4;//需求中心
    public static int QY_ACT_RESULT_CENTER = 5;



    public static String QY_ACT_ORDERDETAILS = "orderDetails";//订单详情
    public static String QY_ACT_ORDERDETAILS_HOSTING = "待托管";//订单状态
    public static String QY_ACT_ORDERDETAILS_BIDDING = "招标中";//订单状态
    public static String QY_ACT_ORDERDETAILWINNINGS = "待签署";

}
