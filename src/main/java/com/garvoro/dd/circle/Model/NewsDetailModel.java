/*
 * Mutable bean for one industry news item: nine fields, each with a plain getter and setter that
 * do no checks or conversion.
 */
package com.garvoro.dd.circle.Model;

/**
 * 行业动态
 */
public class NewsDetailModel {
    private String hydtid;
    private String kind;
    private String title;
    /**
     * Kept as a String; nothing here parses it into a time.
     */
    private String createtm;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    private int browse_num;
    private String banner_media_path;
    private String source;
    private String content;
    private String link_url;

    public String getHydtid() {
        return hydtid;
    }

    public void setHydtid(String hydtid) {
        this.hydtid = hydtid;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getBanner_media_path() {
        return banner_media_path;
    }

    public void setBanner_media_path(String banner_media_path) {
        this.banner_media_path = banner_media_path;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
