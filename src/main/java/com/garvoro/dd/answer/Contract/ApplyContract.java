/*
 * Declares the presenter and view pair for an apply flow: the presenter loads data from a request
 * body or sends getApply with a model and a string, and getRes is the view's hook for the result.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class ApplyContract {

    public interface IApplyPresenter{
        void getData(RequestBody requestBody);

        void getApply(ExportModel model, String info);

    }

    public interface IApplyView extends OnHttpCallBack<ExportModel> {
        void getRes();
    }
}
