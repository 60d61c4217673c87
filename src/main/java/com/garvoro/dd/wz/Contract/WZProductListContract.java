/*
 * Declares the product list contract, whose presenter offers many fetch variants. The plain, store
 * and shop lists are fetched by request body. Filters, search, sales or price order, reviews,
 * conditions and distance are fetched by HashMap. Every fetch except getAttriButyType takes
 * isLoadMore. Results go to three view methods: product pages, filter pages, and a main list of
 * attributes.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZProductAttributeModel;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;
import com.garvoro.dd.wz.Model.WZProductsModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 商品列表
 *
 */
public class WZProductListContract {

    public interface WZProductView extends OnHttpCallBack<List<WZProductsModel>> {

        void getWZProductResult(List<WZProductsModel> list, boolean isLoadMore);

        void getWZProductFilter(List<WZProductListFilterModel> responseModel, boolean isLoadMore);

        /**
         * Has no isLoadMore flag, like getAttriButyType, the one presenter fetch without one.
         */
        void getMainFilter(List<WZProductAttributeModel> responseModel);
    }

    public interface WZProductListPresenter {

        void getWZProductList(RequestBody requestBody, boolean isLoadMore);

        //点击筛选
        void getWZProductsFilters(HashMap<String, String> hashMap, boolean isLoadMore);

        //点击筛选
        void getAttriButyType(RequestBody requestBody);

        //搜索
        void getWZProductsBySearch(HashMap<String, String> hashMap, boolean isLoadMore);

        //按销量排序
        void getWZProductsBySellNum(HashMap<String, Object> hashMap, boolean isLoadMore);

        //按价格排序
        void getWZProductsByPrice(HashMap<String, Object> hashMap, boolean isLoadMore);

        /**
         * Takes a String-to-Object map, like the sales, price and distance variants. The filter,
         * search and condition variants take String-to-String maps.
         */
        void getWZAllReviewProducts(HashMap<String, Object> hashMap, boolean isLoadMore);

        /**
         * The store and shop list fetches take a RequestBody rather than a map, as the plain list
         * fetch does.
         */
        void getStoreProductList(RequestBody requestBody, boolean isLoadMore);

        void getWZShopProductList(RequestBody requestBody, boolean isLoadMore);

        void getWZProductsByConditions(HashMap<String, String> hashMap, boolean isLoadMore);

        void getProductsListByDistance(HashMap<String, Object> hashMap, boolean isLoadMore);

    }
}
