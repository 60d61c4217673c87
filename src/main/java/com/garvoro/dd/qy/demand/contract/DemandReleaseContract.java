/*
 * Contract for releasing and updating demands. Unlike most contracts, getDemandModel and
 * requireUpdate take model objects instead of a RequestBody. The view receives an address string,
 * image-delete results, tips and HTTP callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import android.support.annotation.Nullable;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.model.DemandModel;

import java.util.List;

import okhttp3.RequestBody;

public class DemandReleaseContract {
    public interface DemandReleaseView extends OnHttpCallBack<BaseResultModel> {
        void delImgResult(boolean isSuccess,int position);
        void setAddress(String date);
        void showTip(String tip);
    }
    public interface DemandReleasePresenter {
        void getCompanyAddress(RequestBody body);
        /**
         * imageList is nullable, so implementations must accept a demand with no image list.
         */
        void getDemandModel(DemandModel demandModel,@Nullable List<String> imageList,boolean isRequired);
        void delImg(RequestBody body, int position);
        void requireUpdate(DemandModel demandModel,List<MediaModel> mediaModels);

    }
}
