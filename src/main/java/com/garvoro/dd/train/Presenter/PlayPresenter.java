/*
 * Fetches one course video's detail on the io scheduler and hands it to the view on the main
 * thread: code "000" with data goes to onSuccessful, "000" without data only logs, other codes go
 * to onFaild with the server message, and errors go to onFaild with a fixed text. The subscription
 * is kept in disposable and disposed when the request ends.
 */
package com.garvoro.dd.train.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.train.Contract.VideoPlayContract;
import com.garvoro.dd.train.Model.VideoModel;
import com.garvoro.dd.train.httpClient.TrainRetrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PlayPresenter implements VideoPlayContract.IPlayPresenter {

    private VideoPlayContract.IPlayView view;
    private Context context;
    private Disposable disposable;

    public PlayPresenter(Context context, VideoPlayContract.IPlayView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody body) {
        TrainRetrofit.getInstance(context).getTrainApiServer().courseVideoDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Relies on courseVideoDetail emitting BaseResultModel<VideoModel>; any
                        // other type throws ClassCastException here.
                        BaseResultModel<VideoModel> result = (BaseResultModel<VideoModel>) o;
                        LogUtil.v("aria", "请求成功!");
                        // getCode() must not be null, since equals is called on it.
                        if (result.getCode().equals("000")) {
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
                        // disposable is shared by all getData calls, so when this runs it holds
                        // the latest call's subscription.
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }

}
