/*
 * Pairs a presenter that loads one circle post, pages its comments and sends a comment with a view
 * that receives the post, comment pages with a load-more flag, and the sent comment.
 */
package com.garvoro.dd.circle.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.circle.Model.CircleBarModel;

import java.util.List;

import okhttp3.RequestBody;

public class CircleBarCotract {

    public interface IBarPresenter {
        void getBarInfo(RequestBody body);

        void getCommentList(RequestBody body, boolean isLoadMore);

        void sendComment(RequestBody body);
    }
    public interface IBarView extends OnHttpCallBack<CircleBarModel>{
        void getCommentRes( List<CommentModel> infos, boolean isLoadmore);

        void sendRes(CommentModel model);
    }
}
