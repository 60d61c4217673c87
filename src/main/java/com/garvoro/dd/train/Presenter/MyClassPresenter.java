/*
 * Loads pages of public or internal course lists through one shared load method: each getter picks
 * the API call and an isPrivate flag, and isLoadMore passes through unchanged to the view
 * callbacks. The Disposable from onSubscribe is not kept, so a request cannot be cancelled from
 * this class.
 */
package com.garvoro.dd.train.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.train.Contract.MyClassContract;
import com.garvoro.dd.train.Model.ClassModel;
import com.garvoro.dd.train.httpClient.TrainRetrofit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 查询课程列表
 */

public class MyClassPresenter implements MyClassContract.IMyPPresenter {

    private MyClassContract.IMyPView view;

    public MyClassPresenter(Context context, MyClassContract.IMyPView view) {
        this.context = context;
        this.view = view;
    }

    private Context context;

    /**
     * 获取公共课程列表
     * @param body 请求参数
     */
    @Override
    public void getPublicClass(RequestBody body, boolean isLoadMore) {
        load(TrainRetrofit.getInstance(context).getTrainApiServer().commonCourseList(body), false, isLoadMore);
    }

    /**
     * 获取内训课程信息
     * @param body 请求参数
     */
    @Override
    public void getPrivateClass(RequestBody body, boolean isLoadMore) {
        // true routes a "000" result to view.getPrivate; getPublicClass passes false to reach
        // view.getPublic.
        load(TrainRetrofit.getInstance(context).getTrainApiServer().internalCourseList(body), true, isLoadMore);
    }

    /**
     * A "000" page goes to getPublic or getPrivate; the list's spinner is stopped either way.
     */
    private void load(Observable<BaseResultModel<List<ClassModel>>> request, final boolean isPrivate, final boolean isLoadMore) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ClassModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<List<ClassModel>> result) {
                        // Comparing from the literal side makes a null code count as a failure
                        // instead of throwing.
                        if (!"000".equals(result.getCode())) {
                            view.onFaild(result.getMsg());
                        } else if (isPrivate) {
                            // The data is passed on as it is and may be null.
                            view.getPrivate(result.getData(), isLoadMore);
                        } else {
                            view.getPublic(result.getData(), isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        // RxJava delivers either onError or onComplete, not both, so LoadComplete
                        // runs once per finished request; a non-"000" reply gets onFaild from
                        // onNext and then LoadComplete from onComplete.
                        view.LoadComplete(isLoadMore);
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                    }
                });
    }

}
