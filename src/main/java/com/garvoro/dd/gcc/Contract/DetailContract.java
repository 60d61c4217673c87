/*
 * Pairs the requests a lease detail screen can send with the callbacks it gets back. Each
 * presenter method takes a ready JSON RequestBody. The view learns of each finished action through
 * a matching no-argument method, and also receives list data and the generic RentModel result.
 */
package com.garvoro.dd.gcc.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

import okhttp3.RequestBody;

public class DetailContract {
    public interface IDetailPresenter {
        void getData(RequestBody body);
        void getDelete(RequestBody body);
        void getBidList(RequestBody body);
        void bidConfirm(RequestBody body);
        void bid(RequestBody body);
        void getOnline(RequestBody body);
        void getOffline(RequestBody body);
        void sendAgain(RequestBody body);
    }

    public interface IDetailView extends OnHttpCallBack<RentModel> {
        void getListData(List<RentModel> data);
        void getOnlineRes();
        void getOfflineRes();
        void getDeleteRes();
        void getSendRes();
        void getBidRes();
        void getBidConfirmRes();
    }
}
