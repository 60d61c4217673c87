/*
 * Declares only a view interface, with no presenter. Banner results arrive as a WZParamModel list.
 * The category, product, announcement, nearby-store and recommended-store results arrive as plain
 * Object, which the view must cast.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;
import com.garvoro.dd.wz.Model.WZParamModel;

import java.util.List;

public class WZCheckPriceContract {

    /**
     * Builds on BaseCallBack from another package rather than on OnHttpCallBack.
     */
    public interface CheckPriceView extends BaseCallBack{

        void getBannerLisrt(List<WZParamModel> result);

        void getCategoryResult(Object result);

        void getProductResult(Object result);

        void getAnnouncementResult(Object result);

        void getStoreNearbyResult(Object result);

        void getStoreRecomResult(Object result);
    }
}
