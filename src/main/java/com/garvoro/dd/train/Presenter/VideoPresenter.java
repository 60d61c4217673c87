/*
 * Fetches a page of the video list as a BaseResultModel of a List of VideoModel and, on a "000"
 * reply, passes it with the caller's isLoadMore flag to view.getData. Other codes show a toast
 * with the server message, and transport errors go to onFaild. Each observer keeps its own
 * Disposable, disposed when the request ends.
 */
package com.garvoro.dd.train.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.train.Contract.VideoContract;
import com.garvoro.dd.train.Model.VideoModel;
import com.garvoro.dd.train.httpClient.TrainRetrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class VideoPresenter implements VideoContract.IVideoPresenter {

    private VideoContract.IVideoView view;
    private Context context;

    public VideoPresenter(Context context, VideoContract.IVideoView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getList(RequestBody body, final boolean isLoadMore) {
        TrainRetrofit.getInstance(context).getTrainApiServer().courseVideoList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    // Held per observer, so one getList call does not dispose another call's
                    // subscription.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Relies on courseVideoList emitting BaseResultModel<List<VideoModel>>;
                        // any other type throws ClassCastException here.
                        BaseResultModel<List<VideoModel>> result = (BaseResultModel<List<VideoModel>>) o;
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            view.getData(result.getData(), isLoadMore);
                        } else {
                            // The view gets no onFaild for a non-"000" reply, only the toast.
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                        // Follows every completed reply, whatever its code; a request that ends in
                        // error gets no LoadComplete.
                        view.LoadComplete(isLoadMore);
                    }
                });
    }
}
