/*
 * Serves one comment view from three endpoints: commit posts a worker comment, getCommentInfo
 * loads an existing comment, and getServiceOrder loads the service order details. Each call
 * subscribes on the IO scheduler and observes on the main thread. A "000" envelope with a non-null
 * response goes to the view method matching that call, other codes show the server message as a
 * toast, and transport failures call onFaild. commit and getCommentInfo store their Disposable in
 * the shared field and dispose it when the stream ends, while getServiceOrder keeps none. A null
 * response brings a generic failure toast for the first two calls but is only logged for the order
 * details.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.CommitCommentContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class CommitCommentPresenter implements CommitCommentContract.ICoCPresenter {

    /**
     * Shared by commit and getCommentInfo: whichever of them subscribed last owns the field, and
     * both onError and onComplete dispose whatever handle it holds at that moment.
     */
    private Disposable disposable;
    private Context context;
    private CommitCommentContract.ICoCView view;
    public CommitCommentPresenter(Context context, CommitCommentContract.ICoCView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void commit(RequestBody body) {

        ApiRetrofit.getInstance(context).
                getServer().onWorkerComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    // Cast to the raw BaseResultModel, since this handler reads only the code and
                    // checks the response for null.
                    public void onNext(Object value) {
                        handleResult((BaseResultModel) value);
                    }

                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    public void onComplete() {
                        disposable.dispose();
                    }

                    //请求成功
                    public void handleResult(BaseResultModel result) {

                        if (result.getCode().equals("000")) {
                            if(result.getResponse() != null) {
                                // The view receives the whole envelope rather than its payload, so
                                // it can read the code and message itself.
                                view.onSuccessful(result);
                            }
                            else{
                                LogUtil.v("aria", "数据为空");
                                // This toast uses the application context from MainApp, while the
                                // server-message toast below uses the context passed to the
                                // constructor.
                                CommonUtil.showToast(MainApp.getContext(), "请求数据失败");
                            }
                        }

                        else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getCommentInfo(RequestBody body) {

        ApiRetrofit.getInstance(context).
                getServer().onCheckComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void onNext(Object value) {
                        // The CommentModel type argument is not checked at runtime; only the
                        // BaseResultModel part of the cast is.
                        handleResult((BaseResultModel<CommentModel>) value);
                    }

                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    public void onComplete() {
                        disposable.dispose();
                    }

                    //请求成功
                    public void handleResult(BaseResultModel<CommentModel> result) {

                        if (result.getCode().equals("000")) {
                            if(result.getResponse() != null) {
                                // Only the CommentModel payload reaches the view, unlike commit,
                                // which hands over the whole envelope.
                                view.getComment(result.getResponse());
                            }
                            else{
                                LogUtil.v("aria", "数据为空");
                                CommonUtil.showToast(MainApp.getContext(), "请求数据失败");
                            }
                        }
                        else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getServiceOrder(RequestBody body) {

        ApiRetrofit.getInstance(context).
                getServer().onServiceDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The handle is dropped, so this request cannot be cancelled from the
                    // presenter and runs until its stream ends.
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(Object value) {
                        handleResult((BaseResultModel<ServiceOrderModel>) value);
                    }

                    // No dispose here, because this Observer keeps no Disposable to dispose.
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    public void onComplete() {
                    }

                    //请求成功
                    public void handleResult(BaseResultModel<ServiceOrderModel> result) {
                        LogUtil.v("aria", "请求成功!");

                        if (result.getCode().equals("000")) {
                            if(result.getResponse() != null) {
                                view.getOrderDetails(result.getResponse());
                            }
                            else{
                                // Unlike commit and getCommentInfo, an empty order response shows
                                // no toast and makes no view call.
                                LogUtil.v("aria", "当前数据为空");
                            }
                        }

                        else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
