/*
 * Declares the view and presenter interfaces for an address detail screen. The presenter loads,
 * updates or creates an address, each from a request body, and the view receives the loaded
 * address as a WZAddressModel.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZAddressModel;

import okhttp3.RequestBody;

/**
 * 地址管理详情页面
 *
 */

public class WZAddressDetailContract {

    /**
     * Extends OnHttpCallBack without a type argument, so that interface is used here as a raw
     * type.
     */
    public interface WZAddressDetailView extends OnHttpCallBack {

        void getWZAddressDetail(WZAddressModel responseModel);
    }

    public interface WZAddressDetailPresenter {

        void getWZAddressDetail(RequestBody requestBody);

        void updateWZAddress(RequestBody requestBody);

        void createWZAddress(RequestBody requestBody);

    }
}
