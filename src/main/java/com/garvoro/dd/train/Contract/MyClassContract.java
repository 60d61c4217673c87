/*
 * Pairs a presenter that fetches public or private course pages with a view that receives each
 * page as a ClassModel list. The isLoadMore flag is carried through so the view can append a page
 * rather than replace its list.
 */
package com.garvoro.dd.train.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.train.Model.ClassModel;

import java.util.List;

import okhttp3.RequestBody;

public class MyClassContract {
    public interface IMyPPresenter{
        void getPublicClass(RequestBody body , boolean isLoadMore);
        void getPrivateClass(RequestBody body , boolean isLoadMore);
    }
    public interface IMyPView extends OnHttpCallBack<ClassModel>{
        void getPublic(List<ClassModel> data , boolean isLoadMore);
        void getPrivate(List<ClassModel> data , boolean isLoadMore);
    }
}
