/*
 * Has no members, and its private constructor stops other classes from creating instances.
 */
package com.garvoro.dd.base.Utils;

public class EventBusUtils {

    private EventBusUtils(){

    }
}
