/*
 * Runs three course requests for one view: course detail, add favorite and remove favorite. Each
 * goes out on the io scheduler and is delivered on the main thread; code "000" results go to a
 * view success callback, other codes to onFaild with the server message, and transport errors to
 * onFaild with a fixed text. Each method keeps its Disposable in its own field, set in onSubscribe
 * and disposed on error or completion, so a field holds the subscription of that method's most
 * recent call.
 */
package com.garvoro.dd.train.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.train.Contract.ClassContract;
import com.garvoro.dd.train.Model.ClassModel;
import com.garvoro.dd.train.httpClient.TrainRetrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ClassPresenter implements ClassContract.IClassPresenter {

    private ClassContract.IClassView view;
    private Context context;
    private Disposable courseDisposable;
    private Disposable collectDisposable;
    private Disposable unCollectDisposable;

    public ClassPresenter(Context context,ClassContract.IClassView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody body) {
        TrainRetrofit.getInstance(context).getTrainApiServer().courseView(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        courseDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so this cast relies on courseView
                        // emitting BaseResultModel<ClassModel>; any other type throws
                        // ClassCastException here.
                        BaseResultModel<ClassModel> result = (BaseResultModel<ClassModel>) o;
                        LogUtil.v("aria", "请求成功!");
                        // getCode() must be non-null here, because equals is called on it.
                        if (result.getCode().equals("000")) {
                            // A "000" result with null data only logs, so the view gets no
                            // callback at all.
                            if (result.getData() != null) {
                                view.onSuccessful(result.getData());
                            } else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            view.onFaild(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("aria",e.toString());
                        // Disposes whatever courseDisposable holds at this moment, which is the
                        // subscription of the latest getData call.
                        courseDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // onError and onComplete never both run for one subscription, so this
                        // dispose happens once per finished request.
                        courseDisposable.dispose();
                    }
                });
    }

    /**
     * 加入收藏
     * @param body 请求参数
     */
    @Override
    public void getCollection(RequestBody body) {
        TrainRetrofit.getInstance(context).getTrainApiServer().addCourseFavorite(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        collectDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Used without a type argument because only the code and message are read.
                        BaseResultModel result = (BaseResultModel) o;
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            // On success the view receives only the server's message text, not any
                            // data.
                            view.getCollectionRes(result.getMsg());
                        } else {
                            view.onFaild(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("aria",e.toString());
                        collectDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        collectDisposable.dispose();
                    }
                });
    }

    /**
     * 取消收藏
     * @param body 请求参数
     */
    @Override
    public void getUnCollect(RequestBody body) {
        // Same flow as getCollection against delectCourseFavorite, reporting success through
        // getUnCollectRes.
        TrainRetrofit.getInstance(context).getTrainApiServer().delectCourseFavorite(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        unCollectDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel result = (BaseResultModel) o;
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            view.getUnCollectRes(result.getMsg());
                        } else {
                            view.onFaild(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("aria",e.toString());
                        // unCollectDisposable is separate from collectDisposable, so an add and a
                        // remove running together do not dispose each other's subscription.
                        unCollectDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        unCollectDisposable.dispose();
                    }
                });
    }

    @Override
    public void getJoin(RequestBody body) {

    }

    @Override
    public void getQuit(RequestBody body) {

    }
}
