/*
 * Declares the product detail contract. Three separate fetches from request bodies load the
 * product, its SKU info and its comments. Each has a matching view method, taking a
 * WZProductsModel, a SkuModel or a WZCommentModel list.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Model.WZProductsModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 商品详情
 *
 */
public class WZProductDetailContract {

    public interface WZProductDetailView extends OnHttpCallBack<WZProductsModel> {

        void getWZProductDetail(WZProductsModel responseModel);

        void getSkuInfo(SkuModel responseModel);

        /**
         * Takes a plain list with no isLoadMore flag, unlike the paged comment screen's result.
         */
        void getWZCommentDetail(List<WZCommentModel> result);
    }

    public interface WZProductDetailPresenter {

        void getProductDetail(RequestBody requestBody);

        void getSkuInfo(RequestBody requestBody);

        void getCommentDetail(RequestBody requestBody);
    }
}
