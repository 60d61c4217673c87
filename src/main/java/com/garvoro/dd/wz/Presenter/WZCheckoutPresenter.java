/*
 * Two server calls share one pattern: each runs on the io scheduler with results on the main
 * thread, and each observer disposes its own Disposable when the stream ends. A 000 address reply
 * goes to the view and is logged, while any other code is only logged. For the order, 000 passes
 * the server's response string to the view; a non-000 code or a failed call instead dismisses the
 * fragment's loadingDialog, alongside a toast or onFaild.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZCheckoutContract;
import com.garvoro.dd.wz.Model.WZAddressModel;
import com.garvoro.dd.wz.UI.WZCheckoutFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Checkout presenter that loads the default address and creates the order.
 */
public class WZCheckoutPresenter implements WZCheckoutContract.WZCheckoutPresenter {
    private Context context;
    /**
     * Must be a WZCheckoutFragment: the order's failure paths cast it to reach loadingDialog, and
     * any other implementation makes those casts throw ClassCastException.
     */
    private WZCheckoutContract.WZCheckoutView view;

    public WZCheckoutPresenter(Context context, WZCheckoutContract.WZCheckoutView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getDefaultWZAddress(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getDefaultAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    // Set in onSubscribe, which RxJava calls before any other callback, so onError
                    // and onComplete can dispose it.
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleDefaultAddressResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        self.dispose();
                    }

                    @Override
                    public void onComplete() {
                        self.dispose();
                    }
                });
    }

    private void handleDefaultAddressResult(BaseResultModel<WZAddressModel> baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            view.getDefaultWZAddress(baseResultModel.getResponse());
            // Logged after the view has the address, so a 000 reply needs a non-null response for
            // toString.
            LogUtil.i("valueResponse", baseResultModel.getResponse().toString());
        } else {
            LogUtil.e("error", "没有默认地址");
        }
    }

    @Override
    public void createOrder(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().createWZOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleOrderResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        // Disposing before the cast means the subscription is released even if the
                        // cast that follows fails.
                        self.dispose();
                        ((WZCheckoutFragment) view).loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        self.dispose();
                    }
                });
    }

    /**
     * The response string is logged before the code check, so it is recorded for both outcomes;
     * the success branch does not dismiss loadingDialog.
     */
    private void handleOrderResult(BaseResultModel<String> baseResultModel) {
        LogUtil.i("createValue", baseResultModel.getResponse());
        if (baseResultModel.getCode().equals("000")) {
            view.getCreateOrderResult(baseResultModel.getResponse());
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
            ((WZCheckoutFragment) view).loadingDialog.dismiss();
        }
    }
}
