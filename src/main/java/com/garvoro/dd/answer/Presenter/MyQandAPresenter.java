/*
 * Loads two paged lists of AnswerModel, one from sponsorQuestion and one from answerlist, each
 * through its own AnswerRetrofit endpoint. Requests run on the io scheduler, and callbacks arrive
 * on the Android main thread. The two methods share no state: each anonymous Observer keeps its
 * own disposable and casts the raw response. On code "000", it passes the list and the caller's
 * isLoadMore to getQData or getAData. Both lists report a normal end through the same
 * LoadComplete, and failures go to onFaild with a fixed message.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.MyQandAContract;
import com.garvoro.dd.answer.Model.AnswerModel;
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

public class MyQandAPresenter implements MyQandAContract.IMyQandAPresenter {
    private Context context;
    private MyQandAContract.IMyQandAView view;
    public MyQandAPresenter(Context context, MyQandAContract.IMyQandAView view){
        this.context = context;
        this.view = view;
    }

    /**
     * isLoadMore is final so the observer can return it to getQData and LoadComplete.
     */
    @Override
    public void getQList(RequestBody body,final boolean isLoadMore) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // The request runs on the io pool and is observed on the main thread, so handleResult may
        // call the view directly.
        answerRetrofit.getServer().sponsorQuestion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<List<AnswerModel>>)value);
                    }

                    // This is kept per observer and set by onSubscribe before any emission, so
                    // onError and onComplete always find it assigned.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void handleResult(BaseResultModel<List<AnswerModel>> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            // A code other than "000" only shows a toast, and no data callback is
                            // made to the view.
                            view.getQData(model.getData(),isLoadMore) ;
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
                        // This is reached only on normal completion. RxJava sends no onComplete
                        // after onError, so a failed page load ends with onFaild alone.
                        view.LoadComplete(isLoadMore);
                        disposable.dispose();

                    }
                });
    }

    @Override
    public void getAList(RequestBody body,final boolean isLoadMore) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // This follows the same pipeline as getQList, but against answerlist, delivering through
        // getAData. SearchPresenter.getAList calls the same endpoint.
        answerRetrofit.getServer().answerlist(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<List<AnswerModel>>)value);
                    }

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void handleResult(BaseResultModel<List<AnswerModel>> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            view.getAData(model.getData(),isLoadMore) ;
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
                        // This is the same LoadComplete that getQList uses, and only isLoadMore
                        // comes back with it.
                        view.LoadComplete(isLoadMore);
                        disposable.dispose();

                    }
                });
    }
}
