/*
 * Pairs cash-out with a paged deal list; the HTTP callback carries one DealModel, while getDatas
 * delivers a list together with the isLoadMore flag.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DealModel;

import java.util.List;

import okhttp3.RequestBody;

public class WalletContract {
    public interface IWalletView extends OnHttpCallBack<DealModel> {
        void getDatas(List<DealModel> data, boolean isLoadMore);
    }

    public interface IWalletPresenter {
        void onCastOut(RequestBody data);

        void getDealList(RequestBody data, boolean isLoadMore);
    }
}
