/*
 * Declares the product comment contract. The presenter fetches comments as a full list, by level
 * or with images, each paged, and uploads a new comment with its media. The view receives the
 * WZCommentModel list.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.wz.Model.WZCommentModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 商品评论
 *
 */

public class WZCommentContract {

    public interface WZCommentView extends OnHttpCallBack<WZCommentModel> {

        /**
         * Receives the page from whichever list fetch ran, along with that fetch's isLoadMore
         * flag.
         */
        void getWZCommentResult(List<WZCommentModel> result, boolean isLoadMore);
    }

    /**
     * The three list fetches share one boolean flag, isLoadMore, which is passed on to the view.
     */
    public interface WZCommentPresenter {
        void getWZCommentList(RequestBody requestBody, boolean isLoadMore);
        void getWZCommentListByLevel(RequestBody requestBody, boolean isLoadMore);
        void getWZCommentListByImgs(RequestBody requestBody, boolean isLoadMore);

        /**
         * Unlike the other calls, takes no RequestBody. The media list and every form field are
         * passed as separate strings, so argument order must match this declaration.
         */
        void sendCommentImages(List<MediaModel> mediaModelList, String storeID, String commentContent, String commentLevel, String isAnymous, String KEYCODE, String timeStamp, String product_id, String sku_id, String userId);
    }
}
