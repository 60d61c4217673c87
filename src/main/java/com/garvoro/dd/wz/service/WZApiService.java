package com.garvoro.dd.wz.service;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Model.RefundModel;
import com.garvoro.dd.wz.Model.WZAnnouncementModel;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Model.WZProductAttributeModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Model.WZSearchModel;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Model.WZStoreHdModel;
import com.garvoro.dd.wz.Model.WzHdModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 万众率接口
 */

public interface WZApiService {

    /*
    *获取物种类目树
    * */
    @POST("platform/api/wz/homeCategory")
    Observable<ResultModel<ArrayList<WZCategoryModel>>> getHomeCategory(@Body RequestBody body);

    /*
    * 获取物种宣传列表
    * */
    @POST("platform/api/wz/homeProducts")
    Observable<ResultModel<ArrayList<WZProductsModel>>> getHomeProducts(@Body RequestBody body);

    /*
    *热词搜索
    * */
    @POST("platform/api/wz/hotSearchWord")
    Observable<ResultModel<ArrayList<WZSearchModel>>> getHotword(@Body RequestBody body);


    /*
    * 公告
    * */
    @POST("platform/api/wz/announcementList")
    Observable<ResultModel<ArrayList<WZAnnouncementModel>>> getAnnouncements(@Body RequestBody body);

    /*
    * 获取基地附近所有店铺
    * */
    @POST("platform/api/wz/homeNearSeller")
    Observable<ResultModel<ArrayList<WZSeller>>> getStoreNearby(@Body RequestBody body);

    /*
    * 获取品牌店铺
    * */
    @POST("platform/api/wz/homeBrandSeller")
    Observable<ResultModel<ArrayList<WZSeller>>> getStoreRecom(@Body RequestBody body);

    /*
    * 获取店铺信息(same模型)
    * */
    @POST("platform/api/wzseller/sellerEdit")
    Observable<ResultModel<WZStoreHdModel>> getStoreHome(@Body RequestBody body);

    /*
    * 获取店铺首页
    * */
    @POST("platform/api/wzseller/sellerEdit")
    Observable<BaseResultModel<WzHdModel>> getSellerHome(@Body RequestBody body);
    /*
   * 更新店铺首页
   * */
    @POST("platform/api/wzseller/sellerHomeSave")
    Observable<BaseResultModel<WzHdModel>> sellerHomeSave(@Body RequestBody body);
    /*
   * 保存店铺信息
   * */
    @POST("platform/api/wzseller/sellerSave")
    Observable<BaseResultModel<WZSeller>> sellerSave(@Body RequestBody body);
    /*
   * 获取签约基地信息
   * */
    @POST("platform/api/wzseller/sellerEdit")
    Observable<BaseResultModel<WZSeller>> getSellerInfo(@Body RequestBody body);

    /*
    * add a hotword
    * */
    @POST("platform/api/wz/addHistoryWord")
    Observable<ResultModel<Object>> addHotword(@Body RequestBody body);

    /*
    * 获取店铺详情
    * */
    @POST("platform/api/wzseller/sellerDetail")
    Observable<ResultModel<WZSeller>> getStoreDetail(@Body RequestBody body);

    /*
    * 获取店铺产品
    * */
    @POST("platform/api/wzseller/productsListBySeller")
    Observable<ResultModel<ArrayList<WZProductsModel>>> getStoreProducts(@Body RequestBody body);
    /*
    * 获取产品属性列表
    * */
    @POST("platform/api/wz/getAttributeList")
    Observable<ResultModel<ArrayList<WZProductsModel.Attribute>>> getProductAttribute(@Body RequestBody body);

    /*
    * add product
    * */
    @POST("platform/api/wzseller/sellerAddProduct")
    Observable<ResultModel<Boolean>> addProduct(@Body RequestBody body);

    /*
    * 获取所有属性列表
    * */
    @POST("platform/api/wz/getAttributeType")
    Observable<ResultModel<ArrayList<WZProductAttributeModel>>> getAllAttribute(@Body RequestBody body);

    /*
    * editPrice
    * */
    @POST("platform/api/wzseller/changeOrdersPrice")
    Observable<ResultModel<Boolean>> editPrice(@Body RequestBody body);


    /*
   * 上架或下架产品
   * */
    @POST("platform/api/wzseller/productsForSell")
    Observable<ResultModel> standUpOrDownProduct(@Body RequestBody body);

    /*
    * 创建退款订单
    * */
    @POST("platform/api/wz/createRefund")
    Observable<ResultModel<RefundModel>> createRefund(@Body RequestBody body);

    /*
* 获取退货理由
* */
    @POST("platform/api/wz/ordersRefundReason")
    Observable<ResultModel<List<DictModel>>> getRefundReason();

    /*
    * get sellerOrders
    * */
    @POST("platform/api/wzseller/sellergetAllOrdersList")
    Observable<BaseResultModel<List<WZOrdersModel>>> getSellerAllOrdersList(@Body RequestBody body);

    /*
    * get SellerOrders By status
    * */
    @POST("platform/api/wzseller/sellergetOrdersListByStatus")
    Observable<BaseResultModel<List<WZOrdersModel>>> getSellerOrdersByStatus(@Body RequestBody body);

    /*
    * get Seller Orders Detail
    * */
    @POST("platform/api/wzseller/sellerordersDetail")
    Observable<BaseResultModel<WZOrdersModel>> getSellerOrdersDetail(@Body RequestBody body);
    /*
    * 确认发货
    * */
    @POST("platform/api/wzseller/deliveryGoods")
    Observable<ResultModel<Boolean>> sellerSendOut(@Body RequestBody body);
    /*
   * 确认退货订单
   * */
    @POST("platform/api/wzseller/refundCheckProduct")
    Observable<ResultModel<Boolean>> sellerSureRefund(@Body RequestBody body);
    /*
    * 确认退款订单
    * */
    @POST("platform/api/wzseller/refundSure")
    Observable<ResultModel<Boolean>> sellerRefundSure(@Body RequestBody body);
    /*
  *拒绝退款订单
  * */
    @POST("platform/api/wzseller/refundRefuse")
    Observable<ResultModel<Boolean>> sellerRefuseRefund(@Body RequestBody body);

    /*
    * 提交物流订单
    * */
    @POST("platform/api/wz/addRefundShipping")
    Observable<ResultModel<Boolean>> sendRefundDeliver(@Body RequestBody body);
}
