/*
 * Requests a page of news on an IO thread and reports it to INewsView on the main thread. It keeps
 * the subscription's Disposable so it can be released when the request ends.
 */
package com.garvoro.dd.circle.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.circle.Contract.NewsListCotract;
import com.garvoro.dd.circle.Model.NewsDetailModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Loads a page of news and hands it to the view together with the load-more flag.
 */
public class NewsListPresenter implements NewsListCotract.INewsPresenter {
    private Context context;
    private NewsListCotract.INewsView view;
    public NewsListPresenter(Context context, NewsListCotract.INewsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getNewsList(RequestBody body, final boolean isLoadMore) {
        // Each call makes its own request and observer, so each one carries back the load-more
        // flag it was called with.
        ApiRetrofit.getInstance(context).getServer().getNewsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<NewsDetailModel>>>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<NewsDetailModel>> listBaseResultModel) {
                        handleNewsListResult(listBaseResultModel);
                    }

                    public void handleNewsListResult(BaseResultModel<List<NewsDetailModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        // Code "000" forwards the list without a null check. Any other code shows
                        // the server message as a toast, and the view gets no list.
                        if (result.getCode().equals("000")) {
                            view.getNewsResult(result.getResponse(), isLoadMore);
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so LoadComplete is not sent after a failure,
                        // and the fixed text replaces the exception message.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Reached after onNext whether or not the code was "000", so LoadComplete
                        // follows a toast as well as a delivered list.
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }
}
