/*
 * Holds one order record as a flat set of mostly string fields with plain getters and setters, so
 * a serializer or adapter can fill and read it field by field. Two getters compute their result
 * instead of only returning a field. getOrderOperation maps btn_type to a fixed Chinese button
 * label, and getItemType maps order_status to a view type of 1, 2 or 3. Each of them also writes
 * its result into a field of its own, so calling it changes the object's state. Set btn_type and
 * order_status before calling these two getters, because their results depend only on those
 * fields.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom hooks, so default serialization writes every non-static,
 * non-transient field, including the two cached results orderOperation and itemType and the imgs
 * list.
 */
public class OrderDetailsModel implements Serializable {

    /**
     * Selects the label returned by getOrderOperation; only the exact strings "1" through "7" are
     * recognized.
     */
    private String btn_type;
    /**
     * Primitive int, so it reads 0 until set and cannot represent a missing value.
     */
    private int orders_total;
    private String company;
    private String com_address;
    private String user_phone;
    private String username;
    /**
     * Prices here and in book_price and service_price are kept as strings; nothing in this class
     * parses or validates them, so any arithmetic must parse them first.
     */
    private String schedule_price;
    private String user_company_id;
    private String province;
    private String city;
    private String district;
    private String area;
    private String service_phone;
    private String service_name;
    /**
     * Times such as createtm, updatetm and finishtm are plain strings; no format is enforced here.
     */
    private String createtm;
    private String service_lxr;
    private String updatetm;
    private String user_id;
    private String dfyw_type_name;
    private String dy_type;
    private String device_type;
    /**
     * Held as a string; this class defines no allowed values, so any comparison against it happens
     * in calling code.
     */
    private String allow_personal;
    /**
     * A double defaults to 0.0 when never set, which cannot be told apart from a real coordinate
     * of zero; latitude behaves the same way.
     */
    private double longitude;
    private String service_user_id;
    private String position_name;
    private String hx_type_name;
    private String require_type_name;
    private String order_status_name;
    private String ordersid;
    private String dfyw_type;
    private String problem;
    /**
     * Shares a field name with require_id in OrderImageModel, but no code in these classes
     * connects the two values.
     */
    private String require_id;
    private String xjyw_type_name;
    private String project_name;
    private String is_apply_pay;
    private String order_type;
    private String order_type_name;
    private String hx_type;
    /**
     * Drives getItemType: "01" and "02" each get their own view type, and any other non-null value
     * falls through to 3.
     */
    private String order_status;
    private String problem_type;
    private String problem_type_name;
    private String is_review;
    /**
     * Declared as Object, so it keeps whatever value the setter is given; readers must check its
     * runtime type before casting.
     */
    private Object ensure_price;
    private String finishtm;
    private double latitude;
    private String book_price;

    private String position;
    private String device_type_name;
    private String xjyw_type;

    private String logo_path;
    private String price_path;
    private String review_total;
    /**
     * Primitive int like orders_total, so it reads 0 until set.
     */
    private int bid_num;
    private String is_internal;

    private String dy_type_name;
    private String cancel_reason;
    private String service_type;
    private String haveMember;
    private String orders_payment;
    private String service_price;

    /**
     * Stored and returned by reference through getImgs and setImgs; default serialization writes
     * the list and each element, so every element must be serializable at that point.
     */
    private List<MediaModel> imgs;

    /**
     * Cache for the last label chosen by getOrderOperation; it starts null, so a fresh object with
     * a null or unknown btn_type yields null.
     */
    private String orderOperation = null;

    /**
     * Label of the action button for the current btn_type; keeps the previous label for unknown types.
     */
    public String getOrderOperation() {

        // A string switch on null throws NullPointerException, so this guard returns the cached
        // label instead.
        if (btn_type == null) {

            return orderOperation;
        }
        // Example: btn_type "5" stores and returns the label under case "5"; btn_type "9" matches
        // no case, so the method returns whatever label an earlier call stored.
        switch (btn_type) {
            case "1":
                orderOperation = "立即托管";
                // Only cases "1" to "3" pass the label to LogUtil.e under the tag "status"; cases
                // "4" to "7" set the label without that call.
                LogUtil.e("status", orderOperation);
                break;
            case "2":
                orderOperation = "签署合同";
                LogUtil.e("status", orderOperation);
                break;
            case "3":
                orderOperation = "工作签到";
                LogUtil.e("status", orderOperation);

                break;
            case "4":
                orderOperation = "支付审批";
                break;
            case "5":
                orderOperation = "立即支付";

                break;
            case "6":
                orderOperation = "验收审批";
                break;
            case "7":
                orderOperation = "立即评价";
                break;
        }

        return orderOperation;
    }

    /**
     * Holds the last result of getItemType; it is recomputed on every call and has no setter, so
     * it only reflects the current order_status right after that getter runs.
     */
    private int itemType;

    public int getItemType() {
        // There is no null check here, so order_status must be set first, because switching on a
        // null string throws NullPointerException. Example: "02" gives 2, while "2" or "10" give
        // 3, since matching uses exact string equality.
        switch (order_status) {
            case "01":
                itemType = 1;
                break;
            case "02":
                itemType = 2;
                break;
            default:
                itemType = 3;
                break;
        }
        return itemType;
    }

