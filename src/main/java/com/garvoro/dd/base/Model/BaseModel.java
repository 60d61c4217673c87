/*
 * Model types share this empty supertype, which adds only Serializable.
 */
package com.garvoro.dd.base.Model;

import java.io.Serializable;

public interface BaseModel extends Serializable{
    /*标记接口，实现类可被序列化，从而通过Intent在Activity之间传递，
    接收方通过getIntent().getSerializableExtra()获取*/
}
