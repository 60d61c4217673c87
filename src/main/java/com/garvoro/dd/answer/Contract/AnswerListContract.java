/*
 * Declares the presenter and view pair for a paged answer list: the presenter takes a request
 * body, and the view gets the page back with the same isAdd flag.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class AnswerListContract {

    public interface IAnsPresenter {
        void getList(RequestBody requestBody, boolean isAdd);
    }

    public interface IAnsView extends OnHttpCallBack<AnswerModel> {
        void getData(List<AnswerModel> models, boolean isAdd);
    }
}