    public String getBtn_type() {
        return btn_type;
    }

    /**
     * Takes effect on the next getOrderOperation call; a value outside "1" to "7" leaves the
     * previously stored label in place.
     */
    public void setBtn_type(String btn_type) {
        this.btn_type = btn_type;
    }

    public String getHaveMember() {
        return haveMember;
    }

    public void setHaveMember(String haveMember) {
        this.haveMember = haveMember;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHx_type() {
        return hx_type;
    }

    public void setHx_type(String hx_type) {
        this.hx_type = hx_type;
    }

    public String getDfyw_type() {
        return dfyw_type;
    }

    public void setDfyw_type(String dfyw_type) {
        this.dfyw_type = dfyw_type;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getXjyw_type() {
        return xjyw_type;
    }

    public void setXjyw_type(String xjyw_type) {
        this.xjyw_type = xjyw_type;
    }

    public String getDy_type() {
        return dy_type;
    }

    public void setDy_type(String dy_type) {
        this.dy_type = dy_type;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getPrice_path() {
        return price_path;
    }

    public void setPrice_path(String price_path) {
        this.price_path = price_path;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getReview_total() {
        return review_total;
    }

    public void setReview_total(String review_total) {
        this.review_total = review_total;
    }

    public int getBid_num() {
        return bid_num;
    }

    public void setBid_num(int bid_num) {
        this.bid_num = bid_num;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getIs_internal() {
        return is_internal;
    }

    public void setIs_internal(String is_internal) {
        this.is_internal = is_internal;
    }

    public String getAllow_personal() {
        return allow_personal;
    }

    public void setAllow_personal(String allow_personal) {
        this.allow_personal = allow_personal;
    }

    public String getService_lxr() {
        return service_lxr;
    }

    public void setService_lxr(String service_lxr) {
        this.service_lxr = service_lxr;
    }

    public String getRequire_id() {
        return require_id;
    }

    public void setRequire_id(String require_id) {
        this.require_id = require_id;
    }

    public String getDfyw_type_name() {
        return dfyw_type_name;
    }

    public void setDfyw_type_name(String dfyw_type_name) {
        this.dfyw_type_name = dfyw_type_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getService_user_id() {
        return service_user_id;
    }

    public void setService_user_id(String service_user_id) {
        this.service_user_id = service_user_id;
    }

    public String getProblem_type_name() {
        return problem_type_name;
    }

    public void setProblem_type_name(String problem_type_name) {
        this.problem_type_name = problem_type_name;
    }

    public String getBook_price() {
        return book_price;
    }

    public void setBook_price(String book_price) {
        this.book_price = book_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * Changes what getItemType returns on its next call; setting null makes that call throw.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getHx_type_name() {
        return hx_type_name;
    }

    public void setHx_type_name(String hx_type_name) {
        this.hx_type_name = hx_type_name;
    }

    public String getFinishtm() {
        return finishtm;
    }

    public void setFinishtm(String finishtm) {
        this.finishtm = finishtm;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSchedule_price() {
        return schedule_price;
    }

    public void setSchedule_price(String schedule_price) {
        this.schedule_price = schedule_price;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public int getOrders_total() {
        return orders_total;
    }

    public void setOrders_total(int orders_total) {
        this.orders_total = orders_total;
    }

    public String getUser_company_id() {
        return user_company_id;
    }

    public void setUser_company_id(String user_company_id) {
        this.user_company_id = user_company_id;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDevice_type_name() {
        return device_type_name;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getIs_apply_pay() {
        return is_apply_pay;
    }

    public void setIs_apply_pay(String is_apply_pay) {
        this.is_apply_pay = is_apply_pay;
    }

    public String getCom_address() {
        return com_address;
    }

    public void setCom_address(String com_address) {
        this.com_address = com_address;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getOrders_payment() {
        return orders_payment;
    }

    public void setOrders_payment(String orders_payment) {
        this.orders_payment = orders_payment;
    }

    public String getXjyw_type_name() {
        return xjyw_type_name;
    }

    public void setXjyw_type_name(String xjyw_type_name) {
        this.xjyw_type_name = xjyw_type_name;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDy_type_name() {
        return dy_type_name;
    }

    public void setDy_type_name(String dy_type_name) {
        this.dy_type_name = dy_type_name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRequire_type_name() {
        return require_type_name;
    }

    public void setRequire_type_name(String require_type_name) {
        this.require_type_name = require_type_name;
    }

    public String getIs_review() {
        return is_review;
    }

    public void setIs_review(String is_review) {
        this.is_review = is_review;
    }

    /**
     * Returns the stored Object as is, with no conversion.
     */
    public Object getEnsure_price() {
        return ensure_price;
    }

    public void setEnsure_price(Object ensure_price) {
        this.ensure_price = ensure_price;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up through this object; it
     * is null if never set.
     */
    public List<MediaModel> getImgs() {
        return imgs;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }
}
