/*
 * Groups user message, app version and company unauth requests; the view's HTTP callback is typed
 * to AppversionModel, getMsgRes takes a DictModel, and showExitResult takes no data.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Model.DictModel;

import okhttp3.RequestBody;

public class MainContract {
    public interface IMainView extends OnHttpCallBack<AppversionModel> {
        void getMsgRes(DictModel data);

        void showExitResult();
    }

    public interface IMainPresenter {
        void getUserMsg(RequestBody data);

        void getAppVersion(RequestBody data);

        void companyUnauth(RequestBody data);
    }
}
