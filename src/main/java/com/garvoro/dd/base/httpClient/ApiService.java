/*
 * Declares the HTTP calls the app makes, so Retrofit can build an implementation from the
 * annotations. Each method maps to one request and returns an RxJava Observable that emits the
 * parsed reply. Nearly every call POSTs an opaque RequestBody built by the caller, to a path
 * relative to the base URL. The reply comes back in a BaseResultModel envelope, and its type
 * argument tells the converter how to parse the payload. The exceptions are the multipart upload,
 * the streaming download, the payment call that returns PayModel bare, getMineOrder's ResultModel
 * envelope, and four methods whose last path segment is chosen at call time.
 */
package com.garvoro.dd.base.httpClient;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.alipay.PayModel;
import com.garvoro.dd.bdb.Model.ActivityOrderModel;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.CouponsModel;
import com.garvoro.dd.bdb.Model.DealModel;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.FeedBackModel;
import com.garvoro.dd.bdb.Model.InviteModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.MsgModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Model.WalletTakeModel;
import com.garvoro.dd.bdb.Model.WorkOrderModel;
import com.garvoro.dd.bdb.Model.WorkTeamModel;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.circle.Model.NewsDetailModel;
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;
import com.garvoro.dd.qy.demand.model.AcceptanceApplyModel;
import com.garvoro.dd.qy.demand.model.ApplyMoneyModel;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.garvoro.dd.qy.demand.model.BidderListModel;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.model.BuyApplyModel;
import com.garvoro.dd.qy.demand.model.BxApplyModel;
import com.garvoro.dd.qy.demand.model.CarApplyModel;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.CommonApplyModel;
import com.garvoro.dd.qy.demand.model.CompanyCaseModel;
import com.garvoro.dd.qy.demand.model.CompanyModel;
import com.garvoro.dd.qy.demand.model.DemandModel;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.DgListModel;
import com.garvoro.dd.qy.demand.model.DynamicDailySignModel;
import com.garvoro.dd.qy.demand.model.DynamicReportModel;
import com.garvoro.dd.qy.demand.model.DynamicSignModel;
import com.garvoro.dd.qy.demand.model.FlowsBean;
import com.garvoro.dd.qy.demand.model.GatherApplyModel;
import com.garvoro.dd.qy.demand.model.GoodsApplyModel;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.OtherApplyViewModel;
import com.garvoro.dd.qy.demand.model.OtherApproveModel;
import com.garvoro.dd.qy.demand.model.PayApplyModel;
import com.garvoro.dd.qy.demand.model.PmListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.ProjectProgressModel;
import com.garvoro.dd.qy.demand.model.ServiceProjectModel;
import com.garvoro.dd.qy.demand.model.SignContractModel;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.model.TenderEvalutionModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.model.WorkLogModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.model.WorkSignDayModel;
import com.garvoro.dd.qy.provider.Model.ProjectOverviewModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Model.AttributeModel;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZAddressModel;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Model.WZCollectionModel;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Model.WZParamModel;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Model.WZSeller;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit reads only the annotations and signatures here, so the path string, HTTP verb and
 * parameter annotations are each method's whole wire contract. Renaming a Java method changes
 * nothing sent to the server, but editing a path does. Paths have no leading slash, so Retrofit
 * appends them to the base URL's own path instead of replacing it. That only works as intended
 * when the base URL ends in a slash, which Retrofit itself demands.
 */
