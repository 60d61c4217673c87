/*
 * Unlike most contracts here, the view does not extend OnHttpCallBack, and coupon lists arrive
 * with an isLoadMore flag, as the presenter call takes.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.bdb.Model.CouponsModel;

import java.util.List;

import okhttp3.RequestBody;

public class CouponsContract {

    public interface CouponsView {
        void getCouponsList(List<CouponsModel> data, boolean isLoadMore);
    }

    public interface CouponsPresenter {
        void getCouponsList(RequestBody data, boolean isLoadMore);
    }
}
