/*
 * Pairs a worker search taking a RequestBody with a view whose HTTP callback carries a list of
 * EngineerModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.EngineerModel;

import java.util.List;

import okhttp3.RequestBody;

public class NearWorkersContract {

    public interface INearView extends OnHttpCallBack<List<EngineerModel>> {

    }

    public interface INearPresenter {
        void searchWorkers(RequestBody data);
    }
}
