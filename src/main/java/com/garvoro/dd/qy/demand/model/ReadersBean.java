/*
 * Describes one reader entry for an approval: the reader's identifiers, name, head image, read
 * status and read time. PayApplyModel holds these entries in its readers list. Every accessor
 * reads or writes its field directly, and the class implements Serializable, so these entries are
 * written out along with that outer model.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

public class ReadersBean  implements Serializable{

    private String createtm;
    private String approval_type;
    private String user_name;
    private String reader_user_id;
    private String readerid;

    /**
     * reader_tm is typed as Object, unlike createtm, which is a String, so the getter returns
     * whatever object was set, or null, and callers must check its type before treating it as
     * text.
     */
    private Object reader_tm;
    private String reader_status;
    private String head_image;
    private String ywid;

    public Object getReader_tm() {
        return reader_tm;
    }

    public void setReader_tm(Object reader_tm) {
        this.reader_tm = reader_tm;
    }

    public String getYwid() {
        return ywid;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getReader_status() {
        return reader_status;
    }

    public void setReader_status(String reader_status) {
        this.reader_status = reader_status;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getReader_user_id() {
        return reader_user_id;
    }

    public void setReader_user_id(String reader_user_id) {
        this.reader_user_id = reader_user_id;
    }

    public String getReaderid() {
        return readerid;
    }

    public void setReaderid(String readerid) {
        this.readerid = readerid;
    }
}
