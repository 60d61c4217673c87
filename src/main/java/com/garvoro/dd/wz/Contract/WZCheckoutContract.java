/*
 * Declares the checkout contract. The presenter fetches the default address and submits an order,
 * each from a request body. The view gets the address as a WZAddressModel and the order result as
 * a String.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZAddressModel;

import okhttp3.RequestBody;

/**
 * 结算界面元素交互协议接口
 *
 */
public class WZCheckoutContract {

    public interface WZCheckoutPresenter {
        void getDefaultWZAddress(RequestBody requestBody);

        /**
         * 提交订单接口
         */
        void createOrder(RequestBody requestBody);
    }

    /**
     * Types OnHttpCallBack to WZAddressModel, the same type its default-address method takes.
     */
    public interface WZCheckoutView extends OnHttpCallBack<WZAddressModel> {
        //获取地址管理详情,默认地址获取接口

        void getDefaultWZAddress(WZAddressModel responseModel);

        void getCreateOrderResult(String result);

    }
}
