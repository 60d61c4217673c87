/*
 * Holds one entry of the flows list carried by CarApplyModel, CommonApplyModel, GatherApplyModel
 * and GoodsApplyModel: sp_user id, name and head image, sp_tm, sp_zt, sp_jg, a detail text, a
 * flowid and a list of images. It implements Serializable, which those models need whenever they
 * are written with a non-empty flows list.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class FlowsBean implements Serializable{


        private String sp_user_name;
        private String sp_tm;
        /**
         * sp_zt and sp_jg are plain strings with no fixed set of values in this class, so any
         * comparison against them is by exact text.
         */
        private String sp_zt;
        private String sp_user_id;
        private String sp_jg;
        private String sp_detail;
        private String flowid;
        private String sp_head_image;
        /**
         * Stored and returned by reference, as in the owning models, and null until set.
         */
        private List<MediaModel>imgs_sp;

    public List<MediaModel> getImgs_sp() {
        return imgs_sp;
    }

    public void setImgs_sp(List<MediaModel> imgs_sp) {
        this.imgs_sp = imgs_sp;
    }

    public String getSp_tm() {
            return sp_tm;
        }

        public void setSp_tm(String sp_tm) {
            this.sp_tm = sp_tm;
        }

        public String getSp_zt() {
            return sp_zt;
        }

        public void setSp_zt(String sp_zt) {
            this.sp_zt = sp_zt;
        }

        public String getSp_user_id() {
            return sp_user_id;
        }

        public void setSp_user_id(String sp_user_id) {
            this.sp_user_id = sp_user_id;
        }

        public String getSp_jg() {
            return sp_jg;
        }

        public void setSp_jg(String sp_jg) {
            this.sp_jg = sp_jg;
        }

        public String getSp_detail() {
            return sp_detail;
        }

        public void setSp_detail(String sp_detail) {
            this.sp_detail = sp_detail;
        }

        public String getSp_user_name() {
            return sp_user_name;
        }

        public void setSp_user_name(String sp_user_name) {
            this.sp_user_name = sp_user_name;
        }

        public String getFlowid() {
            return flowid;
        }

        public void setFlowid(String flowid) {
            this.flowid = flowid;
        }

        public String getSp_head_image() {
            return sp_head_image;
        }

        public void setSp_head_image(String sp_head_image) {
            this.sp_head_image = sp_head_image;
        }

    }
