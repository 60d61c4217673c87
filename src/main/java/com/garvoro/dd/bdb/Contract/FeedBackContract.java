/*
 * Unlike most presenters here, sendNewFeedBack takes plain strings and a MediaModel list instead
 * of a prebuilt RequestBody; its callback carries FeedBackModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.FeedBackModel;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

public class FeedBackContract {
    public interface IFeedView extends OnHttpCallBack<FeedBackModel> {
    }

    public interface IFeedPresenter {
        void sendNewFeedBack(String content, String contactWay, List<MediaModel> data);
    }
}
