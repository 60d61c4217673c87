/*
 * Describes one stored media item as a mutable serializable bean: paths, naming, media type,
 * timestamps, and a link to the record it belongs to through yw_type and ywid. Getters and setters
 * copy values in and out without checks. Two field pairs differ only in case or underscore,
 * orgPath and org_path, and mediaId and mediaid, and each pair is separate storage.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;

public class MediaModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Public, static and not final; reassigning it changes what getTablename returns for every
     * caller.
     */
    public static String tablename = "app_media";

    private String description;//名称
    private String smallPath;//小图路径
    /**
     * Independent of org_path below: setOrgPath leaves org_path untouched and the reverse, so a
     * reader must use the same accessor the writer used.
     */
    private String orgPath;//原图路径
    private String type;//media_type_name media_type=Common.images //MEDIA_TYPE_IMAGES   media_type=Common.voice //MEDIA_TYPE_VOICE
    private String org_path;
    private String ext;
    private String name;


    private String createtm;
    private String media_mid_id;
    private String mediaid;
    private String path;
    private String updatetm;
    private String yw_type;//yw_type  //YW_TYPE_ORDER "01" //YW_TYPE_ENGINEER  "02"	//YW_TYPE_MATERIAL = "03" //YW_TYPE_Touser "04"
    private String ywid;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    private String mediaId;//工单ID

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }

    public String getSmallPath() {
        return smallPath;
    }

    public void setSmallPath(String smallPath) {
        this.smallPath = smallPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrg_path() {
        return org_path;
    }

    public void setOrg_path(String org_path) {
        this.org_path = org_path;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getMedia_mid_id() {
        return media_mid_id;
    }

    public void setMedia_mid_id(String media_mid_id) {
        this.media_mid_id = media_mid_id;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getYw_type() {
        return yw_type;
    }

    public void setYw_type(String yw_type) {
        this.yw_type = yw_type;
    }

    public String getYwid() {
        return ywid;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }

    public static String getTablename() {
        return tablename;
    }

    /**
     * Prints only media_mid_id, mediaid, path and yw_type. ServiceOrderModel.toString renders its
     * image list through this method, so these four fields are all an order's string shows for
     * each image.
     */
    @Override
    public String toString() {
        return "MediaModel{" +
                "media_mid_id='" + media_mid_id + '\'' +
                ", mediaid='" + mediaid + '\'' +
                ", path='" + path + '\'' +
                ", yw_type='" + yw_type + '\'' +
                '}';
    }
}
