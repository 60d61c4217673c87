/*
 * Sends add-address and edit-address requests and reports the outcome to the view. Both methods
 * use the same pipeline: network call on an io thread, result on the main thread, then a check for
 * the code "000". A success reaches the view through a different callback for each operation. A
 * non-"000" code shows the server's message as a toast. A transport error goes to onFaild. Both
 * requests store their subscription in the one disposable field.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.EditAddressContract;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class EditAddressPresenter implements EditAddressContract.IEAddressPresenter {
    private EditAddressContract.IEAddressView view;
    private Context context;

    public EditAddressPresenter(Context context, EditAddressContract.IEAddressView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Written by the onSubscribe of whichever request subscribed last. onError and onComplete
     * dispose this field, not the Disposable they were given, so with a single request in flight
     * it ends that request's own subscription.
     */
    private Disposable disposable;

    @Override
    public void onNewAddress(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().addAddress(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((BaseResultModel<UserAddressModel>) value);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                disposable.dispose();
            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }

            public void handleResult(BaseResultModel<UserAddressModel> baseModel) {
                //code=000 请求成功
                if (baseModel.getCode().equals("000")) {
                    view.onSuccessful("新增地址成功！");
                } else {
                    // The server's msg is shown as is, and the view gets no failure callback in
                    // this branch.
                    CommonUtil.showToast(context, baseModel.getMsg());
                }
            }
        });
    }

    @Override
    public void onEditAddress(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().editAddress(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((BaseResultModel<UserAddressModel>) value);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                disposable.dispose();
            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }

            public void handleResult(BaseResultModel<UserAddressModel> baseModel) {
                //code=000 请求成功
                if (baseModel.getCode().equals("000")) {
                    // Edit success goes to onEditResult rather than onSuccessful, so a view that
                    // handles both operations can tell them apart.
                    view.onEditResult("修改地址成功！");
                } else {
                    CommonUtil.showToast(context, baseModel.getMsg());
                }
            }
        });
    }
}
