/*
 * Declares the contract for a screen with several personal lists. Both presenter requests take a
 * JSON body, a type string and isMore, and the view has four separate data callbacks, each
 * receiving a RentModel page and the isMore flag.
 */
package com.garvoro.dd.gcc.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

import okhttp3.RequestBody;

public class MyListContract {
    public interface IMyListPresenter {
        void getList(RequestBody body, String type, boolean isMore);
        void getServiceList(RequestBody body, String type, boolean isMore);
    }

    public interface IMyListView extends  OnHttpCallBack<List<RentModel>> {
        void getRentData(List<RentModel> list, boolean isMore);
        void getEquipData(List<RentModel> list, boolean isMore);
        void getQiangData(List<RentModel> list, boolean isMore);
        void getForData(List<RentModel> list, boolean isMore);
    }
}
