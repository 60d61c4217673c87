/*
 * Pairs a presenter that fetches a page of VideoModel items from a request body with a view. The
 * view receives the list together with the isLoadMore flag given with the request.
 */
package com.garvoro.dd.train.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.train.Model.VideoModel;

import java.util.List;

import okhttp3.RequestBody;

public class VideoContract {
    public interface IVideoPresenter{
        void getList(RequestBody body , boolean isLoadMore);
    }
    public interface IVideoView extends OnHttpCallBack<List<VideoModel>> {
        void getData(List<VideoModel> data , boolean isLoadMore);
    }
}
