/*
 * Sends the favourites requests (fetch the list, add an item, remove an item) and routes each
 * reply to the view or to a toast. Each public method builds an RxJava chain that runs the call on
 * the io scheduler and delivers on the Android main thread. An anonymous Observer casts each
 * emission to BaseResultModel and checks its code. A code of "000" reaches the view through
 * showList or showTip, and any other code shows the server's message as a toast. Network errors
 * are only logged, and no subscription handle is kept, so nothing here can cancel a request.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZCollectionContract;
import com.garvoro.dd.wz.Model.WZCollectionModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WZCollectionPresenter implements WZCollectionContract.WZCollectionPresenter {

    /**
     * Used only to obtain the ApiRetrofit instance; toasts use MainApp.getContext() instead.
     */
    private Context context;
    private WZCollectionContract.WZCollectionView view;

    public WZCollectionPresenter(Context context, WZCollectionContract.WZCollectionView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getCollectionsList(RequestBody data, final boolean isRefresh) {
        ApiRetrofit.getInstance(context).getServer().getCollectionList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The Disposable is dropped, so the request runs to completion even if the
                    // view goes away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        // The raw Observer receives Object, and the cast assumes the service emits
                        // a BaseResultModel. The element type List<WZCollectionModel> is only
                        // assumed when the call reaches handleCollections.
                        handleCollections((BaseResultModel)result);
                    }

                    // The user sees nothing on a network failure; only the log records it.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // With the "000" literal on the left, a null code falls into the else branch
                    // and shows a toast instead of throwing.
                    public void handleCollections(BaseResultModel<List<WZCollectionModel>> result){
                        if ("000".equals(result.getCode())) {
                            // The response list is passed on without a null or empty check.
                            view.showList(result.getResponse() ,isRefresh);
                        } else {
                            CommonUtil.showToast(MainApp.getContext(), result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void addCollection(RequestBody data) {
        ApiRetrofit.getInstance(context).getServer().addCollection(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        handleAdd((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Only the code matters here; the response body is never read.
                    public void handleAdd(BaseResultModel result) {
                        if ("000".equals(result.getCode())) {
                            view.showTip("添加成功!");
                        } else {
                            CommonUtil.showToast(MainApp.getContext(), result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void removeCollection(RequestBody data) {
        ApiRetrofit.getInstance(context).getServer().removeCollection(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        handleRemove((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Same shape as handleAdd; only the tip text differs.
                    public  void handleRemove(BaseResultModel result) {
                        if ("000".equals(result.getCode())) {
                            view.showTip("移出收藏!");
                        } else {
                            CommonUtil.showToast(MainApp.getContext(), result.getMsg());
                        }
                    }
                });
    }
}
