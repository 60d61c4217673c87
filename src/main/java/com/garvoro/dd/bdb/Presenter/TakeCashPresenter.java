/*
 * Loads the wallet withdrawal list for a view. getWalletTakeList posts the request body through
 * the shared ApiRetrofit server on an IO thread. The anonymous Observer handles the result on the
 * Android main thread. The server's code decides whether the data reaches the view or a toast is
 * shown. Completion or failure then closes out the load and disposes the subscription stored in
 * onSubscribe.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.TakeCashContract;
import com.garvoro.dd.bdb.Model.WalletTakeModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class TakeCashPresenter implements TakeCashContract.ITakePresenter {

    private Context context;
    private TakeCashContract.ITakeView view;

    public TakeCashPresenter(Context context, TakeCashContract.ITakeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWalletTakeList(RequestBody body, boolean isLoadMore) {
        (ApiRetrofit.getInstance(this.context).getServer().walletTakeList(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Set in onSubscribe, which RxJava calls before onNext, onError or onComplete,
                    // so the terminal callbacks have it to dispose.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Observer is raw, so items arrive as Object and are cast to the list
                        // model before handling.
                        handleResult((BaseResultModel<List<WalletTakeModel>>) o);
                    }

                    public void handleResult(BaseResultModel<List<WalletTakeModel>> model) {
                        LogUtil.v("aria", "请求成功!");
                        // Only code "000" forwards the response, which may be null, to the view
                        // together with isLoadMore. Any other code shows the server's msg as a
                        // toast and skips getData, though onComplete still calls LoadComplete.
                        if (model.getCode().equals("000")) {
                            view.getData(model.getResponse(), isLoadMore);
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure reports a fixed message to the view, and
                        // LoadComplete is not called on this path.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }

}
