/*
 * Pages the wallet take list: the presenter takes a RequestBody and isLoadMore, and the view has
 * getData with the same flag beside its HTTP callback typed to a WalletTakeModel list.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.WalletTakeModel;

import java.util.List;

import okhttp3.RequestBody;

public class TakeCashContract {

    public interface ITakePresenter {
        void getWalletTakeList(RequestBody data, boolean isLoadMore);
    }

    public interface ITakeView extends OnHttpCallBack<List<WalletTakeModel>> {
        void getData(List<WalletTakeModel> data, boolean isLoadMore);
    }
}