public interface ApiService {
    @Multipart
    @POST("platform/apiupload/image_upload")
    Observable<BaseResultModel<MediaModel>> uploadImage(@Part List<MultipartBody.Part> file);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);


    /**
     * Posts to updateCurRole and parses the reply as a UserModel, so the caller gets the user
     * record back in the same shape that login returns.
     */
    @POST("platform/api/updateCurRole")
    Observable<BaseResultModel<UserModel>> changeRole(@Body RequestBody body);

    /**
     * Password change goes to updatePwd. The reply is parsed as a UserModel like the other user
     * endpoints, so any success check falls on the envelope.
     */
    @POST("platform/api/updatePwd")
    Observable<BaseResultModel<UserModel>> onEditPwd(@Body RequestBody body);

    /**
     * Posts to the same userFindByUserid path, with the same result type, as getUserInfo below.
     * The two calls differ only in their Java name, so changing the path on one leaves the other
     * untouched.
     */
    @POST("platform/api/userFindByUserid")
    Observable<BaseResultModel<UserModel>> upDateUserMsg(@Body RequestBody body);

    /**
     * Sends the caller's position body to updatePosition and expects a UserModel back.
     */
    @POST("platform/api/updatePosition")
    Observable<BaseResultModel<UserModel>> onUpdatePosition(@Body RequestBody body);

    @POST("platform/api/userFindByUserid")
    Observable<BaseResultModel<UserModel>> getUserInfo(@Body RequestBody body);

    /**
     * Reads coupons from coupon/list as a list of CouponsModel. Any paging or filter fields must
     * already be inside the caller's body.
     */
    @POST("platform/api/coupon/list")
    Observable<BaseResultModel<List<CouponsModel>>> couponsList(@Body RequestBody body);

    /**
     * The reply is a Boolean payload. It shares the apiupload prefix with uploadImage, so a change
     * to the upload service path affects both calls.
     */
    @POST("platform/apiupload/delimg")
    Observable<BaseResultModel<Boolean>> deleteImg(@Body RequestBody body);

    /**
     * activitySave and activityByUserid both reply with one ActivityOrderModel: the first stores
     * an activity, the second looks one up by the user fields in the body.
     */
    @POST("platform/api/activitySave")
    Observable<BaseResultModel<ActivityOrderModel>> newAct(@Body RequestBody body);

    @POST("platform/api/activityByUserid")
    Observable<BaseResultModel<ActivityOrderModel>> checkAct(@Body RequestBody body);

    /**
     * No parameter is declared, yet Retrofit still sends a POST, with an empty body, and expects a
     * list of DictModel from the wz ordersCancelReason path.
     */
    @POST("platform/api/wz/ordersCancelReason")
    Observable<BaseResultModel<List<DictModel>>> deleteOrderReason();

    /**
     * Goes to wz/ordersCancel and replies with only a Boolean, so callers must reload any order
     * list themselves to see the change.
     */
    @POST("platform/api/wz/ordersCancel")
    Observable<BaseResultModel<Boolean>> deleteOrders(@Body RequestBody body);

    /**
     * Like deleteOrderReason, it takes no body and sends an empty POST. Its payload is a single
     * Integer count, not a list.
     */
    @POST("platform/api/engineerCntAll")
    Observable<BaseResultModel<Integer>> getAllWorkers();

    /**
     * engineerTop5 returns a list of EngineerModel; the size of that list is set by the server,
     * not checked here.
     */
    @POST("platform/api/engineerTop5")
    Observable<BaseResultModel<List<EngineerModel>>> getGoldWorkers(@Body RequestBody body);

    /**
     * dictByKind replies with a DictModel list; the kind to look up must be placed in the caller's
     * body.
     */
    @POST("platform/api/dictByKind")
    Observable<BaseResultModel<List<DictModel>>> getKind(@Body RequestBody body);

    /**
     * The unread-message count comes back wrapped in a single DictModel rather than a number.
     */
    @POST("platform/api/messageCntNoProcess")
    Observable<BaseResultModel<DictModel>> getMsgCount(@Body RequestBody body);

    /**
     * The dgq group follows here. News lists and details parse into NewsDetailModel, while bar,
     * job and owner lists parse into CircleBarModel.
     */
    @POST("platform/api/dgq/hydtList")
    Observable<BaseResultModel<List<NewsDetailModel>>> getNewsList(@Body RequestBody body);

    @POST("platform/api/dgq/dgbList")
    Observable<BaseResultModel<List<CircleBarModel>>> getBarList(@Body RequestBody body);

    /**
     * dgbListOwner and zpxxListOwner are the owner-filtered forms of dgbList and zpxxList, and use
     * the same CircleBarModel list type.
     */
    @POST("platform/api/dgq/dgbListOwner")
    Observable<BaseResultModel<List<CircleBarModel>>> myActive(@Body RequestBody body);

    @POST("platform/api/dgq/zpxxListOwner")
    Observable<BaseResultModel<List<CircleBarModel>>> myJobActive(@Body RequestBody body);

    @POST("platform/api/dgq/zpxxList")
    Observable<BaseResultModel<List<CircleBarModel>>> getJobList(@Body RequestBody body);

    /**
     * A single NewsDetailModel is returned, the same class used for each row of getNewsList.
     */
    @POST("platform/api/dgq/hydtDetail")
    Observable<BaseResultModel<NewsDetailModel>> getNewsDetail(@Body RequestBody body);

    /**
     * Password login. It shares the UserModel reply type with onLoginByCode and onLoginAuto, so
     * all three login paths can feed the same session handling.
     */
    @POST("platform/api/login")
    Observable<BaseResultModel<UserModel>> onLogin(@Body RequestBody body);

    /**
     * Deleting an address replies with a UserAddressModel, the same type as the add and update
     * calls below.
     */
    @POST("platform/api/userAddressDelete")
    Observable<BaseResultModel<UserAddressModel>> deleteAddress(@Body RequestBody body);

    /**
     * messageList returns all messages, and messageListNoProcess only the unprocessed ones, both
     * as MsgModel lists.
     */
    @POST("platform/api/messageList")
    Observable<BaseResultModel<List<MsgModel>>> checkAllMsg(@Body RequestBody body);

    @POST("platform/api/messageListNoProcess")
    Observable<BaseResultModel<List<MsgModel>>> checkNewMsg(@Body RequestBody body);

    /**
     * messageProcess marks one message and messageProcessAll marks all. Each replies with a single
     * MsgModel.
     */
    @POST("platform/api/messageProcess")
    Observable<BaseResultModel<MsgModel>> clearMsg(@Body RequestBody body);

    @POST("platform/api/messageProcessAll")
    Observable<BaseResultModel<MsgModel>> clearAllMsg(@Body RequestBody body);

    /**
     * The userAddress endpoints run under platform/api. They are separate from the wz address
     * calls further down, which use WZAddressModel.
     */
    @POST("platform/api/userAddressAdd")
    Observable<BaseResultModel<UserAddressModel>> addAddress(@Body RequestBody body);

    @POST("platform/api/userAddressUpdate")
    Observable<BaseResultModel<UserAddressModel>> editAddress(@Body RequestBody body);

    /**
     * The address list comes back as a list of UserAddressModel; each item is the same type that
     * getAddressInfo returns for one address.
     */
    @POST("platform/api/userAddressList")
    Observable<BaseResultModel<List<UserAddressModel>>> getAddressList(@Body RequestBody body);

    @POST("platform/api/userAddressDetail")
    Observable<BaseResultModel<UserAddressModel>> getAddressInfo(@Body RequestBody body);

    /**
     * Declared with the raw BaseResultModel, so no payload type is handed to the converter. Only
     * the envelope is typed for callers.
     */
    @POST("platform/api/commentEngineer")
    Observable<BaseResultModel> onWorkerComment(@Body RequestBody body);

    /**
     * dgbSave returns the saved CircleBarModel, the same type that getBarDetail reads back.
     */
    @POST("platform/api/dgq/dgbSave")
    Observable<BaseResultModel<CircleBarModel>> sendActive(@Body RequestBody body);

    @POST("platform/api/dgq/dgbDetail")
    Observable<BaseResultModel<CircleBarModel>> getBarDetail(@Body RequestBody body);

    @POST("platform/api/dgq/zpxxDetail")
    Observable<BaseResultModel<CircleBarModel>> getJobDetail(@Body RequestBody body);

    /**
     * zpxxSave returns a CircleBarModel, the same type used for the job list and job detail.
     */
    @POST("platform/api/dgq/zpxxSave")
    Observable<BaseResultModel<CircleBarModel>> sendJobInfo(@Body RequestBody body);

    /**
     * commentSave returns one CommentModel, and commentList returns a list of the same class.
     */
    @POST("platform/api/dgq/commentSave")
    Observable<BaseResultModel<CommentModel>> sendComment(@Body RequestBody body);

    @POST("platform/api/dgq/commentList")
    Observable<BaseResultModel<List<CommentModel>>> getCommentList(@Body RequestBody body);

    /**
     * sendCode replies with a String payload instead of a model.
     */
    @POST("platform/api/sendCode")
    Observable<BaseResultModel<String>> getAuthCode(@Body RequestBody body);

    /**
     * Registration replies with a UserModel, the same as the login calls.
     */
    @POST("platform/api/register")
    Observable<BaseResultModel<UserModel>> onRegister(@Body RequestBody body);

    /**
     * The jm_sd and dg_sd pairs each have a count call that returns one InviteModel, and a list
     * call that returns a list of InviteModel.
     */
    @POST("platform/api/jm_sd_cnt")
    Observable<BaseResultModel<InviteModel>> getUsers(@Body RequestBody body);

    @POST("platform/api/dg_sd_cnt")
    Observable<BaseResultModel<InviteModel>> getWorkers(@Body RequestBody body);

    @POST("platform/api/jm_sd_list")
    Observable<BaseResultModel<List<InviteModel>>> getInviteUsers(@Body RequestBody body);

    @POST("platform/api/dg_sd_list")
    Observable<BaseResultModel<List<InviteModel>>> getInviteWorkers(@Body RequestBody body);

    /**
     * loginByCode and loginByIntallid are separate paths, but both reply with UserModel.
     */
    @POST("platform/api/loginByCode")
    Observable<BaseResultModel<UserModel>> onLoginByCode(@Body RequestBody body);

    @POST("platform/api/loginByIntallid")
    Observable<BaseResultModel<UserModel>> onLoginAuto(@Body RequestBody body);

    /**
     * opinionSave replies with the saved FeedBackModel.
     */
    @POST("platform/api/opinionSave")
    Observable<BaseResultModel<FeedBackModel>> onFeedBack(@Body RequestBody body);

    /**
     * last_app_version returns one AppversionModel; any comparison with the installed version is
     * left to the caller.
     */
    @POST("platform/api/last_app_version")
    Observable<BaseResultModel<AppversionModel>> checkUpdate(@Body RequestBody body);

    /**
     * userUpdate and engineerInfoPerfect reply with the updated UserModel and EngineerModel.
     */
    @POST("platform/api/userUpdate")
    Observable<BaseResultModel<UserModel>> onUpdateUser(@Body RequestBody body);

    @POST("platform/api/engineerInfoPerfect")
    Observable<BaseResultModel<EngineerModel>> onEditInfo(@Body RequestBody body);

    /**
     * workTeamList returns a list of WorkTeamModel, and workTeamDetail returns one item of the
     * same type.
     */
    @POST("platform/api/workTeamList")
    Observable<BaseResultModel<List<WorkTeamModel>>> onWorkTeam(@Body RequestBody body);

    @POST("platform/api/workTeamDetail")
    Observable<BaseResultModel<WorkTeamModel>> onWorkTeamDetail(@Body RequestBody body);

    /**
     * The qy requireSave call returns the stored DemandModel. requireUpdate uses a raw envelope,
     * so no model comes back from it.
     */
    @POST("platform/api/qy/requireSave")
    Observable<BaseResultModel<DemandModel>> releaseDemand(@Body RequestBody body);

    @POST("platform/api/qy/requireUpdate")
    Observable<BaseResultModel> requireUpdate(@Body RequestBody body);

    /**
     * serviceOrdersMatch and serviceOrdersMatchType both return ServiceOrderModel lists.
     * orderCntMatch returns DictModel entries instead of orders.
     */
    @POST("platform/api/serviceOrdersMatch")
    Observable<BaseResultModel<List<ServiceOrderModel>>> getOrderList(@Body RequestBody body);

    @POST("platform/api/orderCntMatch")
    Observable<BaseResultModel<List<DictModel>>> getOrdersKind(@Body RequestBody body);

    @POST("platform/api/serviceOrdersMatchType")
    Observable<BaseResultModel<List<ServiceOrderModel>>> switchOrdersKind(@Body RequestBody body);

    /**
     * Single-order detail; the list calls around it use the same ServiceOrderModel class per row.
     */
    @POST("platform/api/serviceOrdersDetail")
    Observable<BaseResultModel<ServiceOrderModel>> onServiceDetail(@Body RequestBody body);

    @POST("platform/api/serviceOrdersListByUser")
    Observable<BaseResultModel<List<ServiceOrderModel>>> onServiceList(@Body RequestBody body);

    /**
     * commentFindByOrdersid returns one CommentModel for an order. commentFindBySevice_userid
     * returns a list for a user.
     */
    @POST("platform/api/commentFindByOrdersid")
    Observable<BaseResultModel<CommentModel>> onCheckComment(@Body RequestBody body);

    @POST("platform/api/commentFindBySevice_userid")
    Observable<BaseResultModel<List<CommentModel>>> getSeviceList(@Body RequestBody body);

    @POST("platform/api/engineerFindByUserid")
    Observable<BaseResultModel<EngineerModel>> getWorkerInfo(@Body RequestBody body);

    @POST("platform/api/serviceOrdersListEngineer")
    Observable<BaseResultModel<List<ServiceOrderModel>>> onWorkerList(@Body RequestBody body);

    /**
     * workOrdersList and workOrdersDetail use WorkOrderModel, not ServiceOrderModel, so the two
     * order families parse into different classes.
     */
    @POST("platform/api/workOrdersList")
    Observable<BaseResultModel<List<WorkOrderModel>>> onOrderList(@Body RequestBody body);

    @POST("platform/api/serviceOrdersListIndex")
    Observable<BaseResultModel<List<ServiceOrderModel>>> onMyList(@Body RequestBody body);

    @POST("platform/api/workOrdersDetail")
    Observable<BaseResultModel<WorkOrderModel>> onOrderDetail(@Body RequestBody body);

    /**
     * Employ, accept and reject each return the updated ServiceOrderModel.
     */
    @POST("platform/api/serviceOrdersEmploy")
    Observable<BaseResultModel<ServiceOrderModel>> onEmploy(@Body RequestBody body);

    @POST("platform/api/serviceOrdersEmployAccept")
    Observable<BaseResultModel<ServiceOrderModel>> onEmployAccept(@Body RequestBody body);

    @POST("platform/api/serviceOrdersEmployReject")
    Observable<BaseResultModel<ServiceOrderModel>> onRejectOrder(@Body RequestBody body);

    /**
     * The submitOrder and serviceOrdersUpdate endpoints come in Now and Later forms. Each returns
     * a ServiceOrderModel, and submitOrderAgin is used as spelled.
     */
    @POST("platform/api/submitOrderAgin")
    Observable<BaseResultModel<ServiceOrderModel>> onRestartOrder(@Body RequestBody body);

    @POST("platform/api/submitOrderNow")
    Observable<BaseResultModel<ServiceOrderModel>> onOrderNow(@Body RequestBody body);

    @POST("platform/api/serviceOrdersUpdateNow")
    Observable<BaseResultModel<ServiceOrderModel>> updateOrderNow(@Body RequestBody body);

    @POST("platform/api/submitOrderLater")
    Observable<BaseResultModel<ServiceOrderModel>> onOrderLater(@Body RequestBody body);

    @POST("platform/api/serviceOrdersUpdateLater")
    Observable<BaseResultModel<ServiceOrderModel>> updateOrderLater(@Body RequestBody body);

    /**
     * From serviceOrdersWorkPrice through serviceOrdersReject2, the replies are raw envelopes with
     * no typed payload.
     */
    @POST("platform/api/serviceOrdersWorkPrice")
    Observable<BaseResultModel> onSurePrice(@Body RequestBody body);

    @POST("platform/api/serviceOrdersCancel")
    Observable<BaseResultModel> onCancelOrder(@Body RequestBody body);

    @POST("platform/api/acceptOrder")
    Observable<BaseResultModel> onAcceptOrder(@Body RequestBody body);

    @POST("platform/api/serviceOrdersReject2")
    Observable<BaseResultModel> onCancelService(@Body RequestBody body);

    /**
     * engineerAuth under platform/api replies with an EngineerModel. The qy/engineerAuth call
     * further down is a different path and returns a raw envelope.
     */
    @POST("platform/api/engineerAuth")
    Observable<BaseResultModel<EngineerModel>> onEngineerAuth(@Body RequestBody body);

    /**
     * This reply is parsed straight into PayModel, with no BaseResultModel envelope around it, so
     * any status has to come from PayModel's own fields. The path is under platform/pay, not
     * platform/api.
     */
    @POST("platform/pay/pay")
    Observable<PayModel> onThirdPay(@Body RequestBody body);

    /**
     * confirmPay shares the platform/pay prefix with onThirdPay, but replies in the usual envelope
     * with a ServiceOrderModel.
     */
    @POST("platform/pay/confirmPay")
    Observable<BaseResultModel<ServiceOrderModel>> onPayment(@Body RequestBody body);

    /**
     * walletRecordList and walletTakeCash use DealModel. walletTakeList uses WalletTakeModel
     * instead.
     */
    @POST("platform/api/walletRecordList")
    Observable<BaseResultModel<List<DealModel>>> walletList(@Body RequestBody body);

    @POST("platform/api/walletTakeCash")
    Observable<BaseResultModel<DealModel>> walletTrans(@Body RequestBody body);

    @POST("platform/api/walletTakeList")
    Observable<BaseResultModel<List<WalletTakeModel>>> walletTakeList(@Body RequestBody body);

    /**
     * engineerMatch returns a list of EngineerModel; the match criteria must be inside the
     * caller's body.
     */
    @POST("platform/api/engineerMatch")
    Observable<BaseResultModel<List<EngineerModel>>> getWorkerList(@Body RequestBody body);

    /**
     * The company and employee write calls from here on all return raw envelopes.
     * companyCoverUpate is used as spelled.
     */
    @POST("platform/api/qy/companyCoverUpate")
    Observable<BaseResultModel> companyCoverUpate(@Body RequestBody body);

    @POST("platform/api/qy/companyAuth")
    Observable<BaseResultModel> companyCertification(@Body RequestBody body);

    @POST("platform/api/qy/companyUnauth")
    Observable<BaseResultModel> companyUnauth(@Body RequestBody body);

    @POST("platform/api/qy/companyUpdate")
    Observable<BaseResultModel> companyUpdate(@Body RequestBody body);

    @POST("platform/api/qy/employeeUpdate")
    Observable<BaseResultModel> employeeUpdate(@Body RequestBody body);

    @POST("platform/api/qy/employeeDelete")
    Observable<BaseResultModel> employeeDelete(@Body RequestBody body);

    /**
     * The employeeListBy calls return PmModel lists, except employeeListBySw, which returns
     * CompanyModel.
     */
    @POST("platform/api/qy/employeeListByDeptid")
    Observable<BaseResultModel<List<PmModel>>> employeeListByDeptid(@Body RequestBody body);

    @POST("platform/api/qy/employeeListByRole")
    Observable<BaseResultModel<List<PmModel>>> employeeListByRole(@Body RequestBody body);

    @POST("platform/api/qy/employeeListBySw")
    Observable<BaseResultModel<List<CompanyModel>>> employeeListBySw(@Body RequestBody body);

    @POST("platform/api/qy/employeeListByFilter")
    Observable<BaseResultModel<List<PmModel>>> employeeListByFilter(@Body RequestBody body);

    /**
     * companyPmDetail returns one PmModel, and companyPmList and memberlistByFilter return lists
     * of it.
     */
    @POST("platform/api/qy/companyPmDetail")
    Observable<BaseResultModel<PmModel>> getPmDetails(@Body RequestBody body);

    @POST("platform/api/qy/companyPmList")
    Observable<BaseResultModel<List<PmModel>>> getReciveList(@Body RequestBody body);

    @POST("platform/api/qy/companyPmCheck")
    Observable<BaseResultModel> companyPmCheck(@Body RequestBody body);

    @POST("platform/api/qy/memberlistByFilter")
    Observable<BaseResultModel<List<PmModel>>> memberlistByFilter(@Body RequestBody body);


    /**
     * The case calls follow. The list, save and view calls use CompanyCaseModel, while update and
     * delete return raw envelopes.
     */
    @POST("platform/api/qy/caseList")
    Observable<BaseResultModel<List<CompanyCaseModel>>> getCompanyCaseList(@Body RequestBody body);

    @POST("platform/api/qy/caseSave")
    Observable<BaseResultModel<CompanyCaseModel>> sendCase(@Body RequestBody body);

    @POST("platform/api/qy/caseUpdate")
    Observable<BaseResultModel> caseUpdate(@Body RequestBody body);

    @POST("platform/api/qy/caseDelete")
    Observable<BaseResultModel> caseDelete(@Body RequestBody body);

    @POST("platform/api/qy/caseView")
    Observable<BaseResultModel<CompanyCaseModel>> getCaseView(@Body RequestBody body);

    /**
     * qy/engineerAuth returns a raw envelope, unlike the engineerAuth path under platform/api.
     */
    @POST("platform/api/qy/engineerAuth")
    Observable<BaseResultModel> companyDgCertification(@Body RequestBody body);

    /**
     * companyList and companyRecommend both return TendersCompanyModel lists.
     */
    @POST("platform/api/qy/companyList")
    Observable<BaseResultModel<List<TendersCompanyModel>>> getTenderCompanysList(@Body RequestBody body);

    @POST("platform/api/qy/companyRecommend")
    Observable<BaseResultModel<List<TendersCompanyModel>>> getBottomTendersList(@Body RequestBody body);


    /**
     * userList returns DgListModel rows.
     */
    @POST("platform/api/qy/userList")
    Observable<BaseResultModel<List<DgListModel>>> getTenderDgsList(@Body RequestBody body);

    /**
     * orderDetail returns one OrderDetailsModel, the same class used for the rows of the qy order
     * lists.
     */
    @POST("platform/api/qy/orderDetail")
    Observable<BaseResultModel<OrderDetailsModel>> getOrderDetail(@Body RequestBody body);


    /**
     * The reply is a single NodeModel, the same class that orderScheduleDetail returns.
     */
    @POST("platform/api/qy/orderScheduleGetOrders")
    Observable<BaseResultModel<NodeModel>> orderScheduleGetOrders(@Body RequestBody body);

    //删除订单
    @POST("platform/api/qy/orderCancel")
    Observable<BaseResultModel<String>> cancelOrder(@Body RequestBody body);


    /**
     * gatherApply returns a raw envelope, and gatherDetail returns the GatherApplyModel.
     */
    @POST("platform/api/qy/gatherApply")
    Observable<BaseResultModel> gatherApply(@Body RequestBody body);

    @POST("platform/api/qy/gatherDetail")
    Observable<BaseResultModel<GatherApplyModel>> gatherDetail(@Body RequestBody body);

    /**
     * {type} is filled from the caller's string, which Retrofit percent-encodes. Passing abc posts
     * to platform/api/qy/abc, while a value holding a slash becomes %2F instead of a deeper path,
     * and a null value is rejected before any request. The same template is declared three more
     * times below with other result types, so the caller chooses both the endpoint and how the
     * reply is parsed.
     */
    @POST("platform/api/qy/{type}")
    Observable<BaseResultModel> sureBidder(@Path("type") String type, @Body RequestBody body);

    /**
     * checkApply returns a raw envelope, and checkDetail returns an AcceptanceApplyModel.
     */
    @POST("platform/api/qy/checkApply")
    Observable<BaseResultModel> checkApply(@Body RequestBody body);

    @POST("platform/api/qy/checkDetail")
    Observable<BaseResultModel<AcceptanceApplyModel>> checkDetail(@Body RequestBody body);

    /**
     * This is the same {type} template as sureBidder, but the reply is parsed as a list of
     * OrderDetailsModel. The type passed in must name an endpoint whose payload fits that list.
     */
    @POST("platform/api/qy/{type}")
    Observable<BaseResultModel<List<OrderDetailsModel>>> getQyOrderList(@Path("type") String type, @Body RequestBody body);

    /**
     * companyViewJcxx and companyHasByName both return one TendersCompanyModel.
     */
    @POST("platform/api/qy/companyViewJcxx")
    Observable<BaseResultModel<TendersCompanyModel>> getCompanyMsg(@Body RequestBody body);

    @POST("platform/api/qy/companyHasByName")
    Observable<BaseResultModel<TendersCompanyModel>> inspectionCompany(@Body RequestBody body);

    /**
     * orderInternalAnalysis returns a list of InternalOrderCntModel. orderListInternalCnt further
     * down returns a single item of the same class.
     */
    @POST("platform/api/qy/orderInternalAnalysis")
    Observable<BaseResultModel<List<InternalOrderCntModel>>> getInteralOrderAnalysis(@Body RequestBody body);

    /**
     * checkSp returns a raw envelope.
     */
    @POST("platform/api/qy/checkSp")
    Observable<BaseResultModel> checkAccept(@Body RequestBody body);

    /**
     * orderCommentByServiceid returns TenderEvalutionModel rows.
     */
    @POST("platform/api/qy/orderCommentByServiceid")
    Observable<BaseResultModel<List<TenderEvalutionModel>>> getEvalutionList(@Body RequestBody body);

    /**
     * ordersMemberList and ordersMemberToCheckList both return MembersModel lists.
     */
    @POST("platform/api/qy/ordersMemberList")
    Observable<BaseResultModel<List<MembersModel>>> getMembersList(@Body RequestBody body);

    @POST("platform/api/qy/ordersMemberToCheckList")
    Observable<BaseResultModel<List<MembersModel>>> getCheckMemberList(@Body RequestBody body);

    /**
     * checkFlowList returns AcceptApplyModel rows, the same class as checkList further down.
     */
    @POST("platform/api/qy/checkFlowList")
    Observable<BaseResultModel<List<AcceptApplyModel>>> getCheckReplyList(@Body RequestBody body);

    @POST("platform/api/qy/scheduleListXq")
    Observable<BaseResultModel<List<ProjectProgressModel>>> getProgress(@Body RequestBody body);

    /**
     * ordersMemberAdd, Delete and Update each return a raw envelope.
     */
    @POST("platform/api/qy/ordersMemberAdd")
    Observable<BaseResultModel> addMember(@Body RequestBody body);

    @POST("platform/api/qy/ordersMemberDelete")
    Observable<BaseResultModel> delMember(@Body RequestBody body);

    @POST("platform/api/qy/ordersMemberUpdate")
    Observable<BaseResultModel> updateMember(@Body RequestBody body);

    /**
     * This call is typed as BaseResultModel<Object>, so no concrete payload class is bound.
     * Callers get whatever generic form the converter yields.
     */
    @POST("platform/api/qy/orderTg")
    Observable<BaseResultModel<Object>> hostingProject(@Body RequestBody body);

    @POST("platform/api/qy/orderTgPrice")
    Observable<BaseResultModel> saveTgPrice(@Body RequestBody body);


    /**
     * ordersMemberCheckList returns BindCompanyModel rows, the same class that getBindApproveList
     * parses.
     */
    @POST("platform/api/qy/ordersMemberCheckList")
    Observable<BaseResultModel<List<BindCompanyModel>>> getCompanyMembersList(@Body RequestBody body);

    /**
     * orderbidByOrdersid returns BidderListModel rows.
     */
    @POST("platform/api/qy/orderbidByOrdersid")
    Observable<BaseResultModel<List<BidderListModel>>> getBidderlist(@Body RequestBody body);

    /**
     * This is the {type} template again, with a String payload. Path encoding and null handling
     * are the same as in sureBidder.
     */
    @POST("platform/api/qy/{type}")
    Observable<BaseResultModel<String>> pleaseService(@Path("type") String type, @Body RequestBody body);

    /**
     * This is the {type} template once more, with a BindCompanyModel list payload. The caller's
     * type decides which qy endpoint answers.
     */
    @POST("platform/api/qy/{type}")
    Observable<BaseResultModel<List<BindCompanyModel>>> getBindApproveList(@Path("type") String type, @Body RequestBody body);

    /**
     * orderCommentByMember returns PmModel rows.
     */
    @POST("platform/api/qy/orderCommentByMember")
    Observable<BaseResultModel<List<PmModel>>> getPmProjectCommentList(@Body RequestBody body);

    /**
     * orderContractSave and orderContractConfirm return raw envelopes. orderContractList returns a
     * single SignContractModel rather than a list.
     */
    @POST("platform/api/qy/orderContractSave")
    Observable<BaseResultModel> signContract(@Body RequestBody body);

    @POST("platform/api/qy/orderContractList")
    Observable<BaseResultModel<SignContractModel>> getSignList(@Body RequestBody body);

    @POST("platform/api/qy/orderContractConfirm")
    Observable<BaseResultModel> confirmSign(@Body RequestBody body);

    /**
     * flowDetail returns one FlowsBean, and payDetail returns one PayApplyModel.
     */
    @POST("platform/api/qy/flowDetail")
    Observable<BaseResultModel<FlowsBean>> flowDetail(@Body RequestBody body);

    @POST("platform/api/qy/payDetail")
    Observable<BaseResultModel<PayApplyModel>> payDetail(@Body RequestBody body);

    @POST("platform/api/qy/payapplyReply")
    Observable<BaseResultModel> commitApprove(@Body RequestBody body);

    /**
     * reportNoReadCnt returns its counts as DictModel entries. reportSubmitCnt returns
     * DynamicReportModel rows.
     */
    @POST("platform/api/qy/reportNoReadCnt")
    Observable<BaseResultModel<List<DictModel>>> reportNoReadCnt(@Body RequestBody body);

    @POST("platform/api/qy/reportSubmitCnt")
    Observable<BaseResultModel<List<DynamicReportModel>>> reportSubmitCnt(@Body RequestBody body);

    /**
     * The dept calls follow. deptList and deptDetail use DeptModel, and deptNewOrderid's payload
     * is a Double, not an Integer.
     */
    @POST("platform/api/qy/deptList")
    Observable<BaseResultModel<List<DeptModel>>> deptList(@Body RequestBody body);

    @POST("platform/api/qy/deptUpdate")
    Observable<BaseResultModel> deptUpdate(@Body RequestBody body);

    @POST("platform/api/qy/deptDetail")
    Observable<BaseResultModel<DeptModel>> deptDetail(@Body RequestBody body);

    @POST("platform/api/qy/deptDelete")
    Observable<BaseResultModel> deptDelete(@Body RequestBody body);

    @POST("platform/api/qy/deptNewOrderid")
    Observable<BaseResultModel<Double>> deptNewOrderid(@Body RequestBody body);

    @POST("platform/api/qy/deptAdd")
    Observable<BaseResultModel> deptAdd(@Body RequestBody body);

    /**
     * signMember calls sit under platform/api/sign, not qy. The list returns PmModel rows.
     */
    @POST("platform/api/sign/signMemberList")
    Observable<BaseResultModel<List<PmModel>>> signMemberList(@Body RequestBody body);

    @POST("platform/api/sign/signMemberAdd")
    Observable<BaseResultModel> signMemberAdd(@Body RequestBody body);

    @POST("platform/api/sign/signMemberDelete")
    Observable<BaseResultModel> signMemberDelete(@Body RequestBody body);

    /**
     * noReadList returns WaitTodoModel rows. noProcessCnt returns one WaitTodoModel.
     */
    @POST("platform/api/qy/noReadList")
    Observable<BaseResultModel<List<WaitTodoModel>>> noReadList(@Body RequestBody body);

    /**
     * reportAdd, Update and Delete return raw envelopes. The list and detail calls use
     * WorkReportModel.
     */
    @POST("platform/api/qy/reportAdd")
    Observable<BaseResultModel> addReport(@Body RequestBody body);

    @POST("platform/api/qy/reportUpdate")
    Observable<BaseResultModel> reportUpdate(@Body RequestBody body);

    @POST("platform/api/qy/reportDelete")
    Observable<BaseResultModel> reportDelete(@Body RequestBody body);

    @POST("platform/api/qy/reportMyList")
    Observable<BaseResultModel<List<WorkReportModel>>> getReportMyList(@Body RequestBody body);

    @POST("platform/api/qy/reportMyAllList")
    Observable<BaseResultModel<List<WorkReportModel>>> getReportMyAllList(@Body RequestBody body);

    /**
     * companyAuth2 is a separate path from companyAuth and also returns a raw envelope.
     */
    @POST("platform/api/qy/companyAuth2")
    Observable<BaseResultModel> projectCertification(@Body RequestBody body);

    @POST("platform/api/qy/noProcessCnt")
    Observable<BaseResultModel<WaitTodoModel>> noProcessCnt(@Body RequestBody body);

    @POST("platform/api/qy/reportDetail")
    Observable<BaseResultModel<WorkReportModel>> getReportDetail(@Body RequestBody body);

    @POST("platform/api/qy/reportRead")
    Observable<BaseResultModel> reportRead(@Body RequestBody body);

    /**
     * bidByOrdersidServiceid returns one MyBidderModel.
     */
    @POST("platform/api/qy/bidByOrdersidServiceid")
    Observable<BaseResultModel<MyBidderModel>> getMyBidder(@Body RequestBody body);

    /**
     * This reply uses ResultModel from the provider package instead of BaseResultModel, so callers
     * must unwrap it with that class.
     */
    @POST("platform/api/qy/orderListFw")
    Observable<ResultModel<List<OrderDetailsModel>>> getMineOrder(@Body RequestBody body);

    //流程运行端
    @POST("platform/api/qy/buyApply")
    Observable<BaseResultModel> bugApply(@Body RequestBody body);

    /**
     * Each Apply call returns a raw envelope. The method name bugApply posts to the buyApply path.
     */
    @POST("platform/api/qy/bxApply")
    Observable<BaseResultModel> bxApply(@Body RequestBody body);

    @POST("platform/api/qy/carApply")
    Observable<BaseResultModel> carApply(@Body RequestBody body);

    @POST("platform/api/qy/commonApply")
    Observable<BaseResultModel> commonApply(@Body RequestBody body);

    @POST("platform/api/qy/materialApply")
    Observable<BaseResultModel> materialApply(@Body RequestBody body);

    @POST("platform/api/qy/payApply")
    Observable<BaseResultModel> payApply(@Body RequestBody body);

    @POST("platform/api/qy/swApply")
    Observable<BaseResultModel> swApply(@Body RequestBody body);

    /**
     * Each Apply call has a Detail counterpart here with its own model. material pairs with
     * GoodsApplyModel, and sw with OtherApproveModel.
     */
    @POST("platform/api/qy/buyDetail")
    Observable<BaseResultModel<BuyApplyModel>> buyDetail(@Body RequestBody body);

    @POST("platform/api/qy/bxDetail")
    Observable<BaseResultModel<BxApplyModel>> bxDetail(@Body RequestBody body);

    @POST("platform/api/qy/carDetail")
    Observable<BaseResultModel<CarApplyModel>> carDetail(@Body RequestBody body);

    @POST("platform/api/qy/commonDetail")
    Observable<BaseResultModel<CommonApplyModel>> commonDetail(@Body RequestBody body);

    @POST("platform/api/qy/materialDetail")
    Observable<BaseResultModel<GoodsApplyModel>> materialDetail(@Body RequestBody body);

    @POST("platform/api/qy/swDetail")
    Observable<BaseResultModel<OtherApproveModel>> swDetail(@Body RequestBody body);

    /**
     * approval and approvalRead return raw envelopes.
     */
    @POST("platform/api/qy/approval")
    Observable<BaseResultModel> approval(@Body RequestBody body);

    @POST("platform/api/qy/approvalRead")
    Observable<BaseResultModel> approvalRead(@Body RequestBody body);

    /**
     * swFormDetail returns an OtherApplyViewModel. swFormList further down returns SwListModel
     * rows.
     */
    @POST("platform/api/qy/swFormDetail")
    Observable<BaseResultModel<OtherApplyViewModel>> swFormDetail(@Body RequestBody body);

    /**
     * approvalList and swList return InternalTransactionModel rows. noCheckList, myApprovalList,
     * mySwList and swListByCompany return WaitTodoModel rows.
     */
    @POST("platform/api/qy/approvalList")
    Observable<BaseResultModel<List<InternalTransactionModel>>> approvalList(@Body RequestBody body);

    @POST("platform/api/qy/noCheckList")
    Observable<BaseResultModel<List<WaitTodoModel>>> noCheckList(@Body RequestBody body);

    @POST("platform/api/qy/myApprovalList")
    Observable<BaseResultModel<List<WaitTodoModel>>> myApprovalList(@Body RequestBody body);

    @POST("platform/api/qy/mySwList")
    Observable<BaseResultModel<List<WaitTodoModel>>> mySwList(@Body RequestBody body);

    @POST("platform/api/qy/swListByCompany")
    Observable<BaseResultModel<List<WaitTodoModel>>> swListByCompany(@Body RequestBody body);

    @POST("platform/api/qy/swList")
    Observable<BaseResultModel<List<InternalTransactionModel>>> swList(@Body RequestBody body);

    /**
     * swCntByCompany returns its counts as CompanyModel entries.
     */
    @POST("platform/api/qy/swCntByCompany")
    Observable<BaseResultModel<List<CompanyModel>>> swCntByCompany(@Body RequestBody body);

    @POST("platform/api/qy/swFormList")
    Observable<BaseResultModel<List<SwListModel>>> swFormList(@Body RequestBody body);

    /**
     * swDelete and swRevoke return raw envelopes.
     */
    @POST("platform/api/qy/swDelete")
    Observable<BaseResultModel> swDelete(@Body RequestBody body);

    @POST("platform/api/qy/swRevoke")
    Observable<BaseResultModel> swRevoke(@Body RequestBody body);

    /**
     * orderPayDj and orderPayConfirm return raw envelopes. orderYqRevoke returns a String.
     */
    @POST("platform/api/qy/orderPayDj")
    Observable<BaseResultModel> payDeposit(@Body RequestBody body);

    @POST("platform/api/qy/orderPayConfirm")
    Observable<BaseResultModel> surePay(@Body RequestBody body);

    @POST("platform/api/qy/orderYqRevoke")
    Observable<BaseResultModel<String>> revokeYq(@Body RequestBody body);

    /**
     * orderListStatusByService and orderListInternal both return OrderDetailsModel lists.
     */
    @POST("platform/api/qy/orderListStatusByService")
    Observable<BaseResultModel<List<OrderDetailsModel>>> getProviderBidOrderList(@Body RequestBody body);

    @POST("platform/api/qy/orderListInternal")
    Observable<BaseResultModel<List<OrderDetailsModel>>> getOrderListInternal(@Body RequestBody body);

    @POST("platform/api/qy/orderListInternalCnt")
    Observable<BaseResultModel<InternalOrderCntModel>> getInternalOrderCnt(@Body RequestBody body);

    /**
     * orderPmProject returns ProjectOverviewModel rows from the provider package.
     */
    @POST("platform/api/qy/orderPmProject")
    Observable<BaseResultModel<List<ProjectOverviewModel>>> orderPmProject(@Body RequestBody body);

    /**
     * worklogList returns WorkLogModel rows. worklogQdList returns one WorkSignDayModel.
     */
    @POST("platform/api/qy/worklogList")
    Observable<BaseResultModel<List<WorkLogModel>>> getWorkLog(@Body RequestBody body);

    @POST("platform/api/qy/worklogQdList")
    Observable<BaseResultModel<WorkSignDayModel>> getWorkSignDays(@Body RequestBody body);

    @POST("platform/api/qy/worklogReply")
    Observable<BaseResultModel> sendWorkLogReply(@Body RequestBody body);

    @POST("platform/api/qy/checkList")
    Observable<BaseResultModel<List<AcceptApplyModel>>> getAcceptList(@Body RequestBody body);

    /**
     * serviceProjectList and serviceProjectView both use ServiceProjectModel.
     */
    @POST("platform/api/qy/serviceProjectList")
    Observable<BaseResultModel<List<ServiceProjectModel>>> getServiceProjectList(@Body RequestBody body);

    @POST("platform/api/qy/serviceProjectView")
    Observable<BaseResultModel<ServiceProjectModel>> getServiceProjectDetails(@Body RequestBody body);

    /**
     * payapplyList returns ApplyMoneyModel rows.
     */
    @POST("platform/api/qy/payapplyList")
    Observable<BaseResultModel<List<ApplyMoneyModel>>> getApplyMoneyList(@Body RequestBody body);

    //企业端
    @POST("platform/api/qy/diskFindFileByKeyword")
    Observable<BaseResultModel<List<AttachmentModel>>> diskFindFileByKeyword(@Body RequestBody body);

    /**
     * All three disk calls return AttachmentModel lists; they differ only in the path and in what
     * the caller's body carries.
     */
    @POST("platform/api/qy/diskFindFileByFolderid")
    Observable<BaseResultModel<List<AttachmentModel>>> diskFindFileByFolderid(@Body RequestBody body);

    @POST("platform/api/qy/diskFindDiskByUser")
    Observable<BaseResultModel<List<AttachmentModel>>> diskFindDiskByUser(@Body RequestBody body);

    //无租无销
    @POST("platform/api/wz/carouselList")
    Observable<BaseResultModel<List<WZParamModel>>> getBannerList(@Body RequestBody body);

    /**
     * Most wz product queries return WZProductsModel lists. enterSeller also returns products, not
     * a seller.
     */
    @POST("platform/api/wz/productsListByAllReview")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZAllReviewProducts(@Body RequestBody body);

    @POST("platform/api/wz/productsList")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZProductList(@Body RequestBody body);

    @POST("platform/api/wz/enterSeller")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZShopProductList(@Body RequestBody body);

    @POST("platform/api/wz/productsDetail")
    Observable<BaseResultModel<WZProductsModel>> getWZProductDetail(@Body RequestBody body);

    /**
     * The three wz comment queries all return WZCommentModel lists.
     */
    @POST("platform/api/wz/productsComment")
    Observable<BaseResultModel<List<WZCommentModel>>> getWZCommentList(@Body RequestBody body);

    @POST("platform/api/wz/productsCommentByImgs")
    Observable<BaseResultModel<List<WZCommentModel>>> getWZCommentListByImgs(@Body RequestBody body);

    @POST("platform/api/wz/getCommentListByLevel")
    Observable<BaseResultModel<List<WZCommentModel>>> getWZCommentListByLevel(@Body RequestBody body);

    @POST("platform/api/wz/searchProducts")
    Observable<BaseResultModel<List<WZProductsModel>>> searchWZProductList(@Body RequestBody body);

    @POST("platform/api/wz/productsSearchByKeyword")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZProductsBySearch(@Body RequestBody body);

    //获取商品筛选参数列表
    @POST("platform/api/wz/getAttributeSearch")
    Observable<BaseResultModel<List<WZProductListFilterModel>>> getWZProductsFilters(@Body RequestBody body);

    //获取商品属性列表﹑
    @POST("platform/api/wz/getAttributeList")
    Observable<BaseResultModel<List<AttributeModel>>> getAttrributeList(@Body RequestBody body);

    //商品销量排序
    @POST("platform/api/wz/productsListBySellNum")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZProductsBySellNum(@Body RequestBody body);

    //商品价格排序
    @POST("platform/api/wz/productsListByPrice")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZProductsByPrice(@Body RequestBody body);

    //离我最近
    @POST("platform/api/wz/productsListByDistance")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZDistanceProducts(@Body RequestBody body);

    //多条件获取商品
    @POST("platform/api/wz/productsListByConditions")
    Observable<BaseResultModel<List<WZProductsModel>>> getWZProductsByConditions(@Body RequestBody body);

    //获取默认地址
    @POST("platform/api/wz/getDefaultAddress")
    Observable<BaseResultModel<WZAddressModel>> getDefaultAddress(@Body RequestBody body);

    //下单系
    @POST("platform/api/wz/getSkuInfo")
    Observable<BaseResultModel<SkuModel>> getSkuInfo(@Body RequestBody body);

    /**
     * createOrders replies with a String payload, not a WZOrdersModel.
     */
    @POST("platform/api/wz/createOrders")
    Observable<BaseResultModel<String>> createWZOrder(@Body RequestBody body);

    /**
     * getAllOrdersList, getOrdersListByStatus and getOrdersListByPayment all return WZOrdersModel
     * lists.
     */
    @POST("platform/api/wz/getAllOrdersList")
    Observable<BaseResultModel<List<WZOrdersModel>>> getAllOrderList(@Body RequestBody body);

    @POST("platform/api/wz/getOrdersListByStatus")
    Observable<BaseResultModel<List<WZOrdersModel>>> orderListByStatus(@Body RequestBody body);

    /**
     * updateOrderStatus returns a raw envelope; callers must reload order lists to see the new
     * status.
     */
    @POST("platform/api/wz/updateOrderStatus")
    Observable<BaseResultModel> updateOrderStatus(@Body RequestBody body);

    @POST("platform/api/wz/getOrdersListByPayment")
    Observable<BaseResultModel<List<WZOrdersModel>>> getPayMentList(@Body RequestBody body);

    /**
     * addFollowProducts and removeFollowProducts return raw envelopes. getFollowProducts returns
     * WZCollectionModel rows.
     */
    @POST("platform/api/wz/addFollowProducts")
    Observable<BaseResultModel> addCollection(@Body RequestBody body);

    @POST("platform/api/wz/removeFollowProducts")
    Observable<BaseResultModel> removeCollection(@Body RequestBody body);

    @POST("platform/api/wz/getFollowProducts")
    Observable<BaseResultModel<List<WZCollectionModel>>> getCollectionList(@Body RequestBody body);

    /**
     * productsListBySeller sits under the wzseller prefix, not wz.
     */
    @POST("platform/api/wzseller/productsListBySeller")
    Observable<BaseResultModel<List<WZProductsModel>>> getStoreProducts(@Body RequestBody body);

    /**
     * These wz address calls use WZAddressModel and are separate from the userAddress endpoints.
     * The set-default and remove calls return raw envelopes.
     */
    @POST("platform/api/wz/createAddress")
    Observable<BaseResultModel<WZAddressModel>> createWZAddress(@Body RequestBody body);

    @POST("platform/api/wz/addressList")
    Observable<BaseResultModel<List<WZAddressModel>>> getWZAddressList(@Body RequestBody body);

    @POST("platform/api/wz/addressDetail")
    Observable<BaseResultModel<WZAddressModel>> getWZAddressDetail(@Body RequestBody body);

    @POST("platform/api/wz/addressSetDefault")
    Observable<BaseResultModel> setWZAddressDefault(@Body RequestBody body);

    @POST("platform/api/wz/addressUpdate")
    Observable<BaseResultModel<WZAddressModel>> updateWZAddress(@Body RequestBody body);

    /**
     * The wz commentSave path returns a WZCommentModel. It differs from dgq/commentSave, which
     * returns CommentModel.
     */
    @POST("platform/api/wz/commentSave")
    Observable<BaseResultModel<WZCommentModel>> uploadComment(@Body RequestBody body);

    @POST("platform/api/wz/ordersDetail")
    Observable<BaseResultModel<WZOrdersModel>> getWZOrderDetail(@Body RequestBody body);

    /**
     * getCategoryList returns WZCategoryModel rows.
     */
    @POST("platform/api/wz/getCategoryList")
    Observable<BaseResultModel<List<WZCategoryModel>>> getWZCategoryList(@Body RequestBody body);

    /**
     * tipSellerShipping returns a raw envelope.
     */
    @POST("platform/api/wz/tipSellerShipping")
    Observable<BaseResultModel> remindShipping(@Body RequestBody body);

    @POST("platform/api/wz/addressRemove")
    Observable<BaseResultModel> removeWZAddress(@Body RequestBody body);

    //商户端
    @POST("platform/api/wzseller/sellerAuth")
    Observable<BaseResultModel<List<WZSeller>>> sellerAuth(@Body RequestBody body);

    /**
     * userSearchOrders returns WZOrdersModel rows, and tj returns one WZSeller.
     */
    @POST("platform/api/wzseller/userSearchOrders")
    Observable<BaseResultModel<List<WZOrdersModel>>> searchOrders(@Body RequestBody body);

    @POST("platform/api/wzseller/tj")
    Observable<BaseResultModel<WZSeller>> getWZSellerMsg(@Body RequestBody body);

    /**
     * reportNoReadList returns WorkReportModel rows, and pmList returns PmListModel rows.
     */
    @POST("platform/api/qy/reportNoReadList")
    Observable<BaseResultModel<List<WorkReportModel>>> getNoReadList(@Body RequestBody body);

    @POST("platform/api/qy/pmList")
    Observable<BaseResultModel<List<PmListModel>>> getPmList(@Body RequestBody body);

    /**
     * engineerByPosition returns EngineerModel rows; the position must be inside the caller's
     * body.
     */
    @POST("platform/api/engineerByPosition")
    Observable<BaseResultModel<List<EngineerModel>>> onNearWorkers(@Body RequestBody body);

    //签到
    @POST("platform/api/sign/myRulerByDate")
    Observable<BaseResultModel<SignModel>> myAvailabelRuler(@Body RequestBody body);

    /**
     * signBeforeInfo returns one SignModel, and sign returns a raw envelope.
     */
    @POST("platform/api/sign/signBeforeInfo")
    Observable<BaseResultModel<SignModel>> signBeforeInfo(@Body RequestBody body);

    @POST("platform/api/sign/sign")
    Observable<BaseResultModel> sign(@Body RequestBody body);

    /**
     * mySignListByDateOut and mySignList return SignModel rows. mySignDateList returns plain
     * strings, and mySignListByDate returns MySignListModel rows.
     */
    @POST("platform/api/sign/mySignListByDateOut")
    Observable<BaseResultModel<List<SignModel>>> mySignListByDateOut(@Body RequestBody body);

    @POST("platform/api/sign/mySignDateList")
    Observable<BaseResultModel<List<String>>> mySignDateList(@Body RequestBody body);

    @POST("platform/api/sign/mySignList")
    Observable<BaseResultModel<List<SignModel>>> mySignList(@Body RequestBody body);

    @POST("platform/api/sign/mySignListByDate")
    Observable<BaseResultModel<List<MySignListModel>>> mySignListByDate(@Body RequestBody body);

    /**
     * The ruler write calls return raw envelopes. rulerDetail and rulerList use ClockInRulerModel.
     */
    @POST("platform/api/sign/rulerSaveAll")
    Observable<BaseResultModel> rulerSaveAll(@Body RequestBody body);

    @POST("platform/api/sign/rulerDelete")
    Observable<BaseResultModel> rulerDelete(@Body RequestBody body);

    @POST("platform/api/sign/rulerUpdate")
    Observable<BaseResultModel> rulerUpdate(@Body RequestBody body);

    @POST("platform/api/sign/rulerDetail")
    Observable<BaseResultModel<ClockInRulerModel>> rulerDetail(@Body RequestBody body);

    @POST("platform/api/sign/rulerList")
    Observable<BaseResultModel<List<ClockInRulerModel>>> rulerList(@Body RequestBody body);

    /**
     * signrcSubmitCnt returns DynamicDailySignModel rows.
     */
    @POST("platform/api/sign/signrcSubmitCnt")
    Observable<BaseResultModel<List<DynamicDailySignModel>>> signrcSubmitCnt(@Body RequestBody body);

    /**
     * The days write calls return raw envelopes. daysDetail and daysList use ClockInTimeModel.
     */
    @POST("platform/api/sign/daysUpdate")
    Observable<BaseResultModel> daysUpdate(@Body RequestBody body);

    @POST("platform/api/sign/daysAdd")
    Observable<BaseResultModel> daysAdd(@Body RequestBody body);

    @POST("platform/api/sign/daysDetail")
    Observable<BaseResultModel<ClockInTimeModel>> daysDetail(@Body RequestBody body);

    @POST("platform/api/sign/daysList")
    Observable<BaseResultModel<List<ClockInTimeModel>>> daysList(@Body RequestBody body);

    @POST("platform/api/sign/daysDelete")
    Observable<BaseResultModel> daysDelete(@Body RequestBody body);

    /**
     * The orderSchedule calls use NodeModel for detail and list. The Rp calls use NodeReportModel,
     * and each write call returns a raw envelope.
     */
    @POST("platform/api/qy/orderScheduleDetail")
    Observable<BaseResultModel<NodeModel>> orderScheduleDetail(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleList")
    Observable<BaseResultModel<List<NodeModel>>> orderScheduleList(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleDelete")
    Observable<BaseResultModel> orderScheduleDelete(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleUpdate")
    Observable<BaseResultModel> orderScheduleUpdate(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleSave")
    Observable<BaseResultModel> orderScheduleSave(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleSetTotalDuration")
    Observable<BaseResultModel> orderScheduleSetTotalDuration(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleRpDetail")
    Observable<BaseResultModel<NodeReportModel>> orderScheduleRpDetail(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleRpList")
    Observable<BaseResultModel<List<NodeReportModel>>> orderScheduleRpList(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleRpDelete")
    Observable<BaseResultModel> orderScheduleRpDelete(@Body RequestBody body);

    @POST("platform/api/qy/orderScheduleRpSave")
    Observable<BaseResultModel> orderScheduleRpSave(@Body RequestBody body);

    //企业端公告相关
    @POST("platform/api/qy/noticeAdd")
    Observable<BaseResultModel> noticeAdd(@Body RequestBody body);

    /**
     * noticeDetail, noticeList and noticePop use NoticeModel. noticePop returns a single item.
     */
    @POST("platform/api/qy/noticeUpdate")
    Observable<BaseResultModel> noticeUpdate(@Body RequestBody body);

    @POST("platform/api/qy/noticeDetail")
    Observable<BaseResultModel<NoticeModel>> noticeDetail(@Body RequestBody body);

    @POST("platform/api/qy/noticeList")
    Observable<BaseResultModel<List<NoticeModel>>> noticeList(@Body RequestBody body);

    @POST("platform/api/qy/noticeDelete")
    Observable<BaseResultModel> noticeDelete(@Body RequestBody body);

    @POST("platform/api/qy/noticePop")
    Observable<BaseResultModel<NoticeModel>> noticePop(@Body RequestBody body);

    //签到统计
    @POST("platform/api/qy/ordersWorklogCnt")
    Observable<BaseResultModel<List<DynamicSignModel>>> ordersWorklogCnt(@Body RequestBody body);

    //招标人确认评价
    @POST("platform/api/qy/orderComment")
    Observable<BaseResultModel> commentTender(@Body RequestBody body);
}
