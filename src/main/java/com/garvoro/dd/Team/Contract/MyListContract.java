package com.garvoro.dd.Team.Contract;

import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class MyListContract {

    public interface IMyListPresenter {

        /**
         * MyListFragment passes its type (0 or 1) and b as the load-more flag: false on refresh,
         * true on load-more.
         */
        void getList(RequestBody requestBody, int type, boolean b);

    }

    public interface IMyListView extends OnHttpCallBack<List<TeamModel>> {
        void getProjectData(List<TeamModel> list, boolean b);

        void getTeamsData(List<TeamModel> list, boolean b);
    }
}
