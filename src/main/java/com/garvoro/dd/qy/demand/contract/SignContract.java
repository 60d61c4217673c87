/*
 * Pairs three requests that take prebuilt OkHttp bodies with a view whose only typed callback
 * receives one SignContractModel, beside the generic OnHttpCallBack ones.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.SignContractModel;

import okhttp3.RequestBody;

public class SignContract {
    public interface SignContractView extends OnHttpCallBack<BaseResultModel> {
        void showList(SignContractModel model);
    }
    public interface SignContractPresenter{
        void getSignRecordList(RequestBody body);
        void signContract(RequestBody body);
        void confirmSign(RequestBody body);
    }
}
