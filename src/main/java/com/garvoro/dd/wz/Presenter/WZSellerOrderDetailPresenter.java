/*
 * Loads one seller order's detail and sends four order actions: confirming a refund, refusing a
 * refund, checking a refund and editing the price. Each public method posts the caller's
 * RequestBody through ApiRetrofit's WZ server. The request runs on the IO scheduler and its
 * callbacks arrive on the Android main thread, which is why they can call the view and show toasts
 * directly. A response whose code equals "000" passes its payload to the matching view callback.
 * Any other code shows the server message as a toast and does not call the view.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZSellerOrderDetailContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class WZSellerOrderDetailPresenter implements WZSellerOrderDetailContract.WZSellerOrderDetailPresenter {
    private Context context;
    private WZSellerOrderDetailContract.WZSellerOrderDetailView view;
    /**
     * There is one field per request kind. onSubscribe sets it, and onError or onComplete reads it
     * back, so the subscription disposed is whichever one the field holds at that moment.
     */
    private Disposable detailDisposable, sureRefundDisposable, refuseRefundDisposable, checkRefundDisposable, editPriceDisposable;

    public WZSellerOrderDetailPresenter(Context context, WZSellerOrderDetailContract.WZSellerOrderDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getSellerOrderDetail(RequestBody body) {
        Observer<BaseResultModel<WZOrdersModel>> observer = new Observer<BaseResultModel<WZOrdersModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                detailDisposable = d;
            }

            @Override
            public void onNext(BaseResultModel<WZOrdersModel> value) {
                handleResult(value);

            }

            @Override
            public void onError(Throwable e) {

                // Only transport or parsing failures reach this path, and they are logged and
                // reported with a fixed message. A server error code arrives through onNext
                // instead and ends in a toast.
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                detailDisposable.dispose();
            }

            @Override
            public void onComplete() {
                detailDisposable.dispose();
            }
        };
        ApiRetrofit.getInstance(context).getWzApiServer()
                .getSellerOrdersDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void handleResult(BaseResultModel<WZOrdersModel> baseResultModel) {
        // "000" is the only code treated as success. In that case the response object goes
        // unchanged to getSellerOrderDetail.
        if (baseResultModel.getCode().equals("000")) {
            view.getSellerOrderDetail(baseResultModel.getResponse());
            LogUtil.i("postSucceed", "请求成功");
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void sureRefund(RequestBody body) {
        io.reactivex.Observer<ResultModel<Boolean>> observer = new io.reactivex.Observer<ResultModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                sureRefundDisposable = d;
            }

            @Override
            public void onNext(ResultModel<Boolean> value) {
                handleSureRefundResult(value);

            }

            @Override
            public void onError(Throwable e) {

                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                sureRefundDisposable.dispose();
            }

            @Override
            public void onComplete() {
                sureRefundDisposable.dispose();
            }
        };
        ApiRetrofit.getInstance(context).getWzApiServer()
                .sellerRefundSure(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void handleSureRefundResult(ResultModel<Boolean> baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            view.sureRefundAppRes(baseResultModel.getResponse());
            LogUtil.i("postSucceed", "请求成功");
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void refuseRefund(RequestBody body) {
        io.reactivex.Observer<ResultModel<Boolean>> observer = new io.reactivex.Observer<ResultModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                refuseRefundDisposable = d;
            }

            @Override
            public void onNext(ResultModel<Boolean> value) {
                handleRefuseRefundResult(value);

            }

            @Override
            public void onError(Throwable e) {

                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                refuseRefundDisposable.dispose();
            }

            @Override
            public void onComplete() {
                refuseRefundDisposable.dispose();
            }
        };
        ApiRetrofit.getInstance(context).getWzApiServer()
                .sellerRefuseRefund(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void handleRefuseRefundResult(ResultModel<Boolean> baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            view.refuseRefundAppRes(baseResultModel.getResponse());
            LogUtil.i("postSucceed", "请求成功");
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }


    @Override
    public void sellerCheckRefund(RequestBody body) {
        Observer<ResultModel<Boolean>> observer = new Observer<ResultModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                checkRefundDisposable = d;
            }

            @Override
            public void onNext(ResultModel<Boolean> baseResultModel) {
                if (baseResultModel.getCode().equals("000")) {
                    view.onSuccessful(baseResultModel.getResponse());
                    LogUtil.i("postSucceed", "请求成功");
                } else {
                    CommonUtil.showToast(context, baseResultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                checkRefundDisposable.dispose();
            }

            @Override
            public void onComplete() {
                checkRefundDisposable.dispose();
            }
        };
        ApiRetrofit.getInstance(context).getWzApiServer()
                .sellerSureRefund(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void editPrice(RequestBody body) {
        io.reactivex.Observer<ResultModel<Boolean>> observer = new io.reactivex.Observer<ResultModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                editPriceDisposable = d;
            }

            @Override
            public void onNext(ResultModel<Boolean> value) {
                handleEditPriceResult(value);

            }

            @Override
            public void onError(Throwable e) {
                editPriceDisposable.dispose();
            }

            @Override
            public void onComplete() {
                editPriceDisposable.dispose();
            }
        };
        ApiRetrofit.getInstance(context).getWzApiServer()
                .editPrice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void handleEditPriceResult(ResultModel<Boolean> baseResultModel) {
        // editRes takes no argument, so the Boolean in a successful response is never read.
        if (baseResultModel.getCode().equals("000")) {
            view.editRes();
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }

    }
}
