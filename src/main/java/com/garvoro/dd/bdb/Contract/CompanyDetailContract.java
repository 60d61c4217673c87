/*
 * Pairs a presenter that requests a work team from a RequestBody with a view whose HTTP callback
 * carries WorkTeamModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.WorkTeamModel;

import okhttp3.RequestBody;

public class CompanyDetailContract {
    public interface ICompanyPresenter {
        void getWorkTeam(RequestBody data);
    }
    public interface ICompanyView extends OnHttpCallBack<WorkTeamModel> {

    }
}
