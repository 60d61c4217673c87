/*
 * Submits refund delivery details to the wz API server and reports the Boolean result to the view.
 * The call runs on the io scheduler and delivers on the main thread. A "000" code passes the
 * response to onSuccessful, any other code becomes a toast, and a network error is logged and
 * reported through onFaild. The subscription handle is kept only so the observer can dispose it
 * once the stream ends.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZFillOutContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class WZFillOutPresenter implements WZFillOutContract.WZFillPresenter{

    private WZFillOutContract.WZFillView view;
    private Context context;
    /**
     * Overwritten by every sendRefundDeliver call. onError and onComplete dispose whatever handle
     * it holds when they run.
     */
    private Disposable disposable;

    public WZFillOutPresenter(Context context, WZFillOutContract.WZFillView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void sendRefundDeliver(RequestBody data) {
        // This call goes through getWzApiServer rather than the getServer used for most other
        // calls in this package.
        ApiRetrofit.getInstance(context).getWzApiServer().sendRefundDeliver(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleResult((ResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                        // The handle is disposed before the view is told, and the view callback
                        // still runs afterwards.
                        view.onFaild("请求失败");

                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }

                    // Uses the provider package's ResultModel instead of BaseResultModel. The
                    // Boolean response is forwarded without a null check.
                    public void handleResult(ResultModel<Boolean> result){
                        if (result.getCode().equals("000")){
                            view.onSuccessful(result.getResponse());
                        }else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
