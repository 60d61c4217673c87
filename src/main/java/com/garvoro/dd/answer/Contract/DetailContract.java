/*
 * Declares the presenter and view pair for a question detail: the presenter loads the question and
 * sends an answer, each from a request body, and sendRes is the view's hook after sending.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.QuestionModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class DetailContract {

    public interface IDetailView extends OnHttpCallBack<QuestionModel> {
        void sendRes();
    }


    public interface IDetailPresenter {
        void getData(RequestBody requestBody);

        void sendAnswer(RequestBody requestBody);
    }
}
