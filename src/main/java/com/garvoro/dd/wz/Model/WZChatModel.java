package com.garvoro.dd.wz.Model;

/**
 * One chat message: the sender's icon URL and the text.
 */
public class WZChatModel {
    private String icon;
    private String content;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
