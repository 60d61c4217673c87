/*
 * Holds one record tied to a form. It carries ids and status strings, a nested FormBean with the
 * form's settings, and lists typed by OtherDataModel, FlowsBean, ReadersBean and MediaModel. Every
 * member is a plain accessor that stores and returns references as given, so the lists may be null
 * and are shared with whoever set them. The form id is held twice, in formid and in form.formid,
 * and nothing here keeps the two in step. Default serialization writes the whole object graph, so
 * every object placed in these fields must be serializable.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class OtherApproveModel implements Serializable {

    private String swid;
    private String ordersid;
    private String userid;
    /**
     * Primitive int that reads 0 until set; it is independent of form.formid.
     */
    private int formid;
    private String sw_status;
    /**
     * Held as an int, unlike the string ids beside it, so an unset value reads 0 rather than null.
     */
    private int companyid;
    private String createtm;
    private String updatetm;
    private FormBean form;
    /**
     * imgs and files are separate lists of the same element type; nothing here merges or
     * deduplicates them.
     */
    private List<MediaModel> imgs;

    /**
     * Nothing in this class ties these entries to the fields of form or checks their count.
     */
    private List<OtherDataModel> data;
    private List<FlowsBean> flows;
    private List<ReadersBean> readers;


    /**
     * Held as a plain string; this class checks no allowed values.
     */
    private String sp_zt;
    private String approvalid;
    private String user_head_image;
    private String sp_user_id;
    private String user_name;

    private List<MediaModel> files;

    public List<MediaModel> getFiles() {
        return files;
    }

    public void setFiles(List<MediaModel> files) {
        this.files = files;
    }

    public String getSp_zt() {
        return sp_zt;
    }

    public void setSp_zt(String sp_zt) {
        this.sp_zt = sp_zt;
    }

    public String getApprovalid() {
        return approvalid;
    }

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
    }

    public String getUser_head_image() {
        return user_head_image;
    }

    public void setUser_head_image(String user_head_image) {
        this.user_head_image = user_head_image;
    }

    public String getSp_user_id() {
        return sp_user_id;
    }

    public void setSp_user_id(String sp_user_id) {
        this.sp_user_id = sp_user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getFormid() {
        return formid;
    }

    public void setFormid(int formid) {
        this.formid = formid;
    }

    public String getSwid() {
        return swid;
    }

    public void setSwid(String swid) {
        this.swid = swid;
    }

    public String getSw_status() {
        return sw_status;
    }

    public void setSw_status(String sw_status) {
        this.sw_status = sw_status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    /**
     * Returns the nested FormBean itself, which is null if none was set.
     */
    public FormBean getForm() {
        return form;
    }

    public void setForm(FormBean form) {
        this.form = form;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    public List<OtherDataModel> getData() {
        return data;
    }

    public void setData(List<OtherDataModel> data) {
        this.data = data;
    }

    public List<FlowsBean> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowsBean> flows) {
        this.flows = flows;
    }

    public List<ReadersBean> getReaders() {
        return readers;
    }

    public void setReaders(List<ReadersBean> readers) {
        this.readers = readers;
    }


    /**
     * A static nested Serializable class, so it can be built and serialized without an outer
     * instance. It holds settings similar to OtherApplyViewModel, without hasatt and attrs, with
     * remarks typed as Object, and with categoryid, icon and show_kind added.
     */
    public static class FormBean implements Serializable {

        private int formid;
        private String name;
        private String form_type;
        private String hasreader;
        private String hasapproval;
        private String hasimage;
        /**
         * Typed Object here while OtherApplyViewModel uses String; callers must check the runtime
         * type before treating it as text.
         */
        private Object remarks;
        private String createtm;
        private String updatetm;
        private String validmk;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int categoryid;
        /**
         * Typed Object, so it takes any value and the getter returns it unconverted.
         */
        private Object icon;
        private String show_kind;

        public int getFormid() {
            return formid;
        }

        public void setFormid(int formid) {
            this.formid = formid;
        }

        public String getHasapproval() {
            return hasapproval;
        }

        public void setHasapproval(String hasapproval) {
            this.hasapproval = hasapproval;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getForm_type() {
            return form_type;
        }

        public void setForm_type(String form_type) {
            this.form_type = form_type;
        }

        public String getHasreader() {
            return hasreader;
        }

        public void setHasreader(String hasreader) {
            this.hasreader = hasreader;
        }

        public String getHasimage() {
            return hasimage;
        }

        public void setHasimage(String hasimage) {
            this.hasimage = hasimage;
        }

        public String getValidmk() {
            return validmk;
        }

        public void setValidmk(String validmk) {
            this.validmk = validmk;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public String getShow_kind() {
            return show_kind;
        }

        public void setShow_kind(String show_kind) {
            this.show_kind = show_kind;
        }
    }

}
