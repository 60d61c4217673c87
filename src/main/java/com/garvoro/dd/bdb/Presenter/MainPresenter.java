/*
 * Main-screen presenter with three requests to the ApiRetrofit server, each run on the io
 * scheduler and observed on the main thread. getAppVersion passes a non-null version model to
 * onSuccessful, getUserMsg passes a DictModel to getMsgRes, and companyUnauth calls
 * showExitResult. Any non-"000" code becomes a toast and any transport error becomes onFaild with
 * a fixed text. Only getAppVersion keeps its subscription, in the presenter's single disposable
 * field, and disposes it when the stream ends; the other two ignore the Disposable they receive.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.MainContract;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class MainPresenter implements MainContract.IMainPresenter {

    private Context appContext;
    private MainContract.IMainView mainView;

    public MainPresenter(Context appContext, MainContract.IMainView mainView) {
        this.appContext = appContext;
        this.mainView = mainView;
    }

    /**
     * Written only by getAppVersion's observer; that observer has no field of this name, so the
     * bare disposable in its onError and onComplete resolves to this field, and a second
     * getAppVersion call replaces it before the first ends.
     */
    private Disposable disposable;
    @Override
    public void getAppVersion(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .checkUpdate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The qualified form is needed because the parameter shadows the field; a
                        // plain disposable = disposable would assign the parameter to itself and
                        // leave the field null, so onComplete would then throw.
                        MainPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<AppversionModel>resultModel=(BaseResultModel<AppversionModel>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mainView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }

                    public void handleResult(BaseResultModel<AppversionModel>resultModel){
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            // A "000" reply with no payload is only logged; the view gets neither
                            // onSuccessful nor onFaild, so it sees no result at all.
                            if (resultModel.getResponse()!=null) {
                                mainView.onSuccessful(resultModel.getResponse());
                            }else {
                                LogUtil.v("aria","当前数据为空");
                            }
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });


    }

    @Override
    public void getUserMsg(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .getMsgCount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<DictModel>resultModel=(BaseResultModel<DictModel>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mainView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<DictModel>resultModel){
                        if (resultModel.getCode().equals("000")){
                            // Unlike getAppVersion, the response is forwarded without a null
                            // check, so getMsgRes may receive null on a "000" reply.
                            mainView.getMsgRes(resultModel.getResponse());
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }

    @Override
    public void companyUnauth(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .companyUnauth(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw BaseResultModel type is enough because only the code and msg are
                        // read; the payload is ignored.
                        BaseResultModel resultModel=(BaseResultModel)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mainView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel resultModel){
                        if (resultModel.getCode().equals("000")){
                            // Success carries no data to the view; only the "000" code matters.
                            mainView.showExitResult();
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }

}
