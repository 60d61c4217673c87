/*
 * Declares only a store page view on BaseCallBack. Activity images arrive as a MediaModel list,
 * while products, store detail, intro, contract and home page results arrive as Object.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

import java.util.List;

public class WZStoreContract {

    public interface StoreView extends BaseCallBack{

        void getActiveImgsResult(List<MediaModel> list);

        /**
         * The only result in this view that carries the load-more flag.
         */
        void getProductsResult(Object result, boolean isLoadMore);

        void getStoreDetail(Object result);

        void getIntroResult(Object result);

        void getContractResult(Object result);

        void getHomePageResult(Object result);
    }

}
