/*
 * Contract that fetches one company's details with a RequestBody query and shows them as a
 * TendersCompanyModel, with tips and BaseResultModel HTTP callbacks on the view.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;

import okhttp3.RequestBody;

public class CompanyMsgContract {
    public interface CompanyMsgView extends OnHttpCallBack<BaseResultModel> {
        void showMsg(TendersCompanyModel model);
        void showTip(String tip);
    }
    public interface CompanyMsgPresenter {
        void getCompanyMsg(RequestBody body);

    }
}
