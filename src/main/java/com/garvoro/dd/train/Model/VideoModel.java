/*
 * Carries one video's id, title, duration and address as four strings behind plain getters and
 * setters that store and return each value unchanged, with no checks; the duration is held as
 * text, so any arithmetic on it needs the caller to parse it first.
 */
package com.garvoro.dd.train.Model;

/**
 * One video of a course.
 */
public class VideoModel {
    private String videoid;             //视频id
    private String title;               //视频标题
    private String duration;            //时长(分钟)
    private String path;                //视频地址

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
