/*
 * Requests the stores near a location, given in the request body, from the wz API server and hands
 * the seller list to the view. The request runs on the io scheduler and is observed on the main
 * thread. A "000" code sends the ArrayList of WZSeller to onSuccessful, other codes show the
 * server message as a toast, and network errors are logged and reported through onFaild. One
 * shared Disposable lets the observer dispose its subscription on error or completion.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZNearContract;
import com.garvoro.dd.wz.Model.WZSeller;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class WZNearPresenter implements WZNearContract.WZNearIPresenter {

    private WZNearContract.WzNearView view;
    private Context context;
    /**
     * Set in onSubscribe. A second getNearStore call replaces it before the first one finishes.
     */
    private Disposable disposable;

    public WZNearPresenter(Context context, WZNearContract.WzNearView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getNearStore(RequestBody data) {
        // getWzApiServer is used here, as in the refund presenter, not getServer.
        ApiRetrofit.getInstance(context).getWzApiServer().getStoreNearby(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleSellers((ResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                        // The view learns of failure only after the handle is disposed.
                        view.onFaild("请求失败");
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }

                    // The list object from the response is passed as it stands, so an empty result
                    // reaches the view as an empty list, and a missing one as null.
                    public void handleSellers(ResultModel<ArrayList<WZSeller>> result){
                        if (result.getCode().equals("000")){
                            view.onSuccessful(result.getResponse());
                        }else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
