package com.garvoro.dd.qy.provider.Presenter.act;

import android.content.Context;

import com.garvoro.dd.qy.provider.Contract.act.DemandInfo;

/**
 * Presenter of the demand info page; the page has no request of its own yet.
 */
public class DemandInfoPresenter {
    private Context context;
    private DemandInfo.MView view;

    public DemandInfoPresenter(Context context, DemandInfo.MView view) {
        this.context = context;
        this.view = view;
    }
}
