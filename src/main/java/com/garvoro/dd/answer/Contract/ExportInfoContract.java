/*
 * Declares the presenter and view pair for an ExportModel detail screen: the presenter loads data
 * and sends force and cancel requests, each from a request body, and each action has its own view
 * hook.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class ExportInfoContract {

    public interface IEInfoView extends OnHttpCallBack<ExportModel> {
        void getForceRes();

        void getCancelRes();
    }

    public interface IEInfoPresenter {
        void getData(RequestBody requestBody);

        void getForce(RequestBody requestBody);

        void getCancel(RequestBody requestBody);

    }

}
