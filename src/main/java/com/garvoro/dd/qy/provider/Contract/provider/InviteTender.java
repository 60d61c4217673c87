package com.garvoro.dd.qy.provider.Contract.provider;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

/**
 * Contract of the received invitations (InviteTenderPresenter): what the presenter reports to its
 * view.
 */
public interface InviteTender {

    interface MView extends BaseCallBack {
        void acceptResult(String code);

        void rejectResult(String code);
    }
}
