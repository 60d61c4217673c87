/*
 * Declares the store info contract. The presenter fetches store info from a request body and saves
 * it from separate string fields. The view gets the WZSeller both through getInfo and through its
 * typed OnHttpCallBack.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZSeller;

import okhttp3.RequestBody;

/**
 * 店铺信息：获取与保存
 *
 */

public class WZStoreInfoContract {

    public interface WZStoreInfoPresenter {

        void getStoreInfo(RequestBody requestBody);

        /**
         * Takes nine separate strings instead of a RequestBody, so callers must pass them in
         * exactly this order.
         */
        void saveStoreInfo(String storeName, String trueName, String mobile, String address,String businessIntro,
                           String businessLicenceUrl, String positive, String reverse,String companyId);
    }

    public interface WZStoreInfoView extends OnHttpCallBack<WZSeller> {

        void getInfo(WZSeller info);
    }
}
