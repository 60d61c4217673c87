/*
 * Pairs a presenter that sends a new activity post, with its text, door, location, media, user id
 * and kind, with a view receiving a CircleBarModel.
 */
package com.garvoro.dd.circle.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.circle.Model.CircleBarModel;

import java.util.List;

public class ActiveContract {

    public interface INewActivePresenter {
        void sendNewActive(String content, String door, String location, List<MediaModel> medias, String userId, String kind);
    }
    public interface INewActiveView extends OnHttpCallBack<CircleBarModel> {

    }
}
