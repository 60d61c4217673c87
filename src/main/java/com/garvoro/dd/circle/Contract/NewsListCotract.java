package com.garvoro.dd.circle.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.circle.Model.NewsDetailModel;

import java.util.List;

import okhttp3.RequestBody;

public class NewsListCotract {

    public interface INewsPresenter {
        void getNewsList(RequestBody body, boolean isLoadMore);
    }
    /**
     * getNewsResult returns the list together with the load-more flag given to getNewsList.
     */
    public interface INewsView extends OnHttpCallBack<List<NewsDetailModel>>{
        void getNewsResult(List<NewsDetailModel> infos, boolean isLoadMore);
    }
}
