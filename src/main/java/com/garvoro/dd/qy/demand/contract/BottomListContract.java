/*
 * Contract that loads a bottom list of TendersCompanyModel items from one RequestBody query and
 * shows it through the view, which also receives BaseResultModel HTTP callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;

import java.util.List;

import okhttp3.RequestBody;

public class BottomListContract {
    public interface BottomListView extends OnHttpCallBack<BaseResultModel> {
        void showBottomList(List<TendersCompanyModel> models);
    }
    public interface BottomListPresenter {
        void getBottomList(RequestBody body);

    }
}
