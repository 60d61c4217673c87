/*
 * Requests a list of DictModel entries for a kind and hands it to the view. The call runs on an io
 * thread and its result on the main thread. A "000" code with a body calls onSuccessful. A
 * non-"000" code shows the server's message as a toast. A transport error calls onFaild. The
 * subscription kept in a field is disposed when the stream errors or completes.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class GetKindPresenter implements GetKindContract.IGetKindPresenter {
    private GetKindContract.IGetKindView view;
    private Context context;

    public GetKindPresenter(Context context, GetKindContract.IGetKindView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Set in onSubscribe, so overlapping getKind calls leave it pointing at the newest
     * subscription, and that one is the one disposed.
     */
    private Disposable disposable;

    @Override
    public void getKind(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getKind(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                // Unchecked cast: the Observer is raw, so the list element type is assumed, not
                // checked when the value arrives.
                handleResult((BaseResultModel<List<DictModel>>) value);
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

            public void handleResult(BaseResultModel<List<DictModel>> baseModel){
                //code=000 请求成功
                if (baseModel.getCode().equals("000")){
                    // An empty list is non-null and still reaches onSuccessful. Only a null body
                    // is held back, with a log line.
                    if (baseModel.getResponse()!=null){
                        view.onSuccessful(baseModel.getResponse());
                    }else {
                        LogUtil.v("aria","数据为空");
                    }
                }else {
                    // Server-side failures reach the user as a toast, not through onFaild, so the
                    // view cannot react to them in code.
                    CommonUtil.showToast(context,baseModel.getMsg());
                }
            }
        });
    }
}
