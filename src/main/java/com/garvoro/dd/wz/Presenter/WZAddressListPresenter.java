/*
 * Drives an address list screen with three server calls: fetching a page of addresses, setting the
 * default and deleting one. Every call sends the caller's RequestBody through ApiRetrofit on the
 * io scheduler and delivers results on the main thread. The list fetch threads its isLoadMore flag
 * through to both the result and the completion callback; set-default reports a fixed success
 * text; delete asks the view to refresh after any reply.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Contract.WZAddressListContract;
import com.garvoro.dd.wz.Model.WZAddressModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WZAddressListPresenter implements WZAddressListContract.WZAdressListPresenter {
    private Context context;
    private WZAddressListContract.WZAddressListView view;
    /**
     * Each holds the Disposable of the latest call of its kind and is overwritten by the next one,
     * so the code expects at most one set-default and one delete request in flight at a time.
     */
    private Disposable setDefaultDisposable, deleteDisposable;

    public WZAddressListPresenter(Context context, WZAddressListContract.WZAddressListView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getWZAdressList(RequestBody body, final boolean isLoadMore) {

        // isLoadMore is captured by the anonymous observer, hence final, and reaches the view
        // unchanged in both getWZAdressResult and LoadComplete.
        ApiRetrofit.getInstance(context).getServer().getWZAddressList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleListResult(baseResultModel, isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with onError or onComplete but never both, so after
                        // a failure LoadComplete is not called and only onFaild reaches the view.
                        view.onFaild("请求失败");
                        LogUtil.e("xyc", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        //应该在view层去关闭刷新界面
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }

    /**
     * A 000 reply passes the list and the flag on; any other code shows the server's msg and the
     * view receives no list.
     */
    private void handleListResult(BaseResultModel<List<WZAddressModel>> baseResultModel, boolean isLoadMore) {
        if (baseResultModel.getCode().equals("000")) {
            view.getWZAdressResult(baseResultModel.getResponse(), isLoadMore);
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void setDefaultAddress(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().setWZAddressDefault(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDefaultDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleSetDefaultResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("postError", e.toString());
                        setDefaultDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        setDefaultDisposable.dispose();
                    }
                });
    }

    /**
     * Success shows a fixed message rather than the server's msg; failure shows the server's msg
     * as a toast.
     */
    private void handleSetDefaultResult(BaseResultModel baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            view.setDefaultRes("设置成功");
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void deleteAddress(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().removeWZAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        deleteDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleDeleteResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call only disposes; neither onFaild nor refreshAfterDelete
                        // runs.
                        deleteDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        deleteDisposable.dispose();
                    }
                });
    }

    /**
     * Only code 100 counts as failure and adds a fixed toast; every other code, 000 included, is
     * taken as done. The refresh runs in both cases, e.g. a 100 reply shows the toast and then
     * calls refreshAfterDelete.
     */
    private void handleDeleteResult(BaseResultModel baseResultModel) {
        if (baseResultModel.getCode().equals("100")) {
            ToastUtil.tip("操作失败");
        }
        //刷新交给view层处理
        view.refreshAfterDelete();
    }
}
