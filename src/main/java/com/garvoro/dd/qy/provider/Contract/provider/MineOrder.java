package com.garvoro.dd.qy.provider.Contract.provider;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

/**
 * Contract of the "my orders" list (MineOrderPresenter): what the presenter reports to its view.
 */
public interface MineOrder {

    interface MView extends BaseCallBack {
        void checkSaveResult(Object result);
    }
}
