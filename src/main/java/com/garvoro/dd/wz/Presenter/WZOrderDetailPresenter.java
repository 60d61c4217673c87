/*
 * Drives the order detail screen: it loads an order, updates its status, deletes it, and reminds
 * the seller to ship. Each call runs on the io scheduler and delivers on the main thread. The
 * first three report "000" results to the view, show other codes as a toast, and send network
 * errors to onFaild. Detail, status and delete requests each keep their own Disposable field, so
 * finishing one disposes only the handle stored for that kind of request. remindShipping keeps no
 * handle and reports only through ToastUtil. Its code check is the reverse of the others: only
 * "100" counts as failure.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Contract.WZOrderDetailContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class WZOrderDetailPresenter implements WZOrderDetailContract.WZOrderDetailPresenter{

    private WZOrderDetailContract.WZOrderDetailView view;
    private Context context;
    /**
     * Used by getOrderDetail. Each subscribe overwrites it, so its onError or onComplete disposes
     * whichever handle was stored last.
     */
    private Disposable disposable;
    /**
     * updateOrderStatus keeps its own handle, so a detail request started before it completes is
     * not disposed by it.
     */
    private Disposable statusDisposable;
    /**
     * Handle for deleteOrder, kept apart from the other two for the same reason as
     * statusDisposable.
     */
    private Disposable deleteDisposable;

    public WZOrderDetailPresenter(Context context, WZOrderDetailContract.WZOrderDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getOrderDetail(RequestBody data) {
        ApiRetrofit.getInstance(context).getServer().getWZOrderDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }


                    @Override
                    public void onNext(Object result) {
                        // The cast assumes a BaseResultModel whose response is a WZOrdersModel.
                        handleOrderDetail((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("error", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }

                    public void handleOrderDetail(BaseResultModel<WZOrdersModel> result){
                        if (result.getCode().equals("000")){
                            // The order is passed to the view before the success log line.
                            view.getWZOrderDetail(result.getResponse());
                            LogUtil.i("postSucceed", "请求成功");
                        }else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void updateOrderStatus(RequestBody data) {
        ApiRetrofit.getInstance(context).getServer().updateOrderStatus(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        statusDisposable = d;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleOrderStatus((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        statusDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        statusDisposable.dispose();
                    }

                    // Only the code is read; onSuccessful carries no payload.
                    public void handleOrderStatus(BaseResultModel result){
                        if (result.getCode().equals("000")){
                            view.onSuccessful();
                        }else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void deleteOrder(RequestBody data) {
        ApiRetrofit.getInstance(context).getServer().deleteOrders(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        deleteDisposable = d;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleDelete((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        deleteDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        deleteDisposable.dispose();
                    }

                    // The Boolean response is ignored. A "000" code alone produces the fixed
                    // result text for deleteRes.
                    public void handleDelete(BaseResultModel<Boolean> result){
                        if (result.getCode().equals("000")){
                            view.deleteRes("操作成功");
                        }else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    /**
     * Fire-and-forget: no handle is stored, and the view is never called; feedback comes only from
     * ToastUtil.
     */
    @Override
    public void remindShipping(RequestBody data) {
        ApiRetrofit.getInstance(context).getServer().remindShipping(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        handleRemind((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is only logged, so the user sees no toast in this case.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleRemind(BaseResultModel result) {
                        // Only the code "100" shows the failure tip. Any other code, including
                        // "000", and a null code show the reminder tip.
                        if ("100".equals(result.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            ToastUtil.tip("已提醒商家发货!");
                        }
                    }
                });
    }
}
