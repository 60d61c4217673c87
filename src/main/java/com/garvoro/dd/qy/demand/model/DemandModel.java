/*
 * Holds one posted requirement as plain mutable state: category and option flags, attached images,
 * timestamps, coordinates, the poster's contact details, the problem description and a set of
 * per-category requirement strings. Accessors only read and write fields. Nothing is validated,
 * converted or derived, so whatever a caller or mapper sets is exactly what later readers get
 * back. Being Serializable, a written instance includes the image list and its elements.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or removing any of these many fields changes the
 * derived one and prevents older serialized instances from being read.
 */
public class DemandModel implements Serializable{

  private String type;//项目类型
  /**
   * These flags are strings rather than booleans, so this class imposes no fixed set of values;
   * callers must agree on the text that stands for yes or no.
   */
  private String is_internal;//是否需要内部子项
  private String allow_personal ;//是否允许添加子项
  /**
   * Held by reference and null until set; the getter returns the caller's own list, not a copy.
   */
  private List<MediaModel> imgs;//发布的图片
  /**
   * Both timestamps are plain text, and neither is filled in or updated by any setter here.
   */
  private String createtm;//创建时间
  private String updatetm;//更改时间

  /**
   * The requirement's own identifier; as a String it stays null until set.
   */
  private String requireid;
  /**
   * Primitive doubles default to 0.0, so an unset position reads as latitude 0, longitude 0, which
   * is a valid point and cannot be told apart from a real location there.
   */
  private double latitude;//纬度
  private double longitude;//经度

  private String project_name;//需求名字

  private String user_name;//名字
  private String user_phone;//电话
  private String user_company;//公司名称
  private String user_address;//地址

  private String problem_type;//问题类型
  private String problem;//问题内容
  /**
   * Budget and area are text, so arithmetic or sorting needs parsing first; compared as strings,
   * "900" sorts after "1000".
   */
  private String budget;//预算
  private String area;//面积
  /**
   * Each requirement category is its own string field, so adding a category means adding a field,
   * getter and setter here.
   */
  private String device_type;//硬件设备需求
  private String xjyw_type;//咨询与技术服务需求
  private String dfyw_type;//定员运维设备需求
  private String dy_type;//电源设备需求
  private String hx_type;//精密空调需求
  private String require_type;//需求及在哪种分类下面

  /**
   * Both ids are strings, unlike the int userid and companyid in DeptModel, so matching across the
   * two needs a conversion.
   */
  private String user_id;//发布人id
  private String user_company_id;//公司id


    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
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

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getRequireid() {
        return requireid;
    }

    public void setRequireid(String requireid) {
        this.requireid = requireid;
    }

    public String getRequire_type() {
        return require_type;
    }

    public void setRequire_type(String require_type) {
        this.require_type = require_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_company_id() {
        return user_company_id;
    }

    public void setUser_company_id(String user_company_id) {
        this.user_company_id = user_company_id;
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

    public String getUser_company() {
        return user_company;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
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

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getDfyw_type() {
        return dfyw_type;
    }

    public void setDfyw_type(String dfyw_type) {
        this.dfyw_type = dfyw_type;
    }

    public String getDy_type() {
        return dy_type;
    }

    public void setDy_type(String dy_type) {
        this.dy_type = dy_type;
    }

    public String getHx_type() {
        return hx_type;
    }

    public void setHx_type(String hx_type) {
        this.hx_type = hx_type;
    }
}
