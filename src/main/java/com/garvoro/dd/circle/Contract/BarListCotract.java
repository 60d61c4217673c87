package com.garvoro.dd.circle.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.circle.Model.CircleBarModel;

import java.util.List;

import okhttp3.RequestBody;

public class BarListCotract {

    public interface IBarListPresenter {
        void getBarInfoList(RequestBody body, boolean isLoadMore);
    }
    /**
     * getBarResult returns the fetched list together with the load-more flag given to
     * getBarInfoList.
     */
    public interface IBarListView extends OnHttpCallBack<List<CircleBarModel>>{
        void getBarResult(List<CircleBarModel> infos, boolean isLoadMore);
    }
}
