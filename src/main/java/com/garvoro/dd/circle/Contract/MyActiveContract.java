/*
 * Pairs a presenter that requests activity lists by page and type with a view that receives each
 * list with a load-more flag and type.
 */
package com.garvoro.dd.circle.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.circle.Model.CircleBarModel;

import java.util.List;

import okhttp3.RequestBody;

public class MyActiveContract {

    public interface IMyActivePresenter {
        void getMyActiveList(RequestBody body, boolean loadMore, int type);
    }
    public interface IMyActiveView extends OnHttpCallBack<CircleBarModel>{
        void getListRes(List<CircleBarModel> infos, boolean loadMore, int type);
    }
}
