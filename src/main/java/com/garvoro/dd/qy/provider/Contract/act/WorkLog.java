package com.garvoro.dd.qy.provider.Contract.act;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

/**
 * Contract of the work logs (WorkLogPresenter): what the presenter reports to its view.
 */
public interface WorkLog {

    interface MView extends BaseCallBack {
        void submitImageResult(Object submitResult);
    }
}
