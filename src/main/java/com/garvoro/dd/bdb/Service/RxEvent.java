/*
 * Code-and-payload pair that RxBus.post publishes; the no-argument constructor leaves code 0 and
 * payload null.
 */
package com.garvoro.dd.bdb.Service;

public class RxEvent {
    private int code;
    private Object object;

    public RxEvent(int code, Object object){
        this.code = code;
        this.object = object;
    }

    public RxEvent(){
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
