/*
 * Declares the presenter and view pair for a paged list with force and cancel actions; the view's
 * single-result callbacks are typed to AnswerModel, while getData delivers ExportModel items with
 * the isAdd flag passed through.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class FansContract {

    public interface IFansView extends OnHttpCallBack<AnswerModel> {
        void getData(List<ExportModel> models, boolean isAdd);

        void getForceRes();

        void getCancelRes();

    }

    public interface IFansPresenter {
        void getList(RequestBody requestBody, boolean isAdd);

        void getForce(RequestBody requestBody);

        void getCancel(RequestBody requestBody);
    }
}
