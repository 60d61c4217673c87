/*
 * Handles two payment steps. onPay asks the server for third-party payment data, and onSureStatus
 * sends a payment confirmation and receives the updated service order. Both calls run on the IO
 * scheduler and deliver on the main thread, to handlePay or handleResponse respectively. Each
 * handler forwards "000" replies to the view and toasts the server msg otherwise. Neither observer
 * stores its Disposable; each stream runs until it terminates.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.alipay.PayModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.PaymentContract;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PaymentPresenter implements PaymentContract.IPayPresenter {
    Context                      context;
    PaymentContract.IPayView view;

    public PaymentPresenter(Context context, PaymentContract.IPayView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onPay(RequestBody body) {

        // onThirdPay returns a PayModel directly rather than one wrapped in BaseResultModel. The
        // PayModel carries its own code, msg, order number and response fields.
        Observable<PayModel> observable = ApiRetrofit.getInstance(context)
                                                     .getServer()
                                                     .onThirdPay(body);

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<PayModel>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(PayModel responseBody) {
                          handlePay(responseBody);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Errors are logged after the view is told, and nothing is disposed here
                          // because no handle was kept.
                          view.onFaild("请求失败");
                          LogUtil.v("aria", e.toString());
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    /**
     * Logs the whole PayModel as JSON through Gson. On "000" it hands the order number and the
     * response payload together to onAliRes; any other code shows the server msg.
     */
    public void handlePay(PayModel model) {
        LogUtil.v("aria", new Gson().toJson(model));
        if (model.getCode().equals("000")) {
            view.onAliRes(model.getOrderno(),
                          model.getResponse());
        } else {
            CommonUtil.showToast(context, model.getMsg());
        }
    }

    @Override
    public void onSureStatus(RequestBody body) {

        // onPayment replies with the ServiceOrderModel as it stands after the payment step.
        Observable<BaseResultModel<ServiceOrderModel>> observable = ApiRetrofit.getInstance(context)
                                                                               .getServer()
                                                                               .onPayment(body);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(BaseResultModel<ServiceOrderModel> responseBody) {
                          handleResponse(responseBody);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Unlike onPay, the error is not logged; only the fixed failure text
                          // reaches the view.
                          view.onFaild("请求失败");
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    /**
     * A "000" reply goes to onSuccessful even if its payload is null. Other codes show the server
     * msg.
     */
    public void handleResponse(BaseResultModel<ServiceOrderModel> serviceOrderModel) {
        if (serviceOrderModel.getCode()
                             .equals("000")) {
            view.onSuccessful(serviceOrderModel.getResponse());
        } else {
            CommonUtil.showToast(context, serviceOrderModel.getMsg());
        }
    }
}
