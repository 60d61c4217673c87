/*
 * Requests activity order data through checkAct for a check-activity view. getMyActivity runs the
 * network call on the IO scheduler and delivers the reply on the Android main thread. An envelope
 * with code "000" hands its response to onSuccessful, any other code shows the server message as a
 * toast, and a transport or parse failure calls onFaild. The Disposable captured in onSubscribe is
 * stored in a field and disposed when the stream completes or fails.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.CheckActContract;
import com.garvoro.dd.bdb.Model.ActivityOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class CheckActPresenter implements CheckActContract.ICheckPresenter {

    private Disposable disposable;
    private Context context;
    private CheckActContract.ICheckView view;
    public CheckActPresenter(Context context, CheckActContract.ICheckView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void getMyActivity(RequestBody body) {

        ApiRetrofit.getInstance(context).
                getServer().checkAct(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Kept so that onError and onComplete can dispose it; a second getMyActivity
                    // call overwrites the field before an earlier call finishes.
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    // The raw Observer receives an untyped Object; the cast assumes a
                    // BaseResultModel, and its ActivityOrderModel type argument is not checked at
                    // runtime.
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<ActivityOrderModel>) value);
                    }

                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    public void onComplete() {
                        disposable.dispose();
                    }

                    //请求成功
                    public void handleResult(BaseResultModel<ActivityOrderModel> result) {
                        LogUtil.v("aria", "请求成功!");

                        if (result.getCode().equals("000")) {
                            // Unlike the other handlers in these presenters, the response is
                            // passed on without a null check, so the view may receive null.
                            view.onSuccessful(result.getResponse());
                        }

                        else {
                            // Non-"000" codes reach the user only as a toast; the view gets no
                            // callback for them.
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
