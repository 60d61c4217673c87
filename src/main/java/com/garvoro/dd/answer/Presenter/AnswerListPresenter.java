/*
 * Fetches a filtered question list and hands it to the view. getList sends the request body on an
 * IO thread, receives the response on the main thread, and passes the list along with the
 * isRefresh flag so the view can tell a refresh apart from a further page. A response code of
 * "000" sends the data to the view; any other code shows the server message as a toast.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.AnswerListContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class AnswerListPresenter implements AnswerListContract.IAnsPresenter {
    private Context context;
    private AnswerListContract.IAnsView view;
    public AnswerListPresenter(Context context, AnswerListContract.IAnsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getList(RequestBody requestBody, final boolean isRefresh) {
        AnswerRetrofit.getInstance(context).getServer().listQuestionByFilter(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    // Holds this subscription so the observer can dispose of itself once the
                    // stream errors or completes.
                    private Disposable self;
                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                    }
                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }
                    // onNext's raw BaseResultModel arrives here typed as a list of AnswerModel;
                    // the element type is not checked at runtime.
                    public void handleResult (BaseResultModel<List<AnswerModel>> model){
                        LogUtil.v("aria","请求成功!");
                        // Only "000" counts as success. Any other code leaves the view's data
                        // unchanged and only shows the message. getCode must not return null here.
                        if (model.getCode().equals("000")){
                           view.getData(model.getData(),isRefresh);
                        }else{
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                       // On this path the view gets onFaild with a fixed message; LoadComplete is
                       // called only from onComplete.
                       view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        self.dispose();
                    }
                    @Override
                    public void onComplete() {
                        // Runs after a successful stream, with the same isRefresh flag that was
                        // given to getList.
                        view.LoadComplete(isRefresh);
                        self.dispose();
                    }
                });
    }
}
