/*
 * Pairs a single kind request taking a RequestBody with a view whose HTTP callback carries a list
 * of DictModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

import okhttp3.RequestBody;

public class GetKindContract {
    public interface IGetKindView extends OnHttpCallBack<List<DictModel>> {
    }

    public interface IGetKindPresenter {
        void getKind(RequestBody data);
    }
}
