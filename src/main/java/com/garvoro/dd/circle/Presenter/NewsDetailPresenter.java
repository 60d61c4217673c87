/*
 * Backs a news detail screen with three separate requests: the detail itself, a page of comments,
 * and posting a new comment. Each runs on an IO thread and reports to IDetailView on the main
 * thread. "000" is the success code, and any other code is shown to the user as a toast of the
 * server message. None of the observers keeps its Disposable, and transport failures all produce
 * the same fixed onFaild message.
 */
package com.garvoro.dd.circle.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.circle.Contract.NewsDetailsCotract;
import com.garvoro.dd.circle.Model.NewsDetailModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class NewsDetailPresenter implements NewsDetailsCotract.IDetailPresenter {
    private Context context;
    private NewsDetailsCotract.IDetailView view;

    public NewsDetailPresenter(Context context, NewsDetailsCotract.IDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Delivers the detail only when the reply is a success with a non-null response. No
     * loading-finished callback exists for this request, so onComplete does nothing.
     */
    @Override
    public void getDetails(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getNewsDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<NewsDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseResultModel<NewsDetailModel> newsDetailModelBaseResultModel) {
                        handleDetailResult(newsDetailModelBaseResultModel);
                    }

                    public void handleDetailResult(BaseResultModel<NewsDetailModel> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            if (result.getResponse() != null) {
                                view.onSuccessful(result.getResponse());
                            }else {
                                // A success with no data is only logged, leaving the view without
                                // any callback for this load.
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Works like the list presenters: the load-more flag travels with the comments and with
     * LoadComplete, so the view can tell a reload from an appended page.
     */
    @Override
    public void getCommentList(RequestBody body, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getCommentList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<CommentModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseResultModel<List<CommentModel>> listBaseResultModel) {
                        handleCommentResult(listBaseResultModel);
                    }

                    public void handleCommentResult(BaseResultModel<List<CommentModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            // The response goes to the view as received, with no null check, so a
                            // success without data reaches getCommentRes as null.
                            view.getCommentRes(result.getResponse(),isLoadMore);
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure onComplete is not called, so LoadComplete is skipped and
                        // onFaild is the view's only signal.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Also reached after a non-"000" reply, since the toast path still
                        // completes normally.
                        view.LoadComplete(isLoadMore);
                    }
                });
    }

    @Override
    public void sendComment(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().sendComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<CommentModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseResultModel<CommentModel> commentModelBaseResultModel) {
                        handleSendResult(commentModelBaseResultModel);
                    }

                    public void handleSendResult(BaseResultModel<CommentModel> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            if (result.getResponse() != null){
                                view.sendRes(result.getResponse());
                            }else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            // A rejected comment is reported only as a toast; the view's onFaild
                            // is used just for transport errors.
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    // Nothing is released or signalled on completion; the send result arrives
                    // solely through onNext.
                    @Override
                    public void onComplete() { }
                });
    }
}
