/*
 * Drives the waiting-for-worker screen through five server calls: listing workers, cancelling an
 * order, fetching order details, cancelling a service and employing a worker. Each call takes a
 * request body, runs on an IO thread via ApiRetrofit and delivers its result to the IWaitView on
 * the main thread. Code "000" with a non-null response reaches the view, and a null response is
 * only logged. Other codes show the server's msg as a toast, except for cancelOrder's extra
 * "20001" branch. Network failures call view.onFaild with a fixed text.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.WaitWorkerContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WaitWorkerPresenter implements WaitWorkerContract.IWaitPresenter {

    private Context context;
    private WaitWorkerContract.IWaitView view;

    public WaitWorkerPresenter(Context context, WaitWorkerContract.IWaitView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWorkerList(RequestBody body, boolean isLoadMore) {
        (ApiRetrofit.getInstance(this.context).getServer().getWorkerList(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Assigned in onSubscribe, which runs before any other callback, so onError
                    // and onComplete can dispose it.
                    private Disposable workerDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        workerDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object, so the body is cast to a list of
                        // EngineerModel before handling.
                        handleWorkers((BaseResultModel<List<EngineerModel>>) o);
                    }

                    public void handleWorkers(BaseResultModel<List<EngineerModel>> model) {
                        LogUtil.v("aria", "请求成功!");
                        if (model.getCode().equals("000")) {
                            // A null list is not passed on: the view then gets only LoadComplete
                            // from onComplete, unlike the wallet list requests, which forward
                            // null.
                            if (model.getResponse() != null) {
                                view.getWorkList(model.getResponse(), isLoadMore);
                            } else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        workerDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // isLoadMore is captured from the call, so the view learns which kind of
                        // load finished.
                        view.LoadComplete(isLoadMore);
                        workerDisposable.dispose();
                    }
                });
    }

    /**
     * Keeps no Disposable; onSubscribe and onComplete are both empty.
     */
    @Override
    public void cancelOrder(RequestBody body) {
        (ApiRetrofit.getInstance(context).getServer().onCancelOrder(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleCancel((BaseResultModel) o);
                    }

                    public void handleCancel(BaseResultModel model) {
                        LogUtil.v("aria", "请求成功!");
                        // Success with a body reports type 0 through cancelRes. onCancelService
                        // uses type 1, so the view can tell which cancel path finished.
                        if (model.getCode().equals("000")) {
                            if (model.getResponse() != null) {
                                view.cancelRes(0, "取消订单成功！");
                            } else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else if (model.getCode().equals("20001")) {
                            view.onCancelFail("目前订单已有电工接单，如继续取消请先填一下您的取消理由");
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches one order's details and passes the ServiceOrderModel to view.onOrderChange.
     */
    @Override
    public void checkOrder(RequestBody body) {
        (ApiRetrofit.getInstance(context).getServer().onServiceDetail(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable orderDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        orderDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOrder((BaseResultModel<ServiceOrderModel>) o);
                    }

                    public void handleOrder(BaseResultModel<ServiceOrderModel> model) {
                        if (model.getCode().equals("000")) {
                            if (model.getResponse() != null) {
                                view.onOrderChange(model.getResponse());
                            } else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        orderDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Completion disposes the stored subscription without notifying the view.
                        orderDisposable.dispose();
                    }
                });
    }

    /**
     * Follows the same flow as cancelOrder but calls onCancelService, and has no "20001" branch.
     */
    @Override
    public void onCancelService(RequestBody body) {
        (ApiRetrofit.getInstance(context).getServer().onCancelService(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleCancelService((BaseResultModel) o);
                    }

                    public void handleCancelService(BaseResultModel model) {
                        LogUtil.v("aria", "请求成功!");
                        if (model.getCode().equals("000")) {
                            if (model.getResponse() != null) {
                                // Type 1 marks this as the service cancel, not the order cancel
                                // from cancelOrder.
                                view.cancelRes(1, "取消订单成功！");
                            } else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the employ request; a successful result hands the returned ServiceOrderModel to
     * view.onEmployRes.
     */
    @Override
    public void employWorker(RequestBody body) {
        (ApiRetrofit.getInstance(context).getServer().onEmploy(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable employDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        employDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleEmploy((BaseResultModel<ServiceOrderModel>) o);
                    }

                    public void handleEmploy(BaseResultModel<ServiceOrderModel> model) {
                        if (model.getCode().equals("000")) {
                            if (model.getResponse() != null) {
                                view.onEmployRes(model.getResponse());
                            } else {
                                LogUtil.v("aria", "数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        // Disposing here and in onComplete relies on employDisposable having been
                        // set in onSubscribe.
                        employDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        employDisposable.dispose();
                    }
                });
    }
}
