/*
 * Loads an expert's resume data for the given request body and delivers it to the view. The
 * request runs on an IO thread. On the main thread, a "000" code with data goes to onSuccessful, a
 * "000" code with null data is only logged, and any other code passes the server message to
 * onFaild. The subscription is kept in a field so that onError and onComplete can dispose of it.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.ExportFileContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ExportFilePresenter implements ExportFileContract.IFilePresenter {
    private Context context;
    private ExportFileContract.IFileView view;
    /**
     * Replaced on every getData call; only the latest request's subscription can be disposed
     * through it.
     */
    private Disposable disposable;
    public ExportFilePresenter(Context context, ExportFileContract.IFileView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody requestBody) {
        AnswerRetrofit.getInstance(context).getServer().expertsResume(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }
                    public void handleResult (BaseResultModel<ExportModel> model){
                        LogUtil.v("aria","请求成功!");
                        if (model.getCode().equals("000")){
                            // A success without data leaves the view waiting, because neither
                            // onSuccessful nor onFaild is called.
                            if (model.getData() != null){
                                view.onSuccessful(model.getData());
                            }else{
                                LogUtil.v("aria","当前数据为空");
                            }
                        }else{
                            view.onFaild(model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport failures use a fixed message, since there is no server message
                        // to show.
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        disposable.dispose();
                    }
                    @Override
                    public void onComplete() {
                        // A single response is expected, so completion simply releases the
                        // subscription.
                        disposable.dispose();
                    }
                });
    }
}
