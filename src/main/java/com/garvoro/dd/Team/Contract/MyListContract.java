package com.garvoro.dd.Team.Contract;

import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class MyListContract {

    public interface IMyListPresenter {

        /**
         * MyListFragment passes its type (0 or 1) and isLoadMore: false on refresh,
         * true on load-more.
         */
        void getList(RequestBody requestBody, int type, boolean isLoadMore);

    }

    public interface IMyListView extends OnHttpCallBack<List<TeamModel>> {
        void getProjectData(List<TeamModel> list, boolean isLoadMore);

        void getTeamsData(List<TeamModel> list, boolean isLoadMore);
    }
}
