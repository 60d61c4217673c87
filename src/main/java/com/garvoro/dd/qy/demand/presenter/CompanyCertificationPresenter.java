/*
 * Drives company certification, company lookup, binding, editing and user-info requests. Each
 * method sends its RequestBody through ApiRetrofit on the IO scheduler and handles the single
 * reply on the main thread, reporting back through onFaild, onSuccessful, bindCompany, showTip,
 * delImgResult or showUserInfo. Replies are sorted by code: "100" is a failure everywhere; "101"
 * also fails in CompanyCertification with "企业已被注册". getUserInfo is the only method that requires
 * "000" for success. The two inspection methods call the same endpoint but read it in opposite
 * ways: inspectionCompany wants an existing company to bind, and inspectionCompany2 wants none so
 * an edit can go ahead.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.contract.CompanyCertificationContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class CompanyCertificationPresenter implements CompanyCertificationContract.CompanyCertificationPresenter{

    /**
     * Needed both to look up ApiRetrofit and to read the request_fail and operation_fail strings
     * from resources.
     */
    private Context context;
    /**
     * Callback target for every reply; only getUserInfo checks it for null before calling it.
     */
    private  CompanyCertificationContract.CompanyCertificationView certificationView;

    public CompanyCertificationPresenter(Context context, CompanyCertificationContract.CompanyCertificationView certificationView) {
        this.context = context;
        this.certificationView = certificationView;
    }

    //企业信息认证
    @Override
    public void CompanyCertification(RequestBody body) {

        // Registers company details. The network-failure message joins the request_fail string
        // with the throwable's toString, so the view gets both in one text.
        ApiRetrofit.getInstance(context).getServer().companyCertification(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {

                        certificationView.onFaild(context.getResources().getString(R.string.request_fail)+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // getCode() is called directly, so the reply must carry a non-null code here.
                    // "100" and "101" go to onFaild with different texts, and any other code
                    // passes the whole BaseResultModel to onSuccessful.
                    void handleResult(BaseResultModel baseResultModel){

                        if (baseResultModel.getCode().equals("100")){
                            certificationView.onFaild(context.getResources().getString(R.string.operation_fail));
                        }else if (baseResultModel.getCode().equals("101")){
                            certificationView.onFaild("企业已被注册");
                        }else {
                            certificationView.onSuccessful(baseResultModel);
                        }

                    }
                });

    }
    //校验企业
    @Override
    public void inspectionCompany(RequestBody body) {

        // Looks up a company so the user can bind to it. Transport errors are ignored entirely, so
        // the view receives no callback in that case.
        ApiRetrofit.getInstance(context).getServer().inspectionCompany(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<TendersCompanyModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<TendersCompanyModel> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // A non-"100" reply with a null response means no certified company matched,
                    // and the user is asked for the correct name. A non-null response is logged
                    // and given to bindCompany.
                    void handleResult(BaseResultModel<TendersCompanyModel> baseResultModel){

                        if (baseResultModel.getCode().equals("100")){
                            certificationView.onFaild(context.getResources().getString(R.string.operation_fail));
                        }else {
                            if (baseResultModel.getResponse() == null){
                                certificationView.onFaild("该公司没有认证,请输入正确的公司名称");
                            }else {
                                // Calls getCompany() on the response, so the model must hold a
                                // non-null company here or this log line throws before bindCompany
                                // runs.
                                LogUtil.e("model", baseResultModel.getResponse().getCompany().toString());
                                certificationView.bindCompany(baseResultModel.getResponse());
                            }

                        }

                    }

                });



    }

    //修改企业时校验企业
    @Override
    public void inspectionCompany2(RequestBody body) {
        // Same inspectionCompany endpoint as above, used when a company's details are being
        // changed; transport errors are ignored here too.
        ApiRetrofit.getInstance(context).getServer().inspectionCompany(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<TendersCompanyModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<TendersCompanyModel> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // The outcome is inverted: with code "000" and a null response,
                    // bindCompany(null) reports that no matching company was found. A found
                    // company becomes the "您输入的企业名称已存在，无法修改！" failure.
                    void handleResult(BaseResultModel<TendersCompanyModel> baseResultModel){

                        if (baseResultModel.getCode().equals("100")){
                            certificationView.onFaild(context.getResources().getString(R.string.operation_fail));
                        }else {
                            if (baseResultModel.getResponse() == null){
                                certificationView.bindCompany(null);
                            }else {
                                // The same non-null company precondition as in inspectionCompany
                                // applies to this log line.
                                LogUtil.e("model", baseResultModel.getResponse().getCompany().toString());
                                certificationView.onFaild("您输入的企业名称已存在，无法修改！");
                            }

                        }

                    }

                });
    }

    @Override
    public void companyDgCertification(RequestBody body) {
        // A separate certification call. Its "100" reply shows a tip instead of calling onFaild. A
        // network error calls onFaild with the throwable appended and is also logged.
        ApiRetrofit.getInstance(context).getServer().companyDgCertification(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        certificationView.onFaild("请求失败"+e);
                        LogUtil.e("error", e+"");
                    }

                    @Override
                    public void onComplete() {

                    }

                    void handleResult(BaseResultModel baseResultModel){

                        if (baseResultModel.getCode().equals("100")){
                            certificationView.showTip("操作失败");
                        }else {
                            certificationView.onSuccessful(baseResultModel);
                        }

                    }

                });

    }

    //发送绑定企业申请
    @Override
    public void sendBindRequest(RequestBody body) {
        // Sends a binding request through the projectCertification endpoint. Success shows the
        // "绑定申请已发送" tip, "100" shows a toast, and a transport error is only logged.
        ApiRetrofit.getInstance(context).getServer().projectCertification(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.e("error", context.getResources().getString(R.string.request_fail)+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    void handleResult(BaseResultModel baseResultModel){

                        if (baseResultModel.getCode().equals("100")){

                            ToastUtil.tip("操作失败");
                        }else {
                            certificationView.showTip("绑定申请已发送");

                        }

                    }

                });
    }

    //修改企业信息
    @Override
    public void companyUpdate(RequestBody requestBody) {
        // Updates company information. The constant-first compare makes a null code count as
        // success and show "修改成功". A network error is logged and passed to onFaild.
        ApiRetrofit.getInstance(context).getServer().companyUpdate(requestBody).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        certificationView.onFaild("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    void handleResult(BaseResultModel baseResultModel){

                        if ("100".equals(baseResultModel.getCode())){

                            ToastUtil.tip("操作失败");
                        }else {
                            certificationView.showTip("修改成功");
                        }
                    }
                });
    }

    @Override
    public void delImg(RequestBody body, final int index) {
        // Deletes an image the same way the case presenter does. The captured index is sent back
        // to delImgResult with the Boolean response, and "100" only shows a toast.
        ApiRetrofit.getInstance(context).getServer().deleteImg(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<Boolean> baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.e("error", "请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<Boolean> baseResultModel){
                        if ("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            certificationView.delImgResult(baseResultModel.getResponse(),index);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param body
     */
    @Override
    public void getUserInfo(RequestBody body) {
        // Fetches the current user's profile. Transport errors and an empty response are only
        // logged under the "aria" tag.
        ApiRetrofit.getInstance(context).getServer().getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<UserModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<UserModel> baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    void handleResult(BaseResultModel<UserModel> baseResultModel) {

                        LogUtil.v("aria", "请求成功!");
                        // Success requires exactly "000". Any other code, including "100", shows
                        // the server's msg as a toast. getCode() must be non-null here because it
                        // is dereferenced directly.
                        if (baseResultModel.getCode().equals("000")) {
                            if (baseResultModel.getResponse() != null) {

                                if (certificationView!=null){
                                    certificationView.showUserInfo(baseResultModel.getResponse());
                                }

                            } else {
                                LogUtil.v("aria", "当前数据为空");
                            }


                        } else {

                            ToastUtil.tip(baseResultModel.getMsg());
                        }
                    }
                });
    }
}
