/*
 * Contract for company binding approval. The view gets tips and BaseResultModel HTTP callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class BindApproveContract {
    public interface BindApproveVieww extends OnHttpCallBack<BaseResultModel> {
        void showTip(String tip);
    }
    public interface  BindApprovePresenter{
        void companyPmCheck(RequestBody body);
        /**
         * The endpoint is passed in as url, so the caller chooses which list is fetched.
         */
        void getBindCompanyList(String url, RequestBody body);
    }
}
