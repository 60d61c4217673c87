/*
 * Pairs a presenter that requests one VideoModel by request body with a view that receives it only
 * through the OnHttpCallBack methods.
 */
package com.garvoro.dd.train.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.train.Model.VideoModel;

import okhttp3.RequestBody;

public class VideoPlayContract {
    public interface IPlayPresenter{
        void getData(RequestBody body);
    }

    public interface IPlayView extends OnHttpCallBack<VideoModel>{}
}
