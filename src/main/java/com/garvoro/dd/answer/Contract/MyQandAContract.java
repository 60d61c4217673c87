/*
 * Declares the presenter and view pair for two separately paged AnswerModel lists: the presenter
 * has getQList and getAList, the view has getQData and getAData, and each passes its isAdd flag
 * through.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class MyQandAContract {

    public interface IMyQandAView extends OnHttpCallBack<AnswerModel> {
        void getQData(List<AnswerModel> answerModel, boolean isAdd);

        void getAData(List<AnswerModel> answerModel, boolean isAdd);

    }


    public interface IMyQandAPresenter {
        void getQList(RequestBody requestBody, boolean isAdd);

        void getAList(RequestBody requestBody, boolean isAdd);
    }
}
