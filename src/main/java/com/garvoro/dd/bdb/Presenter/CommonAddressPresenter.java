/*
 * Loads and deletes address records for one view. getAddressList fetches a list of
 * UserAddressModel and hands it to getData with the caller's isLoadMore flag, then calls
 * LoadComplete with the same flag when the stream completes. onDeleteAddress sends a delete
 * request and reports a fixed success message through onDeleteResult. Both run the network call on
 * the IO scheduler and their callbacks on the main thread, send transport failures to onFaild and
 * show non-"000" server messages as toasts. No Disposable is shared between calls.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.CommonAddressContract;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CommonAddressPresenter implements CommonAddressContract.IAddressPresenter {

    private Context context;
    private CommonAddressContract.IAddressView view;
    public CommonAddressPresenter(Context context, CommonAddressContract.IAddressView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void getAddressList(RequestBody body, boolean isLoadMore) {

        // isLoadMore is passed unchanged to both getData and LoadComplete. Each request disposes its
        // own Disposable on end or error, so a newer list request is not cancelled.
        ApiRetrofit.getInstance(context).
                getServer().getAddressList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable own;

                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    public void onNext(Object value) {
                        handleResult((BaseResultModel<List<UserAddressModel>>) value);
                    }

                    // After an error the view receives onFaild but never LoadComplete for this
                    // request.
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    public void onComplete() {
                        // A successful emission reaches onNext first, so getData has already
                        // received the list when LoadComplete runs. LoadComplete also runs when
                        // the code was not "000" or the response was null, so the view hears the
                        // request ended without getting data.
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }

                    //请求成功
                    public void handleResult(BaseResultModel<List<UserAddressModel>> result) {

                        if (result.getCode().equals("000")) {
                            if(result.getResponse() != null) {
                                // An empty list is still non-null and reaches getData; only a null
                                // response is skipped.
                                view.getData(result.getResponse(), isLoadMore);
                            }
                            else{
                                LogUtil.v("aria", "数据为空");
                            }
                        }
                        else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDeleteAddress(RequestBody body) {

        // The delete request does not keep its Disposable.
        ApiRetrofit.getInstance(context).
                getServer().deleteAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(Object value) {
                        // The payload type in this cast is never read; only the code decides the
                        // outcome.
                        handleResult((BaseResultModel<UserAddressModel>) value);
                    }

                    // A failed delete reports through onFaild, the same callback the list request
                    // uses, so the view cannot tell which request failed.
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    public void onComplete() {
                    }

                    //请求成功
                    public void handleResult(BaseResultModel<UserAddressModel> result) {

                        if (result.getCode().equals("000")) {
                            // The success message is a fixed string; the response body is not
                            // inspected.
                            view.onDeleteResult("删除地址成功！");
                        }

                        else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
