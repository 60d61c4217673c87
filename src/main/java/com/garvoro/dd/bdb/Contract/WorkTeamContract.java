/*
 * Declares the callbacks for loading a work-team list: the presenter takes a request body and
 * isTop, and the view gets the list back with that flag.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.WorkTeamModel;

import java.util.List;

import okhttp3.RequestBody;

public class WorkTeamContract {

    public interface IWorkTeamView extends OnHttpCallBack<List<WorkTeamModel>> {
        void getData(List<WorkTeamModel> list,boolean isTop);
    }

    public interface IWorkTeamPresenter {
        void getWorkList(RequestBody body, boolean isTop);
    }
}
