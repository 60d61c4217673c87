/*
 * Fetches user info through AnswerRetrofit's userInfo, with the request on the io scheduler and
 * the callbacks on the Android main thread. The raw response is cast to a BaseResultModel of
 * ExportModel. A code of "000" hands the model to view.onSuccessful, and any other code shows the
 * server message as a toast. A transport error calls onFaild with a fixed message, and the
 * terminal callbacks dispose through the dataDisposable field.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.MyContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class MyPresenter implements MyContract.IMyPresenter {

    private Context context;
    private MyContract.IMyView view;
    /**
     * This holds the latest getData subscription, and a second call overwrites it. Each observer's
     * terminal callback disposes whatever the field holds at that moment.
     */
    private Disposable dataDisposable;
    public MyPresenter(Context context, MyContract.IMyView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody body) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        answerRetrofit.getServer().userInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<ExportModel>)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        dataDisposable =d;
                    }

                    public void handleResult(BaseResultModel<ExportModel> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            // model.getData() is passed on without a null check, so onSuccessful
                            // must accept null data.
                            view.onSuccessful(model.getData());
                        }else{
                            //异常码及展示
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        dataDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        dataDisposable.dispose();
                    }
                });
    }
}
