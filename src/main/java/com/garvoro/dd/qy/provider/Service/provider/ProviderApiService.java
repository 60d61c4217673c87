/*
 * Retrofit interface for the provider endpoints. Every method POSTs a caller-built RequestBody to
 * a relative path and returns an Observable that emits a ResultModel wrapping the response type
 * for that endpoint. Callers in these files get an implementation through
 * ProviderApiUtil.getServer and then choose their own schedulers.
 */
package com.garvoro.dd.qy.provider.Service.provider;

import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Model.common.CheckSaveModel;
import com.garvoro.dd.qy.provider.Model.common.NearTagModel;
import com.garvoro.dd.qy.provider.Model.common.PayModel;
import com.garvoro.dd.qy.provider.Model.common.RequestPayoutModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Model.common.WorkLogModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Response element types differ by endpoint and must match the casts in the presenters' onNext.
 * Order lists use ArrayList<OrderDetailsModel>, nearby tags use List<NearTagModel>, checkSave uses
 * CheckSaveModel, and the bid, invitation and company calls use String. Changing a declared type
 * here without changing the matching cast leads to a ClassCastException when the handler reads the
 * reply.
 */
public interface ProviderApiService {


    /**
     * 提交企业实名认证
     */
    @POST("platform/api/qy/companyAuth")
    Observable<ResultModel<String>> submitEnterpriseAuth(@Body RequestBody body);

    /**
     * 验证是否可以提交
     */
    @POST("platform/api/qy/checkSave")
    Observable<ResultModel<CheckSaveModel>> checkSave(@Body RequestBody body);

    /**
     * 提交工作日志
     * 接口
     */

    @POST("platform/api/qy/worklogSave")
    Observable<ResultModel<WorkLogModel>> submitWorklog(@Body RequestBody body);


    /**
     * 获取工作日志列表
     * 接口
     */

    @POST("platform/api/qy/worklogList")
    Observable<ResultModel<ArrayList<WorkLogModel>>> getWorklogList(@Body RequestBody body);


    /**
     * 获取项目邀请中的状态
     */

    @POST("platform/api/qy/orderListEmploy")
    Observable<ResultModel<ArrayList<OrderDetailsModel>>> getReceivedInvitation(@Body RequestBody body);

    /**
     * 获取附近的项目列表
     */

    @POST("platform/api/qy/orderListNearby")
    Observable<ResultModel<ArrayList<OrderDetailsModel>>> getNearbyOrders(@Body RequestBody body);

    /**
     * 获取附近的项目筛选列表
     */

    @POST("platform/api/qy/orderListNearbyGroup")
    Observable<ResultModel<List<NearTagModel>>> getNearTagList(@Body RequestBody body);

    /**
     * 申请提现
     */

    @POST("platform/api/qy/payapplySave")
    Observable<ResultModel<RequestPayoutModel>> requestPayout(@Body RequestBody body);

    /**
     * 输入附近的项目类别点击之后请求数据
     */

    @POST("platform/api/qy/orderListNearbyType")
    Observable<ResultModel<ArrayList<OrderDetailsModel>>> getNearByType(@Body RequestBody body);

    /**
     * 付款记录
     */

    @POST("platform/api/qy/payapplyList")
    Observable<ResultModel<ArrayList<RequestPayoutModel>>> getPayoutRecord(@Body RequestBody body);



    /**
     * 获取我的投标数据
     */

    @POST("platform/api/qy/orderListBid")
    Observable<ResultModel<ArrayList<OrderDetailsModel>>> getMineBid(@Body RequestBody body);



    /**
     * 获取我的订单
     */

    @POST("platform/api/qy/orderListFw")
    Observable<ResultModel<ArrayList<OrderDetailsModel>>> getMineOrder(@Body RequestBody body);

    /**
     * 服务商可提现金额
     */

    @POST("platform/api/qy/payapplyBalance")
    Observable<ResultModel<PayModel>> getPayable(@Body RequestBody body);


    ////合同业务///
    /**
     * 项目投标
     * */
    @POST("platform/api/qy/orderBid")
    Observable<ResultModel<String>> qyBid(@Body RequestBody body);
    /**
     * 邀请确认
     * */
    @POST("platform/api/qy/orderYqAccept")
    Observable<ResultModel<String>> getAcceptResult(@Body RequestBody body);
    /**
     * 邀请拒绝
     * */
    @POST("platform/api/qy/orderYqRefuse")
    Observable<ResultModel<String>> getRefuseResult(@Body RequestBody body);
}
