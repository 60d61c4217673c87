/*
 * Covers a paged message list, a separate new-message list, and clearing one message or all of
 * them. The new-message list uses an isRefresh flag while the full list uses isLoadMore. Each flag
 * appears both on the presenter call and on the view method for that list, so a maintainer
 * changing one side must change its partner too.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.MsgModel;

import java.util.List;

import okhttp3.RequestBody;

public class MsgContract {
    public interface IMsgView extends OnHttpCallBack<MsgModel> {
        void getNewMsgs(List<MsgModel> data, boolean isRefresh);

        void getMsgList(List<MsgModel> data, boolean isLoadMore);

        /**
         * Bulk clear result, as a String; the paged lists keep their flag.
         */
        void clearAllRes(String data);
    }

    public interface IMsgPresenter {
        void getMsgList(RequestBody data, boolean isLoadMore);

        void getNewMsgList(RequestBody data, boolean isRefresh);

        void clearMsg(RequestBody data);

        void clearAllMsg(RequestBody data);
    }
}
