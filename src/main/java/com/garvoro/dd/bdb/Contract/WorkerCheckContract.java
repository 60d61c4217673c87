/*
 * Declares the callbacks for a worker check: the presenter loads an engineer's data or submits the
 * check, and the view receives the resulting EngineerModel.
 */
package com.garvoro.dd.bdb.Contract;

import android.app.Dialog;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

import okhttp3.RequestBody;

public class WorkerCheckContract {

    public interface IWorkerCheckView extends OnHttpCallBack<EngineerModel>{
        void getDatasResult(EngineerModel worker);
    }

    public interface IWorkerCheckPresenter {
        void getDatas(RequestBody body);

        /**
         * Takes the entered fields, image paths and media models, plus a Dialog, in one call.
         */
        void getWorkerCheck(String engineerId, String name, String phone, String card, String address,
                            List<String> imagePaths, String localInfo,List<MediaModel> mediaModels,Dialog dialog);
    }

}
