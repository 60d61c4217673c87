/*
 * Declares the presenter and view pair for a paged list: getList takes a request body and isAdd,
 * and the view gets ExportModel items with that flag, while its single-result callbacks are typed
 * to AnswerModel.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class ForceContract {

    public interface IForceView extends OnHttpCallBack<AnswerModel> {
        void getData(List<ExportModel> models, boolean isAdd);
    }


    public interface IForcePresenter {
        void getList(RequestBody requestBody, boolean isAdd);
    }
}
