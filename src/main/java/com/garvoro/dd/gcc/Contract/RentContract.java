/*
 * Declares a paged list contract: getList takes a JSON body and isMore and its page reaches
 * getData with that flag, plus a type list answered by getTypeRes with DictModel entries.
 */
package com.garvoro.dd.gcc.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

import okhttp3.RequestBody;

public class RentContract {
    public interface IRentPresenter {
        void getList(RequestBody body, boolean isMore);
        void getTypeList(RequestBody body);
    }

    public interface IRentView extends  OnHttpCallBack<List<RentModel>> {
        void getData(List<RentModel> list, boolean isMore);
        void getTypeRes(List<DictModel> list);
    }
}
