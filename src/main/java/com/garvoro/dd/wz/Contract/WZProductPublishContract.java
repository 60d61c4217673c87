/*
 * Declares only a view for publishing a product, built on BaseCallBack. It receives product
 * attribute and detail results as Object, typed category and attribute lists, an image-deletion
 * flag, and the add-product result.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;
import com.garvoro.dd.wz.Model.AttributeModel;
import com.garvoro.dd.wz.Model.WZCategoryModel;

import java.util.List;

/**
 * 商品发布界面接口
 *
 */

public class WZProductPublishContract {

    /**
     * view层接口类  ，用于回调结果给界面
     */
    public interface PublishView extends BaseCallBack {

        void getProductAttribute(Object result);

        void getProductDetail(Object result);

        void getAttributeResult(List<WZCategoryModel> result);

        void getAttributeList(List<AttributeModel> result);

        /**
         * After an image deletion, gets a boolean named isEmpty rather than a result object.
         */
        void delImgResult(boolean isEmpty);

        void addProductReult(Object result);
    }
}
