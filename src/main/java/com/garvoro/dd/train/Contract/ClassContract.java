/*
 * Pairs a presenter that sends detail, join, quit, collect and uncollect requests, each as a
 * RequestBody, with a view. The view gets the detail as a ClassModel through OnHttpCallBack and
 * each action's outcome as a String.
 */
package com.garvoro.dd.train.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.train.Model.ClassModel;

import okhttp3.RequestBody;

public class ClassContract {
    public interface IClassPresenter{
        void getData(RequestBody body);
        void getJoin(RequestBody body);
        void getQuit(RequestBody body);
        void getCollection(RequestBody body);
        void getUnCollect(RequestBody body);
    }
    public interface IClassView extends OnHttpCallBack<ClassModel>{
        void getJoinRes(String result);
        void getQuitRes(String result);
        void getCollectionRes(String result);
        void getUnCollectRes(String result);
    }
}
