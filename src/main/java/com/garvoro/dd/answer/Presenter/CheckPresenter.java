/*
 * Requests one expert record with the given body and passes it to the view. The call runs on an IO
 * thread and its result arrives on the main thread. A "000" code hands getData() to onSuccessful
 * as returned, null included, and any other code shows the server message as a toast. The
 * subscription is kept in a field so the observer can dispose of it when the stream errors or
 * completes.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.CheckContract;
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

public class CheckPresenter implements CheckContract.ICheckPresenter {
    private Context context;
    private CheckContract.ICheckView view;
    /**
     * Overwritten by each getData call, so after overlapping calls it refers only to the latest
     * subscription.
     */
    private Disposable disposable;
    public CheckPresenter(Context context, CheckContract.ICheckView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody requestBody) {
        AnswerRetrofit.getInstance(context).getServer().Expert(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }
                    public void handleResult (BaseResultModel<ExportModel> model){
                        LogUtil.v("aria","请求成功!");
                        if (model.getCode().equals("000")){
                            view.onSuccessful(model.getData());
                        }else{
                            // A failure code goes to a toast rather than to onFaild, so the view
                            // is not told about it.
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures reach onFaild with a fixed message instead
                        // of a server one.
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        disposable.dispose();
                    }
                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }
}
