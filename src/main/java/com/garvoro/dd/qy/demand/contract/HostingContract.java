/*
 * Contract for hosting payments and for saving a price.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class HostingContract {
    public interface HostingView extends OnHttpCallBack<BaseResultModel> {
        /**
         * The parameter is a plain Object, so the view must cast it to whatever type the presenter
         * delivers.
         */
        void showPay(Object object);
        void showTip(String tip);

    }
    public interface HostingPresenter {
        void hostingPay(RequestBody body);
        void saveTgPrice(RequestBody body);

    }
}
