/*
 * Declares a paged address-list view and its presenter. The list fetch takes an isLoadMore flag,
 * and the view's result method takes the same flag. Setting a default address reports back through
 * setDefaultRes, and deleting one reports back through refreshAfterDelete.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZAddressModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 收货地址列表契约类
 *
 */

public class WZAddressListContract {

    public interface WZAddressListView extends OnHttpCallBack<List<WZAddressModel>> {

        void getWZAdressResult(List<WZAddressModel> responseModel, boolean isLoadMore);

        void setDefaultRes(String result);

        /**
         * Takes no data and only signals that a delete finished.
         */
        void refreshAfterDelete();
    }

    public interface WZAdressListPresenter {

        void getWZAdressList(RequestBody requestBody, boolean isLoadMore);

        void setDefaultAddress(RequestBody requestBody);

        void deleteAddress(RequestBody requestBody);
    }
}
