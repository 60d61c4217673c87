/*
 * Declares the contract for sending a release. The presenter submits a RentModel with an int type
 * and a media list, removes an image by uuid and list index, and fetches a RentModel and type
 * entries. The view gets each answer back, with the index echoed in onDeleteRes and generic
 * results typed as String.
 */
package com.garvoro.dd.gcc.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

import okhttp3.RequestBody;

public class NewReleaseContract {
    public interface INewPresenter {
        void sendNewRelease(RentModel info, int type, List<MediaModel> mediaModels);
        void onDeleteImg(String uuid, int index);
        void getData(RequestBody body);
        void getTypeList(RequestBody body);
    }

    public interface INewView extends OnHttpCallBack<String> {
        void onDeleteRes(int index);
        void getTypeRes(List<DictModel> list);
        void getDataRes(RentModel info);
    }
}
