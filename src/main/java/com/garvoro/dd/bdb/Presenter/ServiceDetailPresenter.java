/*
 * Backs the service order detail screen with eight server calls: load the order, commit a price,
 * accept, cancel the order, cancel the service, reject, restart and read the comment. Each public
 * method sends the caller's request body through the shared Retrofit service on the IO scheduler
 * and observes on the main thread. Its private handler then branches on the result code, calling a
 * view method on "000" and toasting the server's msg otherwise. Every transport error ends in
 * view.onFaild. Each request kind owns one Disposable field, filled in onSubscribe and disposed
 * when that stream errors or completes.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.ServiceDetailContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ServiceDetailPresenter implements ServiceDetailContract.IServiceDPresenter {
    /**
     * Used to reach ApiRetrofit and as the context for toasts on non-"000" codes; only the
     * null-response branches use MainApp's context instead.
     */
    private Context context;
    /**
     * All results are delivered here on the main thread.
     */
    private ServiceDetailContract.IServiceDView view;
    /**
     * One handle per request kind. onSubscribe writes a field and the same Observer's onError or
     * onComplete disposes it, so different kinds of request can overlap without sharing a handle.
     */
    private Disposable detailDisposable, priceDisposable, acceptDisposable, cancelOrderDisposable, cancelServiceDisposable, rejectDisposable, commentDisposable, restartDisposable;

    /**
     * 初始化Presenter
     */
    public ServiceDetailPresenter(Context context, ServiceDetailContract.IServiceDView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getServiceOrder(RequestBody body) {
        // Uses the same onServiceDetail endpoint and result handling as the detail load in
        // RushDetailPresenter.
        ApiRetrofit.getInstance(context).getServer().onServiceDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava guarantees onSubscribe runs first, so the field is non-null when
                        // the terminal callbacks dispose it.
                        detailDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> returnDetailModel) {
                        handleDetailResult(returnDetailModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure gives the view a fixed text; there is no server
                        // message to show.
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
     * Code "000" with a response calls onSuccessful with the order, code "000" with a null
     * response only logs, and any other code toasts the server's msg.
     */
    private void handleDetailResult(BaseResultModel<ServiceOrderModel> returnDetailModel) {
        LogUtil.v("aria", "请求成功!");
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
    public void commitPrice(RequestBody body) {
        // Price commit goes through onSurePrice with an untyped result, so only the presence of a
        // response matters to the handler.
        ApiRetrofit.getInstance(context).getServer().onSurePrice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        priceDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleCommitResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        priceDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        priceDisposable.dispose();
                    }
                });
    }

    /**
     * On "000" the view gets the server's msg rather than any response data, but only when a
     * response object is present. A null response is logged and the view hears nothing.
     */
    private void handleCommitResult(BaseResultModel baseResultModel) {
        LogUtil.v("aria", "请求成功!");

        if (baseResultModel.getCode().equals("000")) {
            if (baseResultModel.getResponse() != null) {
                view.onCommitResult(baseResultModel.getMsg());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void acceptOrder(RequestBody body) {
        // Calls onEmployAccept, a different endpoint from the onAcceptOrder used by
        // RushDetailPresenter.
        ApiRetrofit.getInstance(context).getServer().onEmployAccept(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        acceptDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> returnDetailModel) {
                        handleAcceptResult(returnDetailModel);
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
     * Like the commit handler, success forwards the server's msg, not the returned order.
     */
    private void handleAcceptResult(BaseResultModel<ServiceOrderModel> returnDetailModel) {
        LogUtil.v("aria", "请求成功！");
        if (returnDetailModel.getCode().equals("000")) {
            if (returnDetailModel.getResponse() != null) {
                view.onAcceptResult(returnDetailModel.getMsg());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, returnDetailModel.getMsg());
        }
    }

    @Override
    public void cancelOrder(RequestBody body) {
        // The result type is raw, so the handler sees only the code, msg and whether a response
        // exists.
        ApiRetrofit.getInstance(context).getServer().onCancelOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cancelOrderDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleCancelResult(baseResultModel);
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

    /**
     * Three code branches. "000" with a response calls onCancelRes(0, ...), "20001" calls
     * onCancelFail with a fixed prompt asking for a cancellation reason and shows no toast, and
     * any other code toasts the server's msg.
     */
    private void handleCancelResult(BaseResultModel baseResultModel) {
        LogUtil.v("aria", "请求成功!");

        if (baseResultModel.getCode().equals("000")) {
            if (baseResultModel.getResponse() != null) {
                // The first argument 0 marks this as the order cancel; handleCancelServiceResult
                // sends 1 with the same text, so the view tells the two apart only by this number.
                view.onCancelRes(0, "取消订单成功！");
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else if (baseResultModel.getCode().equals("20001")) {
            view.onCancelFail("目前订单已有电工接单，如继续取消请先填一下您的取消理由");
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void cancelService(RequestBody body) {
        // Service cancellation shares onCancelRes with order cancellation but has no special code
        // branch.
        ApiRetrofit.getInstance(context).getServer().onCancelService(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cancelServiceDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleCancelServiceResult(baseResultModel);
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

    private void handleCancelServiceResult(BaseResultModel baseResultModel) {
        LogUtil.v("aria", "请求成功!");

        if (baseResultModel.getCode().equals("000")) {
            if (baseResultModel.getResponse() != null) {
                // 1 identifies the service-cancel path to the view.
                view.onCancelRes(1, "取消订单成功！");
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void rejectOrder(RequestBody body) {
        // Same onRejectOrder endpoint as RushDetailPresenter. The success text passed to the view
        // differs, and here it goes to onRejectRes.
        ApiRetrofit.getInstance(context).getServer().onRejectOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rejectDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> baseResultModel) {
                        handleRejectResult(baseResultModel);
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
     * A null response with code "000" both logs and toasts a fixed failure text through MainApp's
     * context, so the user is told even though the view is not called.
     */
    private void handleRejectResult(BaseResultModel<ServiceOrderModel> baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            if (baseResultModel.getResponse() != null) {
                view.onRejectRes("拒绝订单成功！");
            } else {
                LogUtil.v("aria", "数据为空");
                CommonUtil.showToast(MainApp.getContext(), "请求数据失败");
            }
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void restartOrder(RequestBody body) {
        // The restart result is typed with ServiceOrderModel, and its response is passed to the
        // view as is.
        ApiRetrofit.getInstance(context).getServer().onRestartOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        restartDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> baseResultModel) {
                        handleRestartResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        restartDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        restartDisposable.dispose();
                    }
                });
    }

    /**
     * On "000" with a response, onRestartRes receives the returned order object, not a message. A
     * null response is only logged.
     */
    private void handleRestartResult(BaseResultModel<ServiceOrderModel> baseResultModel) {
        LogUtil.v("aria", "请求成功!");
        if (baseResultModel.getCode().equals("000")) {
            if (baseResultModel.getResponse() != null) {
                view.onRestartRes(baseResultModel.getResponse());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void getCommentInfo(RequestBody body) {
        // Comment lookup through onCheckComment returns a CommentModel instead of an order.
        ApiRetrofit.getInstance(context).getServer().onCheckComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<CommentModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        commentDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<CommentModel> returnCommentModel) {
                        handleCommentResult(returnCommentModel);

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        commentDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        commentDisposable.dispose();
                    }
                });
    }

    /**
     * On "000" with a response the CommentModel goes to view.getComment. A null response logs and
     * toasts a fixed text through MainApp's context, and any other code toasts the server's msg.
     */
    private void handleCommentResult(BaseResultModel<CommentModel> returnCommentModel) {
        if (returnCommentModel.getCode().equals("000")) {
            if (returnCommentModel.getResponse() != null) {
                view.getComment(returnCommentModel.getResponse());
            } else {
                LogUtil.v("aria", "数据为空");
                CommonUtil.showToast(MainApp.getContext(), "请求数据失败");
            }
        } else {
            CommonUtil.showToast(context, returnCommentModel.getMsg());
        }
    }


}
