/*
 * Presenter for an order list screen. Each public method sends one request body through
 * ApiRetrofit, runs the call on the RxJava io scheduler and delivers the result on the Android
 * main thread, then reports back to the WZOrderView given to the constructor. A response counts as
 * a success only when its code is "000": then the payload or a fixed message goes to the view, and
 * otherwise the server's msg is shown as a toast. Transport errors call view.onFaild and log the
 * throwable, and each observer disposes its subscription once the stream ends. Both list methods
 * feed the same view callbacks, getWZOrderResult and LoadComplete.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZOrderListContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WZOrderListPresenter implements WZOrderListContract.WZOrderListPresenter {
    /**
     * Used both to obtain the ApiRetrofit instance for every request and as the context for toasts
     * on non-success codes.
     */
    private Context context;
    /**
     * Receives every outcome: list data, success messages, load completion and failures.
     */
    private WZOrderListContract.WZOrderView view;
    /**
     * There is one field per kind of non-list request, so a new call of the same kind replaces the
     * stored Disposable.
     */
    private Disposable deleteDisposable,updateStatusDisposable,deliverDisposable;

    public WZOrderListPresenter(Context context, WZOrderListContract.WZOrderView view){
        this.context = context;
        this.view = view;
    }
    @Override
    public void getAllWZOrderList(RequestBody body, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().orderListByStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WZOrdersModel>>>() {
                    // Held inside the observer rather than in a presenter field, so two
                    // overlapping list loads each dispose their own subscription.
                    private Disposable own;

                    @Override
                    public void onNext(BaseResultModel<List<WZOrdersModel>> listBaseResultModel) {
                        handleModel(listBaseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    public void handleModel(BaseResultModel<List<WZOrdersModel>> listBaseResultModel){
                        // Only "000" counts as success. With any other code, for example "100",
                        // the server's msg is toasted and the view gets no list from this
                        // response.
                        if(listBaseResultModel.getCode().equals("000")){
                            view.getWZOrderResult(listBaseResultModel.getResponse(),isLoadMore);
                        }else{
                            CommonUtil.showToast(context, listBaseResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches the view only through onFaild. LoadComplete is
                        // not called on this path, because onComplete never follows onError in
                        // RxJava.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext whatever code the response had, so the view's load
                        // completion fires even when a non-"000" response produced only a toast.
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }

    @Override
    public void deleteOrders(RequestBody body) {
        // Success is reported through view.updateRes with a fixed message, the same callback
        // updateOrderStatus uses. The Boolean payload is never read.
        ApiRetrofit.getInstance(context).getServer().deleteOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResultModel<Boolean> booleanBaseResultModel) {
                        handleModel(booleanBaseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onError and onComplete both dispose whatever this shared field holds at
                        // the moment they run.
                        deleteDisposable = d;
                    }

                    public void handleModel(BaseResultModel<Boolean> booleanBaseResultModel){
                        if(booleanBaseResultModel.getCode().equals("000")){
                            view.updateRes("操作成功");
                        }else{
                            CommonUtil.showToast(context, booleanBaseResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        deleteDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Nothing reaches the view on completion. Success or failure has already
                        // been signalled in handleModel.
                        deleteDisposable.dispose();
                    }
                });

    }

    @Override
    public void updateOrderStatus(RequestBody body) {
        // The observer uses the raw BaseResultModel type, so only the code and msg are read and
        // any payload is ignored.
        ApiRetrofit.getInstance(context).getServer().updateOrderStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleModel(baseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        updateStatusDisposable = d;
                    }

                    public void handleModel(BaseResultModel baseResultModel){
                        if(baseResultModel.getCode().equals("000")){
                            view.updateRes("操作成功");
                        }else{
                            CommonUtil.showToast(context, baseResultModel.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        updateStatusDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        updateStatusDisposable.dispose();
                    }
                });

    }

    @Override
    public void deliverProduct(RequestBody body) {
        // Uses getWzApiServer instead of getServer, and its response type is ResultModel rather
        // than BaseResultModel. As elsewhere, only the code "000" leads to view.deliverRes.
        ApiRetrofit.getInstance(context).getWzApiServer().sellerSendOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<Boolean>>() {
                    @Override
                    public void onNext(ResultModel<Boolean> booleanResultModel) {
                        handleModel(booleanResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        deliverDisposable = d;
                    }

                    public void handleModel(ResultModel<Boolean> booleanResultModel){
                        if(booleanResultModel.getCode().equals("000")){
                            view.deliverRes("发货成功！");
                        }else{
                            CommonUtil.showToast(context, booleanResultModel.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        deliverDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        deliverDisposable.dispose();
                    }
                });



    }

    @Override
    public void getPayMentList(RequestBody body, final boolean isLoadMore) {
        // Handled exactly like getAllWZOrderList but against a different endpoint. Its results
        // arrive through the same getWZOrderResult and LoadComplete callbacks.
        ApiRetrofit.getInstance(context).getServer().getPayMentList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WZOrdersModel>>>() {
                    // This subscription's own handle, kept local so it is independent of any
                    // concurrent getAllWZOrderList call.
                    private Disposable own;

                    @Override
                    public void onNext(BaseResultModel<List<WZOrdersModel>> listBaseResultModel) {
                        handleModel(listBaseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    public void handleModel(BaseResultModel<List<WZOrdersModel>> listBaseResultModel){
                        if(listBaseResultModel.getCode().equals("000")){
                            view.getWZOrderResult(listBaseResultModel.getResponse(),isLoadMore);
                        }else{
                            CommonUtil.showToast(context, listBaseResultModel.getMsg());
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
                        // Called after a normal end even if the response code was not "000",
                        // mirroring the order list path.
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }
}
