/*
 * Pairs a detail presenter, which takes request bodies to load, bring online, take offline or
 * delete an entry, with a view that receives the loaded TeamModel and one callback per action.
 */
package com.garvoro.dd.Team.Contract;

import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class DetailContract {
    public interface IDetailPresenter {

        void getData(RequestBody body);

        void getOnline(RequestBody body);

        void getOffline(RequestBody body);

        void getDelete(RequestBody body);

    }

    public interface IDetailView extends OnHttpCallBack<TeamModel> {

        void getOnlineRes();

        void getOfflineRes();

        void getDeleteRes();

    }
}
