/*
 * Loads one page of posts for a list. getBarInfoList sends the caller's body to getBarList on the
 * io scheduler. On the main thread it passes the list and isLoadMore to view.getBarResult, then
 * calls view.LoadComplete. The Disposable from onSubscribe is kept so the subscription is disposed
 * once the call ends.
 */
package com.garvoro.dd.circle.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.circle.Contract.BarListCotract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class BarListPresenter implements BarListCotract.IBarListPresenter{
    private Context context;
    private BarListCotract.IBarListView view;

    public BarListPresenter(Context context, BarListCotract.IBarListView view) {
        super();
        this.context = context;
        this.view = view;
    }

    /**
     * 查询更多
     * @param body
     * @param isLoadMore
     */
    @Override
    public void getBarInfoList(RequestBody body, final boolean isLoadMore) {
        Observable<BaseResultModel<List<CircleBarModel>>> observable = ApiRetrofit.getInstance(context).getServer().getBarList(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<CircleBarModel>>>() {
                    // Set in onSubscribe, which RxJava calls before onNext, onError or onComplete,
                    // so it is never null when those dispose it.
                    private Disposable current;

                    @Override
                    public void onSubscribe(Disposable d) {
                        current = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<CircleBarModel>> value) {
                        handleResponse(value,isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports failure and disposes, but skips LoadComplete.
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        current.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                        current.dispose();
                    }
                });
    }
    /**
     * 处理返回的数据
     * @param value
     * @param isLoadMore
     */
    private void handleResponse(BaseResultModel<List<CircleBarModel>> value, boolean isLoadMore) {
        LogUtil.v("aria","请求成功!");
        // Only code "000" is success; otherwise the server msg is shown and getBarResult is not
        // called.
        if (!value.getCode().equals("000")){
            CommonUtil.showToast(context,value.getMsg());
        }else{
            // The list is handed over even if the response is null, so getBarResult has to accept
            // null.
            view.getBarResult(value.getResponse(),isLoadMore);
        }
    }
}
