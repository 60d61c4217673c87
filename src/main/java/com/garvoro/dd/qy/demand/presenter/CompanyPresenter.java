/*
 * Loads one company's information for display. getCompanyMsg posts the RequestBody through
 * ApiRetrofit on the IO scheduler and handles the reply on the main thread. A network error
 * reaches onFaild with the request_fail string plus the throwable. A "100" code shows the
 * operation_fail tip. Otherwise a non-null TendersCompanyModel is passed to showMsg.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.CompanyMsgContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class CompanyPresenter implements CompanyMsgContract.CompanyMsgPresenter{

    /**
     * Used to look up ApiRetrofit and to read the request_fail and operation_fail strings.
     */
    private Context context;
    private CompanyMsgContract.CompanyMsgView companyMsgView;

    public CompanyPresenter(Context context, CompanyMsgContract.CompanyMsgView companyMsgView) {
        this.context = context;
        this.companyMsgView = companyMsgView;
    }

    @Override
    public void getCompanyMsg(RequestBody body) {

        ApiRetrofit.getInstance(context).getServer().getCompanyMsg(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<TendersCompanyModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<TendersCompanyModel>  baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        companyMsgView.onFaild(context.getResources().getString(R.string.request_fail)+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // getCode() is dereferenced directly, so the reply must carry a code. When the
                    // code is not "100" but the response is null, only an error is logged and the
                    // view receives no call at all.
                    public void handleResult(BaseResultModel<TendersCompanyModel> baseResultModel) {

                        //100表示操作失败
                        if (baseResultModel.getCode().equals("100")){
                            companyMsgView.showTip(context.getResources().getString(R.string.operation_fail));
                        }else {
                            if (baseResultModel.getResponse() == null){
                                LogUtil.e("error","上一个下一个按钮因为电工和项目经理身份接口不同无法获得数据，所以功能作废");
                            }else {
                                companyMsgView.showMsg(baseResultModel.getResponse());
                            }

                        }

                    }
                });




    }
}
