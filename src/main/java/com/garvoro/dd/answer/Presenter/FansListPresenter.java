/*
 * Loads an expert fan list, and follows or unfollows an expert, through AnswerRetrofit. Each
 * request is subscribed on the io scheduler and observed on the Android main thread. Responses
 * from the raw Observer are cast to BaseResultModel, and a code of "000" counts as success. The
 * list call hands its data and the isLoadMore flag to getData and ends with LoadComplete. Follow
 * and unfollow report a bare success through getForceRes or getCancelRes. A non-success code
 * becomes a toast for the list, but goes to onFaild for follow and unfollow.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.FansContract;
import com.garvoro.dd.answer.Model.ExportModel;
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

public class FansListPresenter implements FansContract.IFansPresenter{
    private Context context;
    private FansContract.IFansView view;
    /**
     * Each field holds only the latest call's disposable. Overlapping calls of one kind overwrite
     * it. The list observer disposes its own d; the others dispose through the field.
     */
    private Disposable forceDisposable;
    private Disposable cancelDisposable;
    public FansListPresenter(Context context, FansContract.IFansView view){
        this.context = context;
        this.view = view;
    }

    /**
     * isLoadMore is final so the observer can hand it back to getData and LoadComplete.
     */
    @Override
    public void getList(RequestBody body, final boolean isLoadMore) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // The service is fetched again on each call. The request runs on io, and every callback
        // below runs on the main thread, so it may touch the view.
        answerRetrofit.getServer().listExpertFans(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<List<ExportModel>>)value);
                    }

                    // This belongs to this observer alone, so overlapping list calls never dispose
                    // each other's subscription through it. onSubscribe sets it before any
                    // emission.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable =d;
                    }

                    public void handleResult(BaseResultModel<List<ExportModel>> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            // isLoadMore is passed through unchanged from the caller, so the view
                            // receives the same flag it asked with.
                            view.getData(model.getData(),isLoadMore) ;
                        }else{
                            //异常码及展示
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // This runs only after a normal completion, including after a non-"000"
                        // toast. After an error, RxJava sends no onComplete, so only onFaild
                        // arrives.
                        view.LoadComplete(isLoadMore);
                        disposable.dispose();
                    }
                });
    }

    @Override
    public void getForce(RequestBody body) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // This is the follow request. Its response is read only for its code and message, and its
        // data is never used.
        answerRetrofit.getServer().concernExpert(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        forceDisposable =d;
                    }

                    // Unlike getList, a non-"000" code goes to onFaild with the server message.
                    // That is the same callback used for transport failures, so the view cannot
                    // tell the two apart by the callback alone.
                    public void handleResult(BaseResultModel model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            view.getForceRes();
                        }else{
                            //异常码及展示
                            view.onFaild(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        forceDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        forceDisposable.dispose();
                    }
                });
    }

    @Override
    public void getCancel(RequestBody body) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // The unfollow call mirrors getForce step for step. It differs only in its endpoint, its
        // field cancelDisposable, and reporting success through getCancelRes.
        answerRetrofit.getServer().cancelConcernExpert(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        cancelDisposable =d;
                    }

                    public void handleResult(BaseResultModel model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            view.getCancelRes();
                        }else{
                            //异常码及展示
                            view.onFaild(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        cancelDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        cancelDisposable.dispose();
                    }
                });
    }
}
