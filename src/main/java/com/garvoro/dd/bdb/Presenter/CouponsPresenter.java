/*
 * Fetches the coupon list from the server on an io thread and hands it to the view on the main
 * thread. getCouponsList subscribes an anonymous Observer. Its handleResult checks the result code
 * before passing the list on. Transport errors only show a toast and write a log line, and the
 * view is not called for them.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.CouponsContract;
import com.garvoro.dd.bdb.Model.CouponsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Loads the coupon list for the view. isLoadMore is passed through unchanged, so the view decides
 * how to apply the list.
 */
public class CouponsPresenter implements CouponsContract.CouponsPresenter {
    private Context context;
    private CouponsContract.CouponsView view;

    public CouponsPresenter(Context context, CouponsContract.CouponsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getCouponsList(RequestBody body, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().couponsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // No Disposable is kept, so this presenter has no handle to cancel the request
                    // once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The raw Observer receives Object, so this unchecked cast only assumes
                        // the payload shape. Because of erasure, a mismatch would show up later,
                        // when the view reads the list elements.
                        handleResult((BaseResultModel<List<CouponsModel>>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.tip("请求失败");
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<CouponsModel>> resultModel) {
                        // Only the code "100" counts as failure. Any other code, including a null
                        // one (equals on the literal returns false), sends the response, which may
                        // be null, to the view.
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.getCouponsList(resultModel.getResponse(), isLoadMore);
                        }
                    }
                });
    }
}
