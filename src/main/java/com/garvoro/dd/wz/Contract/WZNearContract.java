/*
 * Declares a nearby-store contract. The presenter requests stores from a request body, and the
 * view, which has no methods of its own, takes the results as a WZSeller list through
 * OnHttpCallBack.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZSeller;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 附近店铺
 *
 */

public class WZNearContract {

    public interface WZNearIPresenter {
        void getNearStore(RequestBody requestBody);
    }

    public interface WzNearView extends OnHttpCallBack<List<WZSeller>> {

    }
}
