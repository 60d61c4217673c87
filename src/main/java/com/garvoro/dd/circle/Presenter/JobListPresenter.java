/*
 * Fetches the job list through the shared ApiRetrofit server, running the request on an IO thread
 * and handing the outcome to an IBarListView on the main thread. A call ends in one of two ways: a
 * failure callback, or a result followed by LoadComplete with the same load-more flag.
 */
package com.garvoro.dd.circle.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.circle.Contract.BarListCotract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Loads the job list and hands it to the view together with the load-more flag, so the view can tell
 * a reload from an appended page.
 */
public class JobListPresenter implements BarListCotract.IBarListPresenter {
    private Context context;
    private BarListCotract.IBarListView listView;
    public JobListPresenter(Context context,BarListCotract.IBarListView view){
        this.context = context;
        this.listView = view;
    }

    @Override
    public void getBarInfoList(RequestBody body, final boolean isLoadMore) {
        // Each call builds its own request and observer, so overlapping calls each reach the view
        // on their own.
        ApiRetrofit.getInstance(context).getServer().getJobList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<CircleBarModel>>>() {
                    // Set in onSubscribe and disposed in whichever terminal callback runs, since
                    // RxJava delivers only one of onError or onComplete.
                    private Disposable own;
                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<CircleBarModel>> listBaseResultModel) {
                        handleResult(listBaseResultModel);
                    }

                    public void handleResult(BaseResultModel<List<CircleBarModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        // "000" marks success. For any other code the server message is shown as a
                        // toast and the view gets no list, though onComplete still calls
                        // LoadComplete.
                        if (result.getCode().equals("000")) {
                            listView.getBarResult(result.getResponse(),isLoadMore);
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse failure shows a fixed message and skips
                        // LoadComplete, since onComplete does not follow onError.
                        listView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        listView.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }
}
