/*
 * Drives an expert profile screen with three independent requests: expertView loads the profile,
 * concernExpert runs getForce, and cancelConcernExpert runs getCancel. Each runs on an IO thread,
 * reports on the main thread, and keeps its own disposable field, so one request type never
 * overwrites another's subscription. A "000" code is success for all three. The profile load also
 * needs non-null data before onSuccessful, while getForceRes and getCancelRes are called without
 * reading any data. Any other code sends the server message to onFaild, and a transport error
 * sends a fixed message.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.ExportInfoContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ExportInfoPresenter implements ExportInfoContract.IEInfoPresenter {
    private Context context;
    private ExportInfoContract.IEInfoView view;
    /**
     * One disposable per request type; each is overwritten only when the same request runs again.
     */
    private Disposable viewDisposable;
    private Disposable forceDisposable;
    private Disposable cancelDisposable;
    public ExportInfoPresenter(Context context, ExportInfoContract.IEInfoView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody requestBody) {
        AnswerRetrofit.getInstance(context).getServer().expertView(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        viewDisposable = d;
                    }
                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }
                    public void handleResult (BaseResultModel<ExportModel> model){
                        LogUtil.v("aria","请求成功!");
                        if (model.getCode().equals("000")){
                            // A success without data is only logged, so the view receives neither
                            // onSuccessful nor onFaild.
                            if (model.getData() != null) {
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
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        viewDisposable.dispose();
                    }
                    @Override
                    public void onComplete() {
                        // Completion after the single response disposes only the profile
                        // subscription.
                        viewDisposable.dispose();
                    }
                });
    }

    @Override
    public void getForce(RequestBody requestBody) {
        AnswerRetrofit.getInstance(context).getServer().concernExpert(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        forceDisposable = d;
                    }
                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }
                    // A raw BaseResultModel is enough here because only the code and, on failure,
                    // the message are read.
                    public void handleResult (BaseResultModel model){
                        LogUtil.v("aria","请求成功!");
                        if (model.getCode().equals("000")){
                            view.getForceRes();
                        }else{
                            view.onFaild(model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        // Disposes only this request's subscription; the profile and cancel fields
                        // are left alone.
                        forceDisposable.dispose();
                    }
                    @Override
                    public void onComplete() {
                        forceDisposable.dispose();
                    }
                });
    }

    @Override
    public void getCancel(RequestBody requestBody) {
        // Works like getForce but uses cancelConcernExpert and its own disposable, and reports
        // success through getCancelRes.
        AnswerRetrofit.getInstance(context).getServer().cancelConcernExpert(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cancelDisposable = d;
                    }
                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }
                    public void handleResult (BaseResultModel model){
                        LogUtil.v("aria","请求成功!");
                        if (model.getCode().equals("000")){
                            view.getCancelRes();
                        }else{
                            view.onFaild(model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        // Only the cancel subscription is released here; the other two fields keep
                        // whatever they last held.
                        cancelDisposable.dispose();
                    }
                    @Override
                    public void onComplete() {
                        cancelDisposable.dispose();
                    }
                });
    }
}
