/*
 * Presenter for a return request: it submits a refund request and loads the list of refund
 * reasons. Both requests go through ApiRetrofit's WZ API server on an IO thread and are handled on
 * the main thread. Each observer saves its Disposable in one shared field and disposes it when the
 * request errors or completes. A "000" code reports to the view; other codes show the server
 * message as a toast, and transport errors call view.onFaild.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZRequestReturnContract;
import com.garvoro.dd.wz.Model.RefundModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WZRequestReturnPresenter implements WZRequestReturnContract.WZReturnIPresenter {
    private Context context;
    private WZRequestReturnContract.WZReturnView view;
    /**
     * Holds the Disposable of whichever request subscribed most recently. Both observers write
     * this field and dispose through it.
     */
    private Disposable disposable;
    public WZRequestReturnPresenter(Context context, WZRequestReturnContract.WZReturnView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getOrderDetail(RequestBody rq) {

    }

    @Override
    public void sendRequest(RequestBody rq) {
        // The caller supplies the whole body for createRefund.
        ApiRetrofit.getInstance(context).getWzApiServer().createRefund(rq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<RefundModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResultModel<RefundModel> result) {
                        handleRefundResult(result);

                    }
                    public void handleRefundResult(ResultModel<RefundModel> result){
                        if(result.getCode().equals("000")){
                            // Success passes a fixed confirmation text to the view. The returned
                            // RefundModel is not used.
                            view.sendRes("操作成功！");
                        }else{
                            CommonUtil.showToast(MainApp.getContext(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        // Disposing after an error releases the stored subscription once the
                        // request has finished.
                        disposable.dispose();

                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();

                    }
                });

    }

    @Override
    public void checkRefund(RequestBody rq) {

    }

    @Override
    public void getRefundReason() {
        // Takes no parameters; the reasons arrive as a list of DictModel.
        ApiRetrofit.getInstance(context).getWzApiServer().getRefundReason().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<List<DictModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(ResultModel<List<DictModel>> result) {
                        handleReasonResult(result);

                    }
                    public void handleReasonResult(ResultModel<List<DictModel>> result){
                        if(result.getCode().equals("000")){
                            // A "000" answer with no list is ignored silently, with no toast and
                            // no view callback.
                            if(result.getResponse() != null){
                                view.reasonRes(result.getResponse());

                            }
                        }else{
                            CommonUtil.showToast(MainApp.getContext(), result.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Completion comes after onNext, so the view already has the reasons when
                        // the subscription is disposed.
                        disposable.dispose();
                    }
                });
    }
}
