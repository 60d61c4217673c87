/*
 * Declares a seller review view on BaseCallBack. It shows a WZSeller and gets the detail, upload
 * and check results; the upload result comes paired with its URL.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;
import com.garvoro.dd.wz.Model.WZSeller;

/**
 * 商家审核
 *
 */

public class WZSellerCheckContract {

    public interface WZSellercheckView extends BaseCallBack{

        void showSellerMsg(WZSeller result);

        void getSellerDetail(Object result);

        void uploadResult(String url, Object result);

        void checkResult(Object result);

    }

}
