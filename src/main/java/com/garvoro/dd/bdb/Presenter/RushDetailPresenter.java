/*
 * Drives the order-grabbing detail screen through three server calls: load the order, accept it,
 * or reject it. Each public method sends the caller's request body through the shared Retrofit
 * service, runs the call on the RxJava IO scheduler and delivers callbacks on the Android main
 * thread. A private handler per call branches on the result code. Code "000" reaches the view, any
 * other code shows the server message as a toast, and transport errors end in view.onFaild. Each
 * request kind keeps its own Disposable field, set in onSubscribe and disposed when the stream
 * errors or completes.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.RushDetailContract;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 抢单详情页
 */

public class RushDetailPresenter implements RushDetailContract.IRushDPresenter {
    /**
     * Used both to obtain the ApiRetrofit instance and as the context for the error toasts shown
     * on a non-"000" code.
     */
    private Context context;
    /**
     * Receives every outcome of the three calls; all its methods are invoked on the main thread
     * because of observeOn.
     */
    private RushDetailContract.IRushDView view;
    /**
     * One field per request kind, so a detail, accept and reject request can be in flight together
     * without replacing each other's handle.
     */
    private Disposable detailDisposable;
    private Disposable acceptDisposable;
    private Disposable rejectDisposable;

    /**
     * 初始化Presenter
     */
    public RushDetailPresenter(Context context, RushDetailContract.IRushDView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getOrderDetail(RequestBody body) {
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // moves the callbacks back so the view and toasts are touched only on the main thread.
        ApiRetrofit.getInstance(context).getServer().onServiceDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe before any other callback, so this field is set
                        // by the time onError or onComplete disposes it.
                        detailDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> returnDetailModel) {
                        // Failures of the call itself never reach this point; they arrive in
                        // onError instead.
                        handleDetailResult(returnDetailModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows a fixed text, not a server message, because no
                        // result body exists in this case.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        detailDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        detailDisposable.dispose();
                    }
                });
    }

    /**
     * Three outcomes: code "000" with a response calls onSuccessful with the order, code "000"
     * with a null response only logs and leaves the view uncalled, and any other code toasts the
     * server's msg.
     */
    private void handleDetailResult(BaseResultModel<ServiceOrderModel> returnDetailModel) {
        LogUtil.v("aria", "请求成功!");
        // Exact string match, so a code such as "0" or "00" falls to the toast branch.
        if (returnDetailModel.getCode().equals("000")) {
            if (returnDetailModel.getResponse() != null) {
                view.onSuccessful(returnDetailModel.getResponse());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, returnDetailModel.getMsg());
        }
    }

    @Override
    public void onAcceptOrder(RequestBody body) {
        // The result type is raw, so the handler looks only at whether a response exists, not at
        // its content.
        ApiRetrofit.getInstance(context).getServer().onAcceptOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        acceptDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleAcceptResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        acceptDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        acceptDisposable.dispose();
                    }
                });
    }

    /**
     * On success the view gets the server's msg, not the response object, and a null response with
     * code "000" is only logged.
     */
    private void handleAcceptResult(BaseResultModel returnModel) {
        if (returnModel.getCode().equals("000")) {
            if (returnModel.getResponse() != null) {
                view.onAcceptResult(returnModel.getMsg());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, returnModel.getMsg());
        }
    }

    @Override
    public void onRejectOrder(RequestBody body) {
        // Typed with ServiceOrderModel, but the handler uses the response only for its null check.
        ApiRetrofit.getInstance(context).getServer().onRejectOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rejectDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> returnRejectModel) {
                        handleRejectResult(returnRejectModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        rejectDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        rejectDisposable.dispose();
                    }
                });
    }

    /**
     * Unlike the other handlers, a null response here also toasts a fixed text through MainApp's
     * context, and success passes a fixed text instead of the server's msg.
     */
    private void handleRejectResult(BaseResultModel<ServiceOrderModel> returnRejectModel) {
        if (returnRejectModel.getCode().equals("000")) {
            if (returnRejectModel.getResponse() != null) {
                view.onRejectResult("拒绝工单成功！");
            } else {
                LogUtil.v("aria", "数据为空");
                CommonUtil.showToast(MainApp.getContext(), "请求数据失败");
            }
        } else {
            CommonUtil.showToast(context, returnRejectModel.getMsg());
        }
    }
}
