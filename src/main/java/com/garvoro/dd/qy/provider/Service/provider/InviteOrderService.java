/*
 * Declares only an empty static getUserId method that takes no input and returns nothing.
 */
package com.garvoro.dd.qy.provider.Service.provider;

public class InviteOrderService {

    public static void getUserId(){
    }
}
