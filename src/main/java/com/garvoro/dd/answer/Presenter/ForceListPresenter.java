/*
 * Loads the list of followed experts through AnswerRetrofit's userConcernList. The request runs on
 * the io scheduler, and the reply is handled on the Android main thread. A response with code
 * "000" passes its ExportModel list and the caller's isLoadMore flag to view.getData. Any other
 * code shows the server message as a toast, and a transport error reaches onFaild with a fixed
 * message.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.ForceContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ForceListPresenter implements ForceContract.IForcePresenter{
    private Context context;
    private ForceContract.IForceView view;
    public ForceListPresenter(Context context, ForceContract.IForceView view){
        this.context = context;
        this.view = view;
    }
    /**
     * isLoadMore is final so the observer can pass it back to getData and LoadComplete.
     */
    @Override
    public void getList(RequestBody body,final boolean isLoadMore) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        answerRetrofit.getServer().userConcernList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The observer holds this itself, and onSubscribe sets it before any other
                    // callback. Overlapping calls each dispose only their own subscription.
                    private Disposable disposable;

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<List<ExportModel>>)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void handleResult(BaseResultModel<List<ExportModel>> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            view.getData(model.getData(),isLoadMore) ;
                        }else{
                            //异常码及展示
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // LoadComplete follows every normal completion, even one that only
                        // produced a toast. It is skipped on error, because RxJava sends no
                        // onComplete after onError.
                        view.LoadComplete(isLoadMore);
                        disposable.dispose();
                    }
                });
    }
}
