/*
 * Declares the presenter and view pair used by the home list: the presenter fetches pages of
 * ExportModel and registers the user, each from a JSON body, and the view gets each page with its
 * isAdd flag.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import java.util.List;

import okhttp3.RequestBody;

public class ExportContract {

    public interface IExportPresenter {
        void getList(RequestBody requestBody, boolean isAdd);

        void registUser(RequestBody requestBody);
    }

    public interface IExportView extends OnHttpCallBack<ExportModel> {
        void getData(List<ExportModel> models, boolean isAdd);
    }

}
