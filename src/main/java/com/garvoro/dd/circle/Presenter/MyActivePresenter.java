/*
 * Loads one of two activity lists, chosen by the type argument, and returns it on the main thread
 * through IMyActiveView. Both branches share the same observer logic and differ only in the server
 * endpoint. The type is echoed back in getListRes so the view can tell which list arrived. A
 * normal finish ends with LoadComplete carrying the load-more flag. Any type value other than 0 or
 * 1 starts no request and produces no view callback.
 */
package com.garvoro.dd.circle.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.circle.Contract.MyActiveContract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MyActivePresenter implements MyActiveContract.IMyActivePresenter {
    private MyActiveContract.IMyActiveView view;
    private Context context;

    /**
     * Takes the view first and the context second, the reverse of JobListPresenter and the news
     * presenters.
     */
    public MyActivePresenter(MyActiveContract.IMyActiveView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * @param body
     * @param isLoadMore
     * @param type 0: loads via myJobActive, 1: loads via myActive
     */
    @Override
    public void getMyActiveList(RequestBody body, final boolean isLoadMore, final int type) {
        // Type 0 and type 1 build identical pipelines, so a change to the result handling must be
        // made in both branches to keep them in step.
        if (type == 0) {
            ApiRetrofit.getInstance(context).getServer().myJobActive(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResultModel<List<CircleBarModel>>>() {
                        private Disposable subscription;

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            subscription = disposable;
                        }

                        @Override
                        public void onNext(BaseResultModel<List<CircleBarModel>> listBaseResultModel) {
                            handleResult(listBaseResultModel);
                        }

                        public void handleResult(BaseResultModel<List<CircleBarModel>> result) {
                            LogUtil.v("aria", "请求成功!");
                            // Only code "000" forwards the list. Other codes show the server
                            // message as a toast and pass the view no list, while onComplete still
                            // sends LoadComplete.
                            if (result.getCode().equals("000")) {
                                view.getListRes(result.getResponse(), isLoadMore, type);
                            } else {
                                CommonUtil.showToast(context, result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria", e.toString());
                            // LoadComplete is not called after an error.
                            subscription.dispose();
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext on a normal finish, so the view hears LoadComplete
                            // after both a success and a non-"000" reply.
                            view.LoadComplete(isLoadMore);
                            subscription.dispose();
                        }
                    });
        }else if (type == 1){
            ApiRetrofit.getInstance(context).getServer().myActive(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResultModel<List<CircleBarModel>>>() {
                        // Separate from the type 0 subscription field, because each observer owns
                        // its own disposable.
                        private Disposable subscription;

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            subscription = disposable;
                        }

                        @Override
                        public void onNext(BaseResultModel<List<CircleBarModel>> listBaseResultModel) {
                            handleResult(listBaseResultModel);
                        }

                        public void handleResult(BaseResultModel<List<CircleBarModel>> result) {
                            LogUtil.v("aria", "请求成功!");
                            if (result.getCode().equals("000")) {
                                // The type 1 result is tagged with type so the view can keep it
                                // apart from type 0 results.
                                view.getListRes(result.getResponse(), isLoadMore, type);
                            } else {
                                CommonUtil.showToast(context, result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures report a fixed message rather than server text, because no
                            // reply body was parsed.
                            view.onFaild("请求失败");
                            LogUtil.v("aria", e.toString());
                            subscription.dispose();
                        }

                        @Override
                        public void onComplete() {
                            view.LoadComplete(isLoadMore);
                            subscription.dispose();
                        }
                    });
        }

    }
}
