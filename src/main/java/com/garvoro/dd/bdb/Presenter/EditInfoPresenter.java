/*
 * Submits edited engineer info and delivers the updated EngineerModel to the view. The request
 * runs on an io thread and the result is handled on the main thread. A "000" code with a body
 * calls onSuccessful. A non-"000" code shows the server message as a toast. A transport error
 * calls onFaild. The subscription is held in a field and disposed when the stream ends either way.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.EditInfoContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class EditInfoPresenter implements EditInfoContract.IEditPresenter {
    private EditInfoContract.IEditView view;
    private Context context;

    public EditInfoPresenter(Context context,EditInfoContract.IEditView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Assigned in onSubscribe and disposed in onError or onComplete, so it refers to the most
     * recently started onEditInfo call.
     */
    private Disposable disposable;

    @Override
    public void onEditInfo(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().onEditInfo(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((BaseResultModel<EngineerModel>) value);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                disposable.dispose();
            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }

            public void handleResult(BaseResultModel<EngineerModel> baseModel){
                //code=000 请求成功
                if (baseModel.getCode().equals("000")){
                    // A "000" code with no body only writes a log line. The view then receives
                    // neither onSuccessful nor onFaild for this request.
                    if (baseModel.getResponse()!=null){
                        view.onSuccessful(baseModel.getResponse());
                    }else {
                        LogUtil.v("aria","数据为空");
                    }
                }else {
                    // Non-"000" results use a toast with the server's msg instead of onFaild, so
                    // the view gets no callback here either.
                    CommonUtil.showToast(context,baseModel.getMsg());
                }
            }
        });
    }
}
