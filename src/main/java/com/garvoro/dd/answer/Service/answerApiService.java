/*
 * Declares the Retrofit answer API. Each method posts a caller-built RequestBody to a path
 * relative to the base URL set in AnswerRetrofit, and returns an RxJava Observable of
 * BaseResultModel. The type argument gives the shape of the payload: a list, a single model, or
 * none for action calls such as following, applying or submitting.
 */
package com.garvoro.dd.answer.Service;

import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Model.QuestionModel;
import com.garvoro.dd.base.Model.BaseResultModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both listExpertByFilter and Expert post to the same path, and the declared return type alone
 * decides whether Gson parses the response payload as a list or a single ExportModel. Likewise,
 * answerQuestion and answerlist share an "answerQuestion" name but use different paths,
 * "qa/answer/" and "qa/question/", with different result types.
 */
public interface answerApiService {

    //用户关注的问答专家列表
    @POST("qa/concern/userConcernList")
    Observable<BaseResultModel<List<ExportModel>>> userConcernList(@Body RequestBody body);

    //查询专家，带过滤条件
    @POST("qa/expert/listExpertByFilter")
    Observable<BaseResultModel<List<ExportModel>>> listExpertByFilter(@Body RequestBody body);

    //查询专家，带过滤条件，返回单个专家
    @POST("qa/expert/listExpertByFilter")
    Observable<BaseResultModel<ExportModel>> Expert(@Body RequestBody body);

    //验证专家
    @POST("qa/expert/valiExpert")
    Observable<BaseResultModel<ExportModel>> valiExpert(@Body RequestBody body);

    //专家信息
    @POST("qa/expert/expertView")
    Observable<BaseResultModel<ExportModel>> expertView(@Body RequestBody body);

    //专家简历
    @POST("qa/expert/expertsResume")
    Observable<BaseResultModel<ExportModel>> expertsResume(@Body RequestBody body);

    //查询专家的粉丝
    @POST("qa/expert/listExpertFans")
    Observable<BaseResultModel<List<ExportModel>>> listExpertFans(@Body RequestBody body);

    //取消关注专家
    @POST("qa/concern/cancelConcernExpert")
    Observable<BaseResultModel> cancelConcernExpert(@Body RequestBody body);

    //关注专家
    @POST("qa/concern/concernExpert")
    Observable<BaseResultModel> concernExpert(@Body RequestBody body);

    //用户基本信息
    @POST("qa/expert/userInfo")
    Observable<BaseResultModel<ExportModel>> userInfo(@Body RequestBody body);

    //查询问题，带过滤条件
    @POST("qa/question/listQuestionByFilter")
    Observable<BaseResultModel<List<AnswerModel>>> listQuestionByFilter(@Body RequestBody body);

    //申请专家
    @POST("qa/expert/applyExpert")
    Observable<BaseResultModel> applyExpert(@Body RequestBody body);

    //提交私有问题
    @POST("qa/question/submitPrivateQuestion")
    Observable<BaseResultModel> submitPrivateQuestion(@Body RequestBody body);

    //提交公共问题
    @POST("qa/question/submitPublicQuestion")
    Observable<BaseResultModel> submitPublicQuestion(@Body RequestBody body);

    //回答问题
    @POST("qa/answer/answerQuestion")
    Observable<BaseResultModel> answerQuestion(@Body RequestBody body);

    //列出问答内容详情
    @POST("qa/question/listQuestionView")
    Observable<BaseResultModel<QuestionModel>> listQuestionView(@Body RequestBody body);

    //答询问题
    @POST("qa/question/answerQuestion")
    Observable<BaseResultModel<List<AnswerModel>>> answerlist(@Body RequestBody body);

    //发起人提问
    @POST("qa/question/sponsorQuestion")
    Observable<BaseResultModel<List<AnswerModel>>> sponsorQuestion(@Body RequestBody body);
}
