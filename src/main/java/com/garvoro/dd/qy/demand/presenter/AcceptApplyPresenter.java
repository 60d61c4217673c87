/*
 * Sends accept-list, accept-check and reply-list requests through the shared ApiRetrofit server
 * and passes the results to an AcceptApplyView. Each method builds an RxJava chain that runs the
 * network call on the io scheduler and delivers onNext and onError on the Android main thread, so
 * every view callback runs there. A response code of "100" counts as failure and any other code as
 * success. List results go to showList together with the caller's refresh or load-more flag. The
 * presenter holds only the context and view given to its constructor and keeps no state between
 * calls.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.AcceptApplyContract;
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class AcceptApplyPresenter implements AcceptApplyContract.AcceptApplyPresenter {
    /**
     * Used both to obtain the ApiRetrofit instance and to resolve the string resources shown on
     * failure.
     */
    private Context context;
    private AcceptApplyContract.AcceptApplyView view;

    public AcceptApplyPresenter(Context context, AcceptApplyContract.AcceptApplyView view){
        this.context=context;
        this.view=view;
    }


    @Override
    public void getAcceptList(RequestBody json,final boolean refresh) {
        // Three outcomes are possible: code "100" gives operation_fail, an empty list gives no_msg
        // instead of an empty showList, and otherwise the list goes out with the refresh flag. For
        // example, code "200" with two items gives showList(those two items, refresh).
        ApiRetrofit.getInstance(context).getServer().getAcceptList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast does not check the List<AcceptApplyModel> type argument at run
                        // time, because of erasure; element types are only checked when the view
                        // reads the items.
                        handleResult((BaseResultModel<List<AcceptApplyModel>>)o);
                    }

                    // Errors from this request are passed to the view through onFaild.
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<AcceptApplyModel>> model){
                        if(model.getCode().equals("100")){
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        }
                        else if(model.getResponse().isEmpty()){
                            view.onFaild(context.getResources().getString(R.string.no_msg));
                        }
                        else{
                            view.showList(model.getResponse(),refresh);
                        }
                    }
                });
    }

    @Override
    public void checkAccept(RequestBody json) {
        // No emptiness check happens here: for any code other than "100", the whole model goes to
        // onSuccessful and the view reads what it needs from it.
        ApiRetrofit.getInstance(context).getServer().checkAccept(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel model){
                        if(model.getCode().equals("100")){
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        }
                        else{
                            view.onSuccessful(model);
                        }
                    }
                });
    }


    @Override
    public void getCheckReplyList(RequestBody json, final boolean isLoadMore) {
        // Unlike getAcceptList, this method logs errors before reporting them. A "100" code shows
        // a ToastUtil message instead of calling onFaild. An empty response still reaches
        // showList, with isLoadMore in the flag position.
        ApiRetrofit.getInstance(context).getServer().getCheckReplyList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<AcceptApplyModel>>)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                        view.onFaild("请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<AcceptApplyModel>> model){
                        // With the constant first, a null code does not match, so it takes the
                        // success branch.
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }
                        else{
                            view.showList(model.getResponse(),isLoadMore);
                        }
                    }
                });
    }

}
