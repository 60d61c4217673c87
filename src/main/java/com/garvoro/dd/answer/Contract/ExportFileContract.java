/*
 * Declares a presenter that loads data from a request body, and a view that needs only the shared
 * HTTP callbacks typed to ExportModel.
 */
package com.garvoro.dd.answer.Contract;

import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class ExportFileContract {

    public interface IFileView extends OnHttpCallBack<ExportModel> {
    }

    public interface IFilePresenter {
        void getData(RequestBody requestBody);
    }
}
