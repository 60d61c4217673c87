/*
 * Contract for notices: paged list, detail, add, update, delete and image deletion. The view shows
 * lists, details and tips, has a separate empty-state method, and receives image-delete results
 * with the position passed to delImg.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.NoticeModel;

import java.util.List;

import okhttp3.RequestBody;

public class NoticeContract {
    public interface NoticeView {
        void showList(List<NoticeModel> models,boolean isLoadMore);
        void showDetail(NoticeModel model);
        void showEmpty();
        void delImg(boolean isSuccess, int position);
        void showTip(String tip);
    }
    public interface NoticePresenter {
        void noticeList(RequestBody body,boolean isLoadMore);
        void noticeDetail(RequestBody body);
        void noticeAdd(RequestBody body);
        void noticeUpdate(RequestBody body);
        void noticeDelete(RequestBody body);
        void delImg(RequestBody body, int position);
    }
}
