/*
 * Pairs a presenter that submits edited profile info as a RequestBody with a view whose HTTP
 * callback carries EngineerModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.EngineerModel;

import okhttp3.RequestBody;

public class EditInfoContract {
    public interface IEditPresenter {
        void onEditInfo(RequestBody data);
    }

    public interface IEditView extends OnHttpCallBack<EngineerModel> {
    }
}
