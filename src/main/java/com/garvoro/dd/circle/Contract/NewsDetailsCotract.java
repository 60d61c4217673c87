/*
 * Pairs a presenter that loads a news item's details, pages its comments and sends a comment with
 * a view receiving the NewsDetailModel, comment pages with a load-more flag, and the sent comment.
 */
package com.garvoro.dd.circle.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.circle.Model.NewsDetailModel;

import java.util.List;

import okhttp3.RequestBody;

public class NewsDetailsCotract {

    public interface IDetailPresenter {
        void getDetails(RequestBody body);

        void getCommentList(RequestBody body, boolean isLoadMore);

        void sendComment(RequestBody body);
    }
    public interface IDetailView extends OnHttpCallBack<NewsDetailModel>{
        void getCommentRes( List<CommentModel> infos, boolean isloadmore);

        void sendRes(CommentModel resoluts);
    }
}
