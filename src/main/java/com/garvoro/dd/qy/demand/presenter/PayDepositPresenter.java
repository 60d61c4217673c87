/*
 * Submits a deposit payment through ApiRetrofit on the io scheduler and reports the result to a
 * PayDepositView on the main thread. Both transport errors and a server code of "100" reach the
 * view's onFaild.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.PayDepositContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PayDepositPresenter implements PayDepositContract.PayDepositPresenter {
    private Context context;
    private PayDepositContract.PayDepositView view;

    public PayDepositPresenter(Context context, PayDepositContract.PayDepositView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void payDeposit(RequestBody params) {
       // The body is passed unchanged to the server. The result is the raw BaseResultModel type.
       Observable<BaseResultModel> obv = ApiRetrofit.getInstance(this.context).getServer().payDeposit(params);
       obv.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<BaseResultModel>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(BaseResultModel baseResultModel) {
                        handlePayDeposit(baseResultModel);
                   }

                   @Override
                   public void onError(Throwable e) {
                       // The message is the request_fail text followed by the exception.
                       view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                   }

                   @Override
                   public void onComplete() {

                   }
                   // A code of "100" sends the operation_fail text to onFaild. The view therefore
                   // cannot tell a server-reported failure from a transport error by the callback
                   // alone, only by the text. Any other code passes the whole model to
                   // onSuccessful.
                   public void handlePayDeposit(BaseResultModel model){
                       if (model.getCode().equals("100")){
                           view.onFaild(context.getResources().getString(R.string.operation_fail));
                       } else {
                           view.onSuccessful(model);
                       }
                   }

               });
    }
}
