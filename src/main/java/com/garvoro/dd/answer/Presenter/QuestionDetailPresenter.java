/*
 * Loads one question's detail and sends an answer through AnswerRetrofit, each request on the io
 * scheduler with callbacks on the Android main thread. Responses from the raw Observer are cast to
 * BaseResultModel, and a code of "000" means success. Detail data goes to onSuccessful, and a sent
 * answer goes to sendRes. Every failure goes to onFaild, whether it is a non-"000" code carrying
 * the server message or a transport error carrying a fixed one. This presenter shows no toasts,
 * and each call keeps its subscription in its own field.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.DetailContract;
import com.garvoro.dd.answer.Model.QuestionModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class QuestionDetailPresenter implements DetailContract.IDetailPresenter {
    private Context context;
    private DetailContract.IDetailView view;
    /**
     * This is the latest getData subscription. A later getData overwrites it, and each observer's
     * terminal callback disposes what it holds then.
     */
    private Disposable dataDisposable;
    /**
     * This is kept apart from dataDisposable, so loading the detail and sending an answer never
     * dispose each other's subscription.
     */
    private Disposable answerDisposable;
    public QuestionDetailPresenter(Context context, DetailContract.IDetailView view){
        this.context = context;
        this.view = view;
    }
    @Override
    public void getData(RequestBody body) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        answerRetrofit.getServer().listQuestionView(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<QuestionModel>)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        dataDisposable =d;
                    }

                    public void handleResult(BaseResultModel<QuestionModel> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            // A successful code with null data is only logged. In that case the
                            // view gets neither onSuccessful nor onFaild.
                            if(model.getData()!=null){
                                view.onSuccessful(model.getData());
                            }else{
                                LogUtil.v("aria", "当前数据为空");
                            }
                        }else{
                            //异常码及展示
                            view.onFaild(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        // The subscription is disposed after the view has been told of the
                        // failure.
                        dataDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        dataDisposable.dispose();
                    }
                });
    }

    @Override
    public void sendAnswer(RequestBody body) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // The answer response is read only for its code and message, and its data is ignored.
        answerRetrofit.getServer().answerQuestion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        answerDisposable =d;
                    }

                    public void handleResult(BaseResultModel model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            // sendRes carries no payload, so showing the new answer needs a
                            // separate getData call.
                            view.sendRes();
                        }else{
                            //异常码及展示
                            view.onFaild(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        answerDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        answerDisposable.dispose();
                    }
                });
    }
}
