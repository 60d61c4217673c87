package com.garvoro.dd.qy.provider.Contract.act;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

/**
 * Contract of the progress payment request (RequestPayoutPresenter): what the presenter reports to
 * its view.
 */
public interface RequestPayout {

    interface MView extends BaseCallBack {
        void initPayoutRecord(Object data);

        void getPayable(Object data);
    }
}
