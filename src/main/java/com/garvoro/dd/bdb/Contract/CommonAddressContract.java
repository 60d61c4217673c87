/*
 * Couples address-list loading and deletion requests with a view that receives UserAddressModel
 * pages with an isLoadMore flag, as the list request takes, plus a String delete result.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.UserAddressModel;

import java.util.List;

import okhttp3.RequestBody;

public class CommonAddressContract {
    public interface IAddressView extends OnHttpCallBack<List<UserAddressModel>> {
        void getData(List<UserAddressModel> data, boolean isLoadMore);

        void onDeleteResult(String data);
    }

    public interface IAddressPresenter {
        void getAddressList(RequestBody data, boolean isLoadMore);

        void onDeleteAddress(RequestBody data);
    }
}
