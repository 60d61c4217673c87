/*
 * Sends the screen's network requests through ApiRetrofit's server interface and reports the
 * outcome to the IPosView. Each call subscribes on the io scheduler, delivers on the Android main
 * thread, and follows one pattern: keep the Disposable from onSubscribe, pass the response to the
 * view when the code is "000", show a fixed message for one recognized failure code, toast the
 * server's message otherwise, and dispose after onError or onComplete. The view and context are
 * set once in the constructor and shared by every call. Five calls store their Disposable in
 * shared fields, while getUserPos and getMyServiceList keep theirs inside the observer.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.PosContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PosPresenter implements PosContract.IPosPresenter {

    private PosContract.IPosView view;
    private Context context;

    /**
     * Each field holds the Disposable of the most recent call of its kind. Starting the same call
     * again before the first finishes overwrites the field, so only the latest subscription can be
     * reached here.
     */
    private io.reactivex.disposables.Disposable cancelOrderDisposable,cancelServiceDisposable,goldWorkersDisposable,userTypeDisposable,allWorkersDisposable;


    /**
     * The context is used both to get the ApiRetrofit instance and to show toasts. The view
     * receives every callback on the main thread because of observeOn.
     */
    public PosPresenter(Context context, final PosContract.IPosView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getUserPos(RequestBody body) {

        // The position update is sent as the given request body. The observer keeps its Disposable
        // in its own private field, so this call shares no state with the other requests.
        ApiRetrofit.getInstance(context).getServer().onUpdatePosition(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultModel<UserModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                own = d;
            }

            private Disposable own;

            @Override
            public void onNext(BaseResultModel<UserModel> model) {
                LogUtil.v("aria", "请求成功!");
                // "000" is the success code checked by every handler in this class. A response
                // only reaches the view when it carries this code.
                if (model.getCode().equals("000")) {
                    // A null response with a success code is only logged, so the view gets no
                    // callback at all in that case.
                    if (model.getResponse() != null) {
                        view.onSuccessful(model.getResponse());
                    } else {
                        LogUtil.v("aria", "当前数据为空");
                    }
                } else {
                    // For any other code the server's message is toasted and the view is not
                    // notified, so the view cannot tell this failure from no reply.
                    CommonUtil.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures land here rather than in onNext, and the view always
                // gets the same fixed failure text regardless of the cause.
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                // Disposing after a terminal event releases the subscription.
                own.dispose();
            }

            @Override
            public void onComplete() {
                own.dispose();
            }
        });
    }

    @Override
    public void onCancelOrder(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().onCancelOrder(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                cancelOrderDisposable = d;
            }

            @Override
            public void onNext(BaseResultModel model) {
                LogUtil.v("aria", "请求成功!");
                if (model.getCode().equals("000")) {
                    if (model.getResponse() != null) {
                        // The first argument 0 marks an order cancellation, and onCancelService
                        // passes 1, so a view handling both through cancelRes can tell them apart.
                        view.cancelRes(0, "取消订单成功！");
                    } else {
                        LogUtil.v("aria", "当前数据为空");
                    }
                } else if (model.getCode().equals("20001")) {
                    view.cancelFail("目前订单已有电工接单，如继续取消请先填一下您的取消理由");
                } else {
                    CommonUtil.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                cancelOrderDisposable.dispose();
            }

            @Override
            public void onComplete() {
                cancelOrderDisposable.dispose();
            }
        });
    }

    @Override
    public void onCancelService(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().onCancelService(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                cancelServiceDisposable = d;
            }

            @Override
            public void onNext(BaseResultModel model) {
                LogUtil.v("aria", "请求成功!");
                if (model.getCode().equals("000")) {
                    if (model.getResponse() != null) {
                        // This passes the same success text as onCancelOrder, so the type 1 is the
                        // only thing that separates this result from the other cancellation.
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
                cancelServiceDisposable.dispose();
            }

            @Override
            public void onComplete() {
                cancelServiceDisposable.dispose();
            }
        });
    }

    @Override
    public void getMyServiceList(RequestBody body) {
        // This observer also keeps its Disposable in its own field rather than in one of the
        // shared fields.
        ApiRetrofit.getInstance(context).getServer().onMyList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultModel<List<ServiceOrderModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                own = d;
            }

            private Disposable own;

            @Override
            public void onNext(BaseResultModel<List<ServiceOrderModel>> model) {
                LogUtil.v("aria", "请求成功!");
                if (model.getCode().equals("000")) {
                    // Unlike most handlers here, the response is passed on without a null check,
                    // so getMyList may receive null and must handle it.
                    view.getMyList(model.getResponse());
                } else {
                    CommonUtil.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                own.dispose();
            }

            @Override
            public void onComplete() {
                own.dispose();
            }
        });
    }

    @Override
    public void getGoldWorkers(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getGoldWorkers(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultModel<List<EngineerModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                goldWorkersDisposable = d;
            }

            @Override
            public void onNext(BaseResultModel<List<EngineerModel>> model) {
                if (model.getCode().equals("000")) {
                    if (model.getResponse() != null) {
                        // The list reaches the view only when it is non-null. An empty list still
                        // counts as a success and is passed on.
                        view.getGoldWorkers(model.getResponse());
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
                goldWorkersDisposable.dispose();
            }

            @Override
            public void onComplete() {
                goldWorkersDisposable.dispose();
            }
        });
    }

    @Override
    public void getUserType(RequestBody body) {
        // The worker information is requested with the given body, and the result is delivered
        // through getTypeResult.
        ApiRetrofit.getInstance(context).getServer().getWorkerInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultModel<EngineerModel>>() {

            @Override
            public void onSubscribe(Disposable d) {
                userTypeDisposable = d;
            }

            @Override
            public void onNext(BaseResultModel<EngineerModel> model) {
                if (model.getCode().equals("000")) {
                    // The response is forwarded without a null check, so getTypeResult must accept
                    // null.
                    view.getTypeResult(model.getResponse());
                } else {
                    CommonUtil.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                userTypeDisposable.dispose();
            }

            @Override
            public void onComplete() {
                userTypeDisposable.dispose();
            }
        });

    }

    @Override
    public void getAllWorkers() {
        // This is the only request here that sends no body. The server replies with a single
        // Integer wrapped in the result model.
        ApiRetrofit.getInstance(context).getServer().getAllWorkers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultModel<Integer>>() {

            @Override
            public void onSubscribe(Disposable d) {
                allWorkersDisposable = d;
            }

            @Override
            public void onNext(BaseResultModel<Integer> model) {
                if (model.getCode().equals("000")) {
                    // The Integer is unboxed here so the view receives a primitive int.
                    view.getAllWorkers(model.getResponse().intValue());
                } else {
                    CommonUtil.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                allWorkersDisposable.dispose();
            }

            @Override
            public void onComplete() {
                // A Retrofit Observable emits one onNext and then onComplete, so the view has
                // already been notified by the time this dispose runs.
                allWorkersDisposable.dispose();
            }
        });
    }

}
