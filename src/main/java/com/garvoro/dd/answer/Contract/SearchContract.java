/*
 * Declares the presenter and view pair for a search screen with two paged lists: one list carries
 * ExportModel items and the other carries AnswerModel items, and each request passes its isAdd
 * flag through to the matching view method.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class SearchContract {

    public interface IRsView extends OnHttpCallBack<AnswerModel> {
        void getEData(List<ExportModel> models, boolean isAdd);
        void getAData(List<AnswerModel> models, boolean isAdd);

    }


    public interface IRsPresenter {
        void getEList(RequestBody requestBody, boolean isAdd);
        void getAList(RequestBody requestBody, boolean isAdd);

    }
}
