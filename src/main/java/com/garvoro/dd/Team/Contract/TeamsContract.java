/*
 * Teams list contract: the presenter requests a page of entries or the type dictionary from a
 * request body. The view is handed the page with its isLoadMore flag, or the DictModel list.
 */
package com.garvoro.dd.Team.Contract;

import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

import okhttp3.RequestBody;

public class TeamsContract {
    public interface ITeamsPresenter {
        void getList(RequestBody body, boolean isLoadMore);

        void getTypeList(RequestBody body);

    }

    public interface ITeamsView extends OnHttpCallBack<List<TeamModel>> {
        void getData(List<TeamModel> list, boolean isLoadMore);

        void getTypeRes(List<DictModel> dict);
    }
}
