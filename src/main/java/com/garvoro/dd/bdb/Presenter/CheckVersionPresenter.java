/*
 * Asks the server for app version information through checkUpdate for an update view.
 * getAppVersion runs the call on the IO scheduler and handles the reply on the main thread. A
 * "000" envelope with a non-null AppversionModel goes to onSuccessful, a "000" envelope with a
 * null response is only logged, other codes show the server message as a toast, and transport
 * failures call onFaild. The Disposable is kept in a field and disposed when the stream completes
 * or fails.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.AppUpdateContract;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class CheckVersionPresenter implements AppUpdateContract.IUpdatePresenter {

    private Disposable disposable;
    private Context context;
    private AppUpdateContract.IUpdateView view;
    public CheckVersionPresenter(Context context, AppUpdateContract.IUpdateView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void getAppVersion(RequestBody body) {

        ApiRetrofit.getInstance(context).
                getServer().checkUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void onNext(Object value) {
                        handleResult((BaseResultModel<AppversionModel>) value);
                    }

                    public void onError(Throwable e) {
                        // Network or conversion errors give the view a fixed message; the
                        // exception text goes only to the log.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    public void onComplete() {
                        disposable.dispose();
                    }

                    //请求成功
                    public void handleResult(BaseResultModel<AppversionModel> result) {
                        LogUtil.v("aria", "请求成功!");

                        if (result.getCode().equals("000")) {
                            // When code is "000" but the response is null, the method only logs,
                            // and the view gets neither onSuccessful nor onFaild, so it sees no
                            // result at all.
                            if(result.getResponse() != null) {
                                view.onSuccessful(result.getResponse());
                            }
                            else{
                                LogUtil.v("aria", "当前数据为空");
                            }
                        }

                        else {
                            // Non-"000" codes show the server message on the presenter's context
                            // and also skip the view callbacks.
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
