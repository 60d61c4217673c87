/*
 * Declares the callbacks for a worker's proof screen: the presenter sends one request, and the
 * view receives the EngineerModel through the shared HTTP callback alone.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.EngineerModel;

import okhttp3.RequestBody;

public class WorkerProveContract {

    public interface IProveView extends OnHttpCallBack<EngineerModel>{
    }

    public interface IProvePresenter {
        void getProveInfo(RequestBody body);
    }

}
