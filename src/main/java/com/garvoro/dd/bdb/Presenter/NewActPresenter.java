/*
 * Submits a new activity order and reports the created ActivityOrderModel to the view. The request
 * runs on the IO scheduler and results arrive on the main thread. There, handleResponse chooses
 * between onSuccessful, a log line and a toast according to the response code. The presenter keeps
 * the Disposable of the most recent save so that the observer can dispose it on error or
 * completion.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.NewActContract;
import com.garvoro.dd.bdb.Model.ActivityOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class NewActPresenter implements NewActContract.IActPresenter {

    private Context                context;
    private NewActContract.IActView view;
    /**
     * Overwritten on each saveMyAct call. A save started while another is pending replaces the
     * earlier handle.
     */
    private Disposable                    saveSubscription;

    public NewActPresenter(Context context, NewActContract.IActView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void saveMyAct(RequestBody body) {
        // The caller's body is forwarded unchanged to newAct, and the reply wraps the created
        // order.
        Observable<BaseResultModel<ActivityOrderModel>> observable = ApiRetrofit.getInstance(context)
                                                                            .getServer()
                                                                            .newAct(
                                                                                    body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ActivityOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        saveSubscription = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ActivityOrderModel> responseBody) {
                        handleResponse(
                                responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told first, and then the stream is disposed.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        saveSubscription.dispose();
                    }

                    @Override
                    public void onComplete() {
                        saveSubscription.dispose();
                    }
                });

    }

    /**
     * The success line is logged for every parsed reply, even when the code is not "000". With
     * "000", a non-null order goes to onSuccessful and a null one is only logged. Any other code
     * shows the server msg as a toast.
     */
    private void handleResponse(BaseResultModel<ActivityOrderModel> responseBody) {
        LogUtil.v("aria", "请求成功!");
        if (responseBody.getCode()
                .equals("000")) {
            if (responseBody.getResponse() != null) {
                view.onSuccessful(
                        responseBody.getResponse());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, responseBody.getMsg());
        }
    }
}
