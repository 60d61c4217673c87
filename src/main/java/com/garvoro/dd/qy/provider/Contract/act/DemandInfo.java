package com.garvoro.dd.qy.provider.Contract.act;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

/**
 * Contract of the demand info page (DemandInfoPresenter): what the presenter reports to its view.
 */
public interface DemandInfo {

    interface MView extends BaseCallBack {
    }
}
