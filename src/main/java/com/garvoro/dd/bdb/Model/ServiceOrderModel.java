/*
 * Carries one service order as a mutable serializable bean: customer and assigned service person,
 * problem and device classification, status code and name, and repair address with coordinates. It
 * also holds voice and image attachments, prices, cancellation and review data, and timestamps.
 * Every accessor stores or returns its field unchanged, so no status transition, price sum or
 * coordinate check happens here. The image list holds MediaModel objects, which toString prints
 * through MediaModel.toString.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 工单数据
 */
public class ServiceOrderModel implements Serializable {
    /**
     * Fixed at 1L, so adding fields keeps old serialized orders readable, with Java filling new
     * fields with their defaults. Retyping a field, such as turning a primitive price into a boxed
     * Double, still breaks reading.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Private, unlike the public tablename in EngineerModel and MediaModel, but not final; nothing
     * in this class reassigns it.
     */
    private static String tablename = "app_service_orders";
    private String ordersid;//工单ID
    private String user_id;//用户ID
    private String user_name;//用户姓名
    private String user_phone;//用户手机号
    private String user_address;//用户地址
    private String problem;//问题简述
    private String service_user_id;//服务人员编号
    private String service_name;//服务人员名字
    private String service_phone;//服务人员电话

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    /**
     * Stored separately from status and never derived from it. For example, setting status to 70
     * leaves status_name as whatever was last set.
     */
    private String status_name;
    /**
     * A String, so compare codes with equals: "00" and "0" are different values, and a fresh order
     * holds null rather than the 00 code.
     */
    private String status;//状态 00提交 10接单( 20到场 30开工 31暂停 40完工) 50审核通过 60审核不过 70取消

    public String getService_head_image() {
        return service_head_image;
    }

    public void setService_head_image(String service_head_image) {
        this.service_head_image = service_head_image;
    }

    private String service_head_image;
    public String getVoice_mediaid() {
        return voice_mediaid;
    }

    public void setVoice_mediaid(String voice_mediaid) {
        this.voice_mediaid = voice_mediaid;
    }

    private String voice_mediaid;//语音编号
    private String voice_path;//语音路径

    public Float getComment_score() {
        return comment_score;
    }

    public void setComment_score(Float comment_score) {
        this.comment_score = comment_score;
    }

    /**
     * A boxed Float that stays null until set, so unboxing it into a float without a null check
     * throws NullPointerException.
     */
    private Float comment_score;//评论分数

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getProblem_type_name() {
        return problem_type_name;
    }

    public void setProblem_type_name(String problem_type_name) {
        this.problem_type_name = problem_type_name;
    }

    private String cancel_reason;//退单原因
    public String getIs_review() {
        return is_review;
    }

    public void setIs_review(String is_review) {
        this.is_review = is_review;
    }

    private String is_review;//是否评论


    /**
     * Kept as text like longitude, so any distance or navigation math must parse it first, and a
     * null or non-numeric value fails only at that parse.
     */
    private String latitude;//维修地址纬度

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    /**
     * Held as a String, while work_price and material_price are doubles and total_price is a
     * Double; no accessor converts between them.
     */
    private String service_price;//工程师整体报价
    private String problem_type_name;//用户上报问题分类名称
    /**
     * Shares its comment with cancel_reason, but the two are separate fields, and neither setter
     * touches the other.
     */
    private String cancel_reason_name;//退单原因
    public String getCancel_reason_name() {
        return cancel_reason_name;
    }

    public void setCancel_reason_name(String cancel_reason_name) {
        this.cancel_reason_name = cancel_reason_name;
    }

    public String getUser_head_image() {
        return user_head_image;
    }

    public void setUser_head_image(String user_head_image) {
        this.user_head_image = user_head_image;
    }

    private String user_head_image;//用户头像
    public String getCancel_remark() {
        return cancel_remark;
    }

    public void setCancel_remark(String cancel_remark) {
        this.cancel_remark = cancel_remark;
    }

    private String cancel_remark;
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String longitude;//维修地址经度,导航时距离

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }
    /**
     * Primitive double, like material_price, so an unset value reads as 0.0, and an order with
     * zero work cost looks the same as one never priced.
     */
    private double work_price;//到现场
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getImgs and in toString.
     */
    private List<MediaModel> imgs;
    private String start_time;//订单时间
    private String end_time;//订单结束时间

    public Double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Double total_price) {
        this.total_price = total_price;
    }

    /**
     * Never computed from work_price and material_price. On a fresh order, after setWork_price(50)
     * and setMaterial_price(30), getTotal_price() still returns null until setTotal_price is
     * called.
     */
    private Double total_price;//总价

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    private String budget;//预算

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String order_type;//设配类型
    private String problem_type;//problem_type 问题类型




    /**
     * finishTime, end_time and updatetm are independent Strings; setting one leaves the others
     * unchanged.
     */
    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getService_user_id() {
        return service_user_id;
    }

    public void setService_user_id(String service_user_id) {
        this.service_user_id = service_user_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public double getMaterial_price() {
        return material_price;
    }

    public void setMaterial_price(double material_price) {
        this.material_price = material_price;
    }

    public double getWork_price() {
        return work_price;
    }

    public void setWork_price(double work_price) {
        this.work_price = work_price;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Stored separately from user_address, and nothing here splits or joins them, so changing
     * user_address leaves these three fields as they were.
     */
    private String province;//维修地址省份
    private String city;//维修地址市
    private String district;//维修地址区

    /**
     * Static, so it returns the same string for every order and can be called without an instance.
     */
    public static String getTablename() {
        return tablename;
    }
    private double material_price;//工料费用
    private String finishTime;//完成时间
    private String createtm;//创建时间
    private String updatetm;//最后更新时间

    /**
     * Prints identity, contact and service person fields, status, is_review, the two cost doubles,
     * times, coordinates, type fields, budget and imgs. It leaves out status_name, service_price,
     * total_price, cancellation, voice, head image, problem_type_name and the province, city and
     * district fields. Each MediaModel in imgs prints in its own short form, and a null list
     * prints as null.
     */
    @Override
    public String toString() {
        return "ServiceOrderModel{" +
                "ordersid='" + ordersid + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_address='" + user_address + '\'' +
                ", problem='" + problem + '\'' +
                ", service_user_id='" + service_user_id + '\'' +
                ", service_name='" + service_name + '\'' +
                ", service_phone='" + service_phone + '\'' +
                ", status='" + status + '\'' +
                ", is_review='" + is_review + '\'' +
                ", material_price=" + material_price +
                ", work_price=" + work_price +
                ", finishTime='" + finishTime + '\'' +
                ", createtm='" + createtm + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", order_type='" + order_type + '\'' +
                ", problem_type='" + problem_type + '\'' +
                ", budget='" + budget + '\'' +
                ", imgs=" + imgs +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                '}';
    }
}
