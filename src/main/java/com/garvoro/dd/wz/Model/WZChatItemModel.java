/*
 * Pairs an int type tag with an arbitrary payload object, and CHAT_A and CHAT_B are the two
 * predefined tags.
 */
package com.garvoro.dd.wz.Model;

import java.io.Serializable;

public class WZChatItemModel implements Serializable{
    public static final int CHAT_A = 1001;
    public static final int CHAT_B = 1002;
    public int type;
    public Object object;
    public WZChatItemModel(int type,Object object){
        this.type=type;
        this.object=object;
    }
}
