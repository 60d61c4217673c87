/*
 * Presenter for the worker's main screen that turns each view action into one Retrofit call
 * through ApiRetrofit, run on the io scheduler and delivered on the Android main thread. Every
 * handler treats a result code of "000" as success and forwards the payload or message to the view
 * only when the response body is non-null. Any other code shows the server message as a toast, and
 * a transport error reports a generic failure through view.onFaild. Only the list, accept and
 * reject calls keep their Disposable, and they dispose it once the stream errors or completes.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.WorkerMainContract;
import com.garvoro.dd.bdb.Fragment.WorkerMainFragment;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WorkerMainPresenter implements WorkerMainContract.IWorkMPresenter {

    private WorkerMainContract.IWorkMView view;
    /**
     * Used both to obtain the ApiRetrofit instance and as the toast context for non-success codes.
     */
    private Context context;
    /**
     * Used only by onAcceptOrder.
     */
    private Disposable orderDisposable;
    /**
     * Handle for the reject request, set in its onSubscribe and disposed once that stream errors
     * or completes.
     */
    private Disposable rejectDisposable;
    private WorkerMainFragment fragment;

    public WorkerMainPresenter(Context context, WorkerMainContract.IWorkMView view,
                               WorkerMainFragment fragment) {
        this.context = context;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void getOrderList(RequestBody postBody, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getOrderList(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ServiceOrderModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    // A field of the anonymous observer, so each getOrderList call keeps its own
                    // handle instead of sharing one on the presenter. Declaring it after
                    // onSubscribe is legal for class members.
                    private Disposable listDisposable;

                    @Override
                    public void onNext(BaseResultModel<List<ServiceOrderModel>> value) {
                        handleResult(value);
                    }

                    private void handleResult(BaseResultModel<List<ServiceOrderModel>> value) {
                        // Example: code "000" with a non-null list reaches the view. Code "000"
                        // with a null response is only logged, so the view gets no list, but
                        // LoadComplete still follows from onComplete.
                        if (value.getCode().equals("000")) {
                            if (value.getResponse() != null) {
                                view.getOrdersList(value.getResponse(), isLoadMore);
                            } else {
                                LogUtil.v("aria","当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so LoadComplete is not
                        // called on failure and the view only sees onFaild.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        listDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                        listDisposable.dispose();
                    }
                });
    }

    //抢单
    @Override
    public void onAcceptOrder(RequestBody postBody) {
        // Submits an order grab. On success the view receives the server message rather than the
        // response body, but a non-null body is still required before that message is forwarded.
        ApiRetrofit.getInstance(context).getServer().onAcceptOrder(postBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel value) {
                        handleResult(value);
                    }

                    private void handleResult(BaseResultModel value) {
                        if (value.getCode().equals("000")) {
                            if (value.getResponse() != null) {
                                view.onOrderResult(value.getMsg());
                            } else {
                                LogUtil.v("aria","当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        // orderDisposable is a presenter-wide field, so it holds the handle of the
                        // most recent onAcceptOrder subscription.
                        orderDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        orderDisposable.dispose();
                    }
                });
    }

    //获取订单类型
    @Override
    public void getOrdersType(RequestBody postBody) {
        // Loads the order-type dictionary. The handle given to onSubscribe is not stored, so this
        // request is not tied to any presenter field.
        ApiRetrofit.getInstance(context).getServer().getOrdersKind(postBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DictModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<List<DictModel>> value) {
                        handleResult(value);
                    }

                    private void handleResult(BaseResultModel<List<DictModel>> value) {
                        if (value.getCode().equals("000")) {
                            if (value.getResponse() != null) {
                                view.onTypesResult(value.getResponse());
                            } else {
                                LogUtil.v("aria","当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, value.getMsg());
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

    //切换订单类型
    @Override
    public void switchOrdersType(RequestBody postBody) {
        // Reloads the order list for a chosen type and hands it to view.switchTypesResult instead
        // of getOrdersList. No isLoadMore flag and no LoadComplete callback are involved.
        ApiRetrofit.getInstance(context).getServer().switchOrdersKind(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ServiceOrderModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<List<ServiceOrderModel>> value) {
                        handleResult(value);
                    }

                    private void handleResult(BaseResultModel<List<ServiceOrderModel>> value) {
                        if (value.getCode().equals("000")) {
                            if (value.getResponse() != null) {
                                view.switchTypesResult(value.getResponse());
                            } else {
                                LogUtil.v("aria","当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, value.getMsg());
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


    //工程师抢单
    @Override
    public void onAcceptEmploy(RequestBody postBody) {
        // Like onAcceptOrder, this forwards the server message instead of the returned
        // ServiceOrderModel, and the body must be non-null for that to happen.
        ApiRetrofit.getInstance(context).getServer().onEmployAccept(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> value) {
                        handleResult(value);
                    }

                    private void handleResult(BaseResultModel<ServiceOrderModel> value) {
                        // Logged for every delivered response before the code is checked, so it
                        // also appears for non-success codes.
                        LogUtil.v("aria","请求成功！");
                        if (value.getCode().equals("000")) {
                            if (value.getResponse() != null) {
                                view.onEmployRes(value.getMsg());
                            } else {
                                LogUtil.v("aria","当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, value.getMsg());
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


    //拒绝订单
    @Override
    public void onRejectOrder(RequestBody postBody) {
        ApiRetrofit.getInstance(context).getServer().onRejectOrder(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rejectDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> value) {
                        handleResult(value);
                    }

                    private void handleResult(BaseResultModel<ServiceOrderModel> value) {
                        if (value.getCode().equals("000")) {
                            if (value.getResponse() != null) {
                                // The view is given a fixed success text rather than the server
                                // message.
                                view.onRejectRes("拒绝订单成功！");
                            } else {
                                LogUtil.v("aria", "数据为空");
                                // Unlike the other handlers, a null body on a success code also
                                // shows a toast. The toast uses the application context from
                                // MainApp rather than the presenter's context.
                                CommonUtil.showToast(MainApp.getContext(),"请求数据失败");
                            }
                        } else {
                            CommonUtil.showToast(context, value.getMsg());
                        }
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

}
