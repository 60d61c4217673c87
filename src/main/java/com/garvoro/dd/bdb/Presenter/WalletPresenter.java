/*
 * Backs the wallet screen with two requests: a paged transaction list and a transfer out. Both
 * post a request body through ApiRetrofit on an IO thread, observe on the main thread, and keep
 * the Disposable from onSubscribe so onError and onComplete can dispose it. Code "000" passes the
 * response to the view, other codes toast the server's msg, and network errors call view.onFaild.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.WalletContract;
import com.garvoro.dd.bdb.Model.DealModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WalletPresenter implements WalletContract.IWalletPresenter {

    private Context context;
    private WalletContract.IWalletView view;

    public WalletPresenter(Context context, WalletContract.IWalletView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getDealList(RequestBody body, boolean isLoadMore) {
        (ApiRetrofit.getInstance(this.context).getServer().walletList(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Each Observer instance holds its own Disposable, so a list request and a
                    // transfer running at once do not share one.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDeals((BaseResultModel<List<DealModel>>) o);
                    }

                    public void handleDeals(BaseResultModel<List<DealModel>> model) {
                        // The response is forwarded even when null, so the view must accept a null
                        // list.
                        if (model.getCode().equals("000")) {
                            view.getDatas(model.getResponse(), isLoadMore);
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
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
                        // Only the list request signals LoadComplete, passing back the isLoadMore
                        // flag it was called with.
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }

    /**
     * Sends the transfer-out body to walletTrans and hands the resulting DealModel to
     * view.onSuccessful.
     */
    @Override
    public void onCastOut(RequestBody body) {
        (ApiRetrofit.getInstance(context).getServer().walletTrans(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleTransfer((BaseResultModel<DealModel>) o);
                    }

                    public void handleTransfer(BaseResultModel<DealModel> model) {
                        // A code other than "000" gives only a toast; onComplete then disposes the
                        // subscription without notifying the view.
                        if (model.getCode().equals("000")) {
                            view.onSuccessful(model.getResponse());
                        } else {
                            CommonUtil.showToast(context, model.getMsg());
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
                        own.dispose();
                    }
                });
    }
}
