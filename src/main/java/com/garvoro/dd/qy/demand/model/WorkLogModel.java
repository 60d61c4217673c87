/*
 * Models one log entry together with its replies: the outer object carries text, identifiers,
 * three photo paths, three video paths, a list of MediaModel images and a list of ListHrBean
 * replies, and each reply holds its own text, author fields and MediaModel list. Setters keep the
 * list references they receive, so later changes a caller makes to those lists show through the
 * getters, and both lists stay null until set. No method keeps any field in step with another.
 */
package com.garvoro.dd.qy.demand.model;

import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.Serializable;
import java.util.List;

public class WorkLogModel implements Serializable {

    private String company_id;
    /**
     * The photo and video paths come in numbered sets (v_photo_path, v_photo2_path, v_photo3_path
     * and video_mediaid_path, video2_mediaid_path, video3_mediaid_path); each slot is independent,
     * so the second can be filled while the first stays null.
     */
    private String video_mediaid_path;
    private String v_photo2_path;
    /**
     * A separate field from video_mediaid_path; setting one does not fill in the other.
     */
    private String video_mediaid;
    private String v_photo3_path;
    private String v_photo_path;
    private String video2_mediaid_path;
    private String video3_mediaid_path;
    /**
     * Held as a String, so numeric use needs parsing by the caller, e.g. Integer.parseInt, which
     * throws NumberFormatException on null or on non-digit text.
     */
    private String reply_zs;
    private String ordersid;
    private String username;
    private String createtm;
    private String user_id;
    private String position_name;
    private String log_detail;
    private String localtion;
    private String project_status;
    private String worklogid;
    /**
     * Null until setList_hr is called and possibly empty afterwards; callers iterating the replies
     * must handle both cases.
     */
    private List<ListHrBean> list_hr;
    private List<MediaModel> imgs;

    public String getVideo2_mediaid_path() {
        return video2_mediaid_path;
    }

    public void setVideo2_mediaid_path(String video2_mediaid_path) {
        this.video2_mediaid_path = video2_mediaid_path;
    }

    public String getVideo3_mediaid_path() {
        return video3_mediaid_path;
    }

    public void setVideo3_mediaid_path(String video3_mediaid_path) {
        this.video3_mediaid_path = video3_mediaid_path;
    }

    public String getV_photo2_path() {
        return v_photo2_path;
    }

    public void setV_photo2_path(String v_photo2_path) {
        this.v_photo2_path = v_photo2_path;
    }

    public String getV_photo3_path() {
        return v_photo3_path;
    }

    public void setV_photo3_path(String v_photo3_path) {
        this.v_photo3_path = v_photo3_path;
    }

    public String getV_photo_path() {
        return v_photo_path;
    }

    public void setV_photo_path(String v_photo_path) {
        this.v_photo_path = v_photo_path;
    }

    public String getVideo_mediaid_path() {
        return video_mediaid_path;
    }

    public void setVideo_mediaid_path(String video_mediaid_path) {
        this.video_mediaid_path = video_mediaid_path;
    }

    public String getVideo_mediaid() {
        return video_mediaid;
    }

    public void setVideo_mediaid(String video_mediaid) {
        this.video_mediaid = video_mediaid;
    }

    public String getReply_zs() {
        return reply_zs;
    }

    public void setReply_zs(String reply_zs) {
        this.reply_zs = reply_zs;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getOrdersid() {
        return ordersid;
    }

    public void setOrdersid(String ordersid) {
        this.ordersid = ordersid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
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

    public String getLog_detail() {
        return log_detail;
    }

    public void setLog_detail(String log_detail) {
        this.log_detail = log_detail;
    }

    public String getLocaltion() {
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
    }

    public String getProject_status() {
        return project_status;
    }

    public void setProject_status(String project_status) {
        this.project_status = project_status;
    }

    public String getWorklogid() {
        return worklogid;
    }

    public void setWorklogid(String worklogid) {
        this.worklogid = worklogid;
    }

    public List<MediaModel> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's list itself, not a copy, so adding to that list afterwards changes what
     * getImgs returns.
     */
    public void setImgs(List<MediaModel> imgs) {
        this.imgs = imgs;
    }

    public List<ListHrBean> getList_hr() {
        return list_hr;
    }

    public void setList_hr(List<ListHrBean> list_hr) {
        this.list_hr = list_hr;
    }

    /**
     * Static, so a reply can be built without an enclosing WorkLogModel; it implements
     * Serializable because Java serialization of a WorkLogModel walks the list_hr elements and
     * throws NotSerializableException on any element that does not.
     */
    public static class ListHrBean implements Serializable{

        private String reply_id;
        private String reply_user_id;
        private String reply_time;
        /**
         * Typed Object here while the outer class's position_name is a String, so copying a value
         * between the two needs an explicit conversion.
         */
        private Object position_name;
        private String reply_content;
        /**
         * Nothing checks that this matches the enclosing entry's worklogid; keeping them
         * consistent falls to whoever builds the list.
         */
        private String worklog_id;
        private String username;
        private List<MediaModel> imgs_hf;

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(String reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public Object getPosition_name() {
            return position_name;
        }

        public void setPosition_name(Object position_name) {
            this.position_name = position_name;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getWorklog_id() {
            return worklog_id;
        }

        public void setWorklog_id(String worklog_id) {
            this.worklog_id = worklog_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }


        public List<MediaModel> getImgs_hf() {
            return imgs_hf;
        }

        /**
         * Same reference behaviour as the outer setImgs: the given list is kept, not copied, and
         * null is accepted.
         */
        public void setImgs_hf(List<MediaModel> imgs_hf) {
            this.imgs_hf = imgs_hf;
        }
    }
}
