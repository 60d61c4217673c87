package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

/**
 * A file or folder of the company cloud disk, or a file attached to an application (then only
 * name, path and mediaid are set). Passed between screens as the "files" extra.
 */
public class AttachmentModel implements Serializable {

    private String id;
    private String diskid;
    private String name;
    private String path;
    private String mediaid;
    private String createtm;
    private String user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiskid() {
        return diskid;
    }

    public void setDiskid(String diskid) {
        this.diskid = diskid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
