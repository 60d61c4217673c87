/*
 * Declares the Retrofit endpoints for lease orders and lease teams; Retrofit generates the
 * implementation at runtime and resolves each relative path against the base URL of the Retrofit
 * instance that creates it. Every method is a POST whose body is a RequestBody built by the
 * caller, and every result is an RxJava Observable of BaseResultModel. Calls that only change
 * state return the raw BaseResultModel, while detail, list and count calls type its payload as
 * RentModel, TeamModel or a list of DictModel. Nothing is sent until the returned Observable is
 * subscribed.
 */
package com.garvoro.dd.gcc.Service;

import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Model.RentModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface gccApiService {

    //租赁新建
    @POST("platform/api/lease/leaseAdd")
    Observable<BaseResultModel> newRelease(@Body RequestBody jsonData);

    //租赁修改
    @POST("platform/api/lease/leaseUpdate")
    Observable<BaseResultModel> updateRelease(@Body RequestBody jsonData);

    //租赁刪除
    @POST("platform/api/lease/leaseDelete")
    Observable<BaseResultModel> leaseDelete(@Body RequestBody jsonData);

    /**
     * Counterpart of leaseOffline below; like the other state-changing calls it returns
     * BaseResultModel without a typed payload.
     */
    @POST("platform/api/lease/leaseOnline")
    Observable<BaseResultModel> leaseOnline(@Body RequestBody jsonData);

    //需求单下架
    @POST("platform/api/lease/leaseOffline")
    Observable<BaseResultModel> leaseOffline(@Body RequestBody jsonData);

    //重新发布
    @POST("platform/api/lease/leaseAddAgain")
    Observable<BaseResultModel> leaseAddAgain(@Body RequestBody jsonData);

    //租赁需求单详情
    @POST("platform/api/lease/leaseDetail")
    Observable<BaseResultModel<RentModel>> leaseDetail(@Body RequestBody jsonData);

    //我要竞价
    @POST("platform/api/lease/leaseBid")
    Observable<BaseResultModel> leaseBid(@Body RequestBody jsonData);

    //租赁提供方最新需求单列表
    @POST("platform/api/lease/leaseListByNew")
    Observable<BaseResultModel<List<RentModel>>> leaseListByNew(@Body RequestBody jsonData);

    //获取租赁需求列表
    @POST("platform/api/lease/leaseListByDemand")
    Observable<BaseResultModel<List<RentModel>>> leaseListByDemand(@Body RequestBody jsonData);

    //根据租赁提供方ID显示我发布的需求单
    @POST("platform/api/lease/leaseListByProvider")
    Observable<BaseResultModel<List<RentModel>>> leaseListByProvider(@Body RequestBody jsonData);

    //根据需求方查询租赁单
    @POST("platform/api/lease/leaseListByMyLease")
    Observable<BaseResultModel<List<RentModel>>> leaseListByMyLease(@Body RequestBody jsonData);

    //竞价记录列表
    @POST("platform/api/lease/leaseBidList")
    Observable<BaseResultModel<List<RentModel>>> leaseBidList(@Body RequestBody jsonData);

    //竞价确认
    @POST("platform/api/lease/leaseBidConfirm")
    Observable<BaseResultModel> leaseBidConfirm(@Body RequestBody jsonData);

    //根据需求方查询租赁服务单（用于选择租赁需求列表）
    @POST("platform/api/lease/leaseListByMyLeaseService")
    Observable<BaseResultModel<List<RentModel>>> leaseListByMyLeaseService(@Body RequestBody jsonData);

    //根据租赁类型统计租赁单数量
    @POST("platform/api/lease/leaseCntByLeaseType")
    Observable<BaseResultModel<List<DictModel>>> leaseCntByLeaseType(@Body RequestBody jsonData);

    //根据租赁团队类型统计需求单数量
    @POST("platform/api/lease/teamCntByLeaseType")
    Observable<BaseResultModel<List<DictModel>>> teamCntByLeaseType(@Body RequestBody jsonData);

    /**
     * The team calls from here on mirror the lease calls above under the same platform/api/lease
     * prefix, with TeamModel in place of RentModel for detail and list responses.
     */
    @POST("platform/api/lease/teamAdd")
    Observable<BaseResultModel> newTeam(@Body RequestBody jsonData);

    @POST("platform/api/lease/teamUpdate")
    Observable<BaseResultModel> updateTeam(@Body RequestBody jsonData);

    @POST("platform/api/lease/teamDelete")
    Observable<BaseResultModel> teamDelete(@Body RequestBody jsonData);

    /**
     * Paired with teamOffline below; both return only the untyped BaseResultModel.
     */
    @POST("platform/api/lease/teamOnline")
    Observable<BaseResultModel> teamOnline(@Body RequestBody jsonData);

    @POST("platform/api/lease/teamOffline")
    Observable<BaseResultModel> teamOffline(@Body RequestBody jsonData);

    /**
     * Single-object response, parallel to leaseDetail.
     */
    @POST("platform/api/lease/teamDetail")
    Observable<BaseResultModel<TeamModel>> teamDetail(@Body RequestBody jsonData);

    //租赁提供方最新需求单列表
    @POST("platform/api/lease/teamListByNew")
    Observable<BaseResultModel<List<TeamModel>>> teamListByNew(@Body RequestBody jsonData);

    /**
     * List counterpart of leaseListByDemand, returning TeamModel items.
     */
    @POST("platform/api/lease/teamListByDemand")
    Observable<BaseResultModel<List<TeamModel>>> teamListByDemand(@Body RequestBody jsonData);

    //根据租赁提供方ID显示我发布的需求单
    @POST("platform/api/lease/teamListByProvider")
    Observable<BaseResultModel<List<TeamModel>>> teamListByProvider(@Body RequestBody jsonData);

    /**
     * List counterpart of leaseListByMyLease, returning TeamModel items.
     */
    @POST("platform/api/lease/teamListByMyLease")
    Observable<BaseResultModel<List<TeamModel>>> teamListByMyLease(@Body RequestBody jsonData);
}
