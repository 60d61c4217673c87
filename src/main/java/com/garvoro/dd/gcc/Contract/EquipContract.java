/*
 * Defines the equipment list screen's presenter and view. getList and getData carry an isMore flag
 * that tells a load-more page from a refresh, and getTypeRes supplies the DictModel device-type
 * entries.
 */
package com.garvoro.dd.gcc.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

import okhttp3.RequestBody;

public class EquipContract {
    public interface IEquipPresenter {
        void getList(RequestBody body, boolean isMore);
        void getTypeList(RequestBody body);
    }

    public interface IEquipView extends  OnHttpCallBack<List<RentModel>> {
        void getData(List<RentModel> list, boolean isMore);
        void getTypeRes(List<DictModel> list);
    }
}
