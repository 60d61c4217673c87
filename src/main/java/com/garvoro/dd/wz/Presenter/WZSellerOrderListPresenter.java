/*
 * Drives a seller's order list: it fetches a searched page of orders and sends refund and price
 * actions on individual orders. The search goes through ApiRetrofit's general server, while the
 * actions go through the WZ server. Every request runs on the IO scheduler and reports on the
 * Android main thread. A response with code "000" reaches the matching view callback, and any
 * other code shows the server message as a toast. The isLoadMore flag given to a search is passed
 * back unchanged to both the result callback and the completion callback.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZSellerOrderListContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WZSellerOrderListPresenter implements WZSellerOrderListContract.WZSellerOrderListPresenter {
    private Context context;
    private WZSellerOrderListContract.WZSellerOrderView view;
    /**
     * Every field is overwritten by each new call of its kind.
     */
    private Disposable sureRefundDisposable, refuseRefundDisposable, checkRefundDisposable,editPriceDisposable;

    public WZSellerOrderListPresenter(Context context, WZSellerOrderListContract.WZSellerOrderView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getSellerOrderSearchedList(RequestBody body, final boolean isLoadMore) {
        Observer<BaseResultModel<List<WZOrdersModel>>> observer = new Observer<BaseResultModel<List<WZOrdersModel>>>() {
            // This subscription is kept per observer rather than in a field, so overlapping
            // searches each dispose their own.
            private Disposable own;

            @Override
            public void onSubscribe(Disposable d) {
                own = d;
            }

            @Override
            public void onNext(BaseResultModel<List<WZOrdersModel>> value) {
                handleResult(value, isLoadMore);

            }

            @Override
            public void onError(Throwable e) {

                // A failed search never reaches LoadComplete; the view gets only onFaild with a
                // fixed message.
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                own.dispose();
            }

            @Override
            public void onComplete() {
                // This runs after onNext, so the view receives the page (or the toast for a
                // non-"000" code) before the load is marked complete. It also runs when the code
                // was not "000", so LoadComplete arrives even when no list was delivered.
                view.LoadComplete(isLoadMore);
                own.dispose();
            }
        };
        ApiRetrofit.getInstance(context).getServer()
                .searchOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void handleResult(BaseResultModel<List<WZOrdersModel>> body, boolean isLoadMore) {
        // Only "000" passes the list to the view together with the same isLoadMore flag the search
        // was called with.
        if (body.getCode().equals("000")){
            view.getWZSellerOrderResult(body.getResponse(),isLoadMore);
        }else {
            CommonUtil.showToast(context,body.getMsg());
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
        if (baseResultModel.getCode().equals("000")) {
            // editRes takes no argument, so the Boolean in a successful response is not read.
            view.editRes();
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }

    }
}
