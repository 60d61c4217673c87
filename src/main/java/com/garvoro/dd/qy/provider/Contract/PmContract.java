package com.garvoro.dd.qy.provider.Contract;

import com.garvoro.dd.qy.provider.Model.ProjectOverviewModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Project-manager overview lists: the presenter fetches one page, the view shows it or its empty
 * state.
 */
public class PmContract {

    public interface PmView {
        void showList(List<ProjectOverviewModel> models, boolean loadMore);

        void showEmpty();
    }

    public interface PmPresenter {
        void orderPmProject(RequestBody data, boolean isLoadMore);
    }
}
