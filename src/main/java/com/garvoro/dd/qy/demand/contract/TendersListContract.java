/*
 * Pairs four requests that take prebuilt OkHttp bodies with a view that receives a raw, untyped
 * List, so implementations must cast its elements themselves, plus a tip that carries a code.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class TendersListContract {
    public interface TendersListView extends OnHttpCallBack<BaseResultModel> {
        void showTip(String msg,String code);
        void showList(List list);
    }
    public interface TendersListPresenter {
        void getTendersCompanyList(RequestBody body);
        void getTendersDgList(RequestBody body);
        void getPmList(RequestBody body);
        void pleaseService(String id,RequestBody body);
    }
}
