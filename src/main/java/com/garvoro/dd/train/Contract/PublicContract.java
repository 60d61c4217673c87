/*
 * Pairs a presenter that fetches one page of courses from a request body with a view receiving
 * that page. The isLoadMore flag tells the view whether to append or replace.
 */
package com.garvoro.dd.train.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.train.Model.ClassModel;

import java.util.List;

import okhttp3.RequestBody;

public class PublicContract {
    public interface IPublicPresenter{
        void getList(RequestBody body , boolean isLoadMore);
    }
    public interface IPublicView extends OnHttpCallBack<List<ClassModel>> {
        void getData(List<ClassModel> data , boolean isLoadMore);
    }
}
