package com.garvoro.dd.qy.provider.Contract.provider;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

/**
 * Contract of the "my bids" list (MineBidPresenter): what the presenter reports to its view.
 */
public interface MineBid {

    interface MView extends BaseCallBack {
    }
}
