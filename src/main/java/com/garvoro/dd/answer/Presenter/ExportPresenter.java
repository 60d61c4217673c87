/*
 * Fetches expert lists and submits expert validation through AnswerRetrofit. Each request runs on
 * the io scheduler and delivers its callbacks on the Android main thread to an ExportContract
 * view. Each call builds its own anonymous Observer, which casts the raw response to
 * BaseResultModel. A code of "000" passes the data to the view, and any other code shows the
 * server message as a toast. Transport failures reach view.onFaild with a fixed message, and each
 * observer disposes a subscription from its terminal callback.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.ExportContract;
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

public class ExportPresenter implements ExportContract.IExportPresenter {
    private Context context;
    private ExportContract.IExportView view;
    /**
     * This field holds the disposable of the latest registUser call. A newer call overwrites it.
     * A getList observer's terminal callback disposes its own subscription, and a registUser
     * observer's terminal callback disposes whatever its field holds at that moment.
     */
    private Disposable registDisposable;
    public ExportPresenter(Context context,ExportContract.IExportView view){
        this.context = context;
        this.view = view;
    }

    /**
     * isLoadMore is final so the anonymous observer can pass it back unchanged to getData and
     * LoadComplete.
     */
    @Override
    public void getList(RequestBody body,final boolean isLoadMore) {
        // The service is fetched on every call from the stored context. subscribeOn moves the
        // network work to the io pool, and observeOn brings every callback back to the main
        // thread, so the view can be called directly.
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        answerRetrofit.getServer().listExpertByFilter(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        // The Observer is raw, so each emission arrives as Object and is cast to
                        // the list response before it is handled.
                        handleResult((BaseResultModel<List<ExportModel>>)value);
                    }

                    // RxJava calls onSubscribe before any other callback, so this is set before
                    // onError or onComplete use it. Overlapping getList calls each keep their own.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    // For any code other than "000", no data reaches the view. If the stream then
                    // completes, onComplete still calls LoadComplete with the same isLoadMore.
                    public void handleResult(BaseResultModel<List<ExportModel>> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            view.getData(model.getData(),isLoadMore) ;
                        }else{
                            //异常码及展示
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets onFaild but never LoadComplete here, because RxJava sends
                        // no onComplete after onError. The view must end its loading state in
                        // onFaild.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                });
    }

    @Override
    public void registUser(RequestBody body) {
        // This uses the same threading as getList, but the subscription goes into the
        // registDisposable field instead of a field of the observer.
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        answerRetrofit.getServer().valiExpert(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<ExportModel>)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registDisposable =d;
                    }

                    public void handleResult(BaseResultModel<ExportModel> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            // On success, the single ExportModel goes to onSuccessful. This call
                            // has no completion callback to the view, only onSuccessful, a toast
                            // or onFaild.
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
                        registDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        registDisposable.dispose();
                    }
                });
    }
}
