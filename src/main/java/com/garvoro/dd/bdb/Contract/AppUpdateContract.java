/*
 * Pairs a presenter that sends an app-version RequestBody with a view whose HTTP callback carries
 * AppversionModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.AppversionModel;

import okhttp3.RequestBody;

public class AppUpdateContract {
    public interface IUpdateView extends OnHttpCallBack<AppversionModel> {

    }

    public interface IUpdatePresenter {
        void getAppVersion(RequestBody data);
    }
}
