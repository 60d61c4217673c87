/*
 * Contract for managing members: list, add, update and delete members, and list bound companies,
 * each through a RequestBody. The view shows both lists and tips and receives BaseResultModel HTTP
 * callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.model.MembersModel;

import java.util.List;

import okhttp3.RequestBody;

public class MembersManagerContract {
    public interface MembersManagerView extends OnHttpCallBack<BaseResultModel> {
        void showList(List<MembersModel> models);
        void showPmList(List<BindCompanyModel> bindCompanyModels);
        void showTip(String tip);
    }

    public interface  MembersManagerPresenter{
        void getMemberList(RequestBody body);
        void getPmList(RequestBody body);
        void addMember(RequestBody body);
        void updateMember(RequestBody body);
        void delMember(RequestBody body);
    }
}
