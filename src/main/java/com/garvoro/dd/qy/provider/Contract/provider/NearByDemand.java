package com.garvoro.dd.qy.provider.Contract.provider;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;
import com.garvoro.dd.qy.provider.Model.common.NearTagModel;

import java.util.List;

/**
 * Contract of the nearby demands (NearByDemandPresenter): what the presenter reports to its view.
 */
public interface NearByDemand {

    interface MView extends BaseCallBack {
        void setNearTag(List<NearTagModel> tags);
    }
}
