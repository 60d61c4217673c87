/*
 * Pairs a presenter that fetches one page of TeamModel entries from a request body with a view
 * that gets the page back with its isLoadMore flag.
 */
package com.garvoro.dd.Team.Contract;

import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class MainContract {
    public interface IMainPresenter {

        void getList(RequestBody body, boolean isLoadMore);

    }

    public interface IMainView extends OnHttpCallBack<List<TeamModel>> {
        void getData(List<TeamModel> list, boolean isLoadMore);
    }
}
