package com.garvoro.dd.qy.provider.Contract.act;

import com.garvoro.dd.qy.demand.model.MembersModel;

import java.util.List;

/**
 * Contract of the acceptance request (CheckSavePresenter): what the presenter reports to its view.
 */
public interface CheckSave {

    interface MView {
        void success(Object o);

        void fail(String msg);

        void complete(Object o);

        void uploadResult(String code, Object imgs);

        void checkSaveResult(Object o);

        void checkMemberList(List<MembersModel> members);
    }
}
